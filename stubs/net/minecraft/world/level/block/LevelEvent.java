// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.level.block;

public final class LevelEvent {
    public static final int PARTICLES_AND_SOUND_WAX_ON = 3003;

    private LevelEvent() {
    }
}
