// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.item.component;

public final class TooltipDisplay {
}
