// Stand-in for NeoForge, written for Chiseled Roofs from the calls the mod makes.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jspecify.annotations.Nullable;

/**
 * The entry a deferred register will create; get() works once its registry event has run.
 */
public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;
    private @Nullable T value;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public Identifier getId() {
        return key.identifier();
    }

    @Override
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Trying to access unbound value: " + key.identifier());
        }
        return value;
    }

    void bind(T value) {
        this.value = value;
    }
}
