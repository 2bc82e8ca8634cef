// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.Model;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

/**
 * Takes what a renderer submits for drawing; the game's part hands it in.
 */
public interface SubmitNodeCollector {
    <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, Identifier texture, int lightCoords,
            int overlayCoords, int outlineColor, @Nullable Object crumblingOverlay);
}
