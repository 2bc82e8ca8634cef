// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.client.renderer.rendertype;

public record RenderType(String name) {
}
