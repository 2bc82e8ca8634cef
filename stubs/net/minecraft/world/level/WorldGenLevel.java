// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.level;

public interface WorldGenLevel extends LevelAccessor {
}
