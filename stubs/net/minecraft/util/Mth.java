// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.util;

public final class Mth {
    public static final float PI = (float) Math.PI;
    public static final float HALF_PI = PI / 2F;

    private Mth() {
    }
}
