// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jspecify.annotations.Nullable;

/**
 * Values by id, in registration order; a second value under one id is refused.
 */
public final class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> idsByValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /**
     * Nothing freezes here; Minecraft refuses registration into frozen registries.
     */
    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        if (!key.registry().equals(registry.key.identifier())) {
            throw new IllegalArgumentException(key + " does not belong to " + registry.key.identifier());
        }
        if (registry.byId.putIfAbsent(key.identifier(), value) != null) {
            throw new IllegalStateException("Duplicate registration of " + key.identifier());
        }
        registry.idsByValue.put(value, key.identifier());
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    /**
     * Unknown ids give null; Minecraft's block and item registries give air instead.
     */
    public @Nullable T getValue(Identifier id) {
        return byId.get(id);
    }

    public @Nullable Identifier getKey(T value) {
        return idsByValue.get(value);
    }

    public Set<Identifier> keySet() {
        return byId.keySet();
    }
}
