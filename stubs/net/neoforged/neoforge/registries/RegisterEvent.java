// Stand-in for NeoForge, written for Chiseled Roofs from the calls the mod makes.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;

/** Posted once for each registry, when its entries are to be registered. */
public class RegisterEvent extends Event {
    private final Registry<?> registry;

    /**
     * Unlike NeoForge's RegisterEvent, this stub has no register methods.
     */
    public RegisterEvent(Registry<?> registry) {
        this.registry = registry;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registry.key();
    }

    public Registry<?> getRegistry() {
        return registry;
    }
}
