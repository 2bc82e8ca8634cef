// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.client.model.geom.builders;

public record CubeDeformation(float grow) {
    public static final CubeDeformation NONE = new CubeDeformation(0F);
}
