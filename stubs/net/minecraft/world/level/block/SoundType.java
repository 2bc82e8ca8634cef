// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.level.block;

/**
 * Holds only a name, unlike Minecraft, whose sound types carry volume, pitch and sounds.
 */
public record SoundType(String name) {
    public static final SoundType GRASS = new SoundType("grass");
    public static final SoundType WOOD = new SoundType("wood");
    public static final SoundType GLASS = new SoundType("glass");
}
