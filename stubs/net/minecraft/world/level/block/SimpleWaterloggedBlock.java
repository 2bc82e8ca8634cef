// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.level.block;

/**
 * Marks a block that can hold water; the block keeps the water in its own state.
 */
public interface SimpleWaterloggedBlock {
}
