// Stand-in for Fabric API, written for Chiseled Roofs from the calls the mod makes.
package net.fabricmc.fabric.api.biome.v1;

/**
 * What a selector is told of a biome.
 */
public record BiomeSelectionContext(boolean inOverworld) {
}
