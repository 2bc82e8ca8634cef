// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.level.block.entity;

public abstract class BlockEntity {
}
