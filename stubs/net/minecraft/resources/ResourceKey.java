// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.resources;

import net.minecraft.core.Registry;

/**
 * A value's id within the registry named by {@code registry}.
 */
public record ResourceKey<T>(Identifier registry, Identifier identifier) {
    private static final Identifier ROOT = Identifier.withDefaultNamespace("root");

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, Identifier identifier) {
        return new ResourceKey<>(registryKey.identifier(), identifier);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier identifier) {
        return new ResourceKey<>(ROOT, identifier);
    }
}
