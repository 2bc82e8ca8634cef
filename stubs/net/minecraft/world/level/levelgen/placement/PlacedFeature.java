// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.level.levelgen.placement;

/**
 * A feature with its placement rules; these come from data, never from code.
 */
public final class PlacedFeature {
    private PlacedFeature() {
    }
}
