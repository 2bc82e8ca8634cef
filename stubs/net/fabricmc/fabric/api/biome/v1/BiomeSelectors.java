// Stand-in for Fabric API, written for Chiseled Roofs from the calls the mod makes.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

public final class BiomeSelectors {
    private BiomeSelectors() {
    }

    public static Predicate<BiomeSelectionContext> foundInOverworld() {
        return BiomeSelectionContext::inOverworld;
    }
}
