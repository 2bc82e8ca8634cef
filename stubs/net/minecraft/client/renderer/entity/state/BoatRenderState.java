// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.client.renderer.entity.state;

public class BoatRenderState {
    public boolean isUnderWater;
    public int outlineColor;
    public int lightCoords;
}
