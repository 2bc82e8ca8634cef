// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.level.material;

public record MapColor(int col) {
    public static final MapColor SAND = new MapColor(0xF7E9A3);
    public static final MapColor PLANT = new MapColor(0x007C00);
}
