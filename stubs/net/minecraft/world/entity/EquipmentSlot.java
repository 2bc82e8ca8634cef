// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND,
    OFFHAND
}
