// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.client.renderer.rendertype;

public final class RenderTypes {
    private static final RenderType WATER_MASK = new RenderType("water_mask");

    private RenderTypes() {
    }

    public static RenderType waterMask() {
        return WATER_MASK;
    }
}
