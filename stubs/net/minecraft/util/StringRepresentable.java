// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
