// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.level.material;

public class Fluid {
    public FluidState defaultFluidState() {
        return new FluidState(this, false);
    }
}
