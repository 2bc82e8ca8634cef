// Stand-in for Minecraft's Blaze3D, written for Chiseled Roofs: the transform stack the renderer passes along.
package com.mojang.blaze3d.vertex;

/**
 * Empty here; Blaze3D's PoseStack keeps a stack of pose matrices.
 */
public class PoseStack {
}
