// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public class FlowingFluid extends Fluid {
    public FluidState getSource(boolean falling) {
        // falling is ignored, unlike Minecraft, where it sets FALLING.
        return new FluidState(this, true);
    }

    /** Ticks between two flow steps. */
    public int getTickDelay(LevelReader level) {
        return 5;
    }
}
