/*
 * Renders the dry reed boats with the custom model and adds a water mask while the boat is above
 * water. The constructor bakes the given hull layer and the shared water-mask layer. The texture
 * path is derived from the layer id, so each layer needs a texture named after it.
 */
package com.bralevo.chiseledroofs.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.AbstractBoatRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.BoatRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Unit;

public final class DryReedBoatRenderer extends AbstractBoatRenderer {
	private final EntityModel<BoatRenderState> model;
	private final Model.Simple waterMaskModel;

	public DryReedBoatRenderer(final EntityRendererProvider.Context context,
			final ModelLayerLocation modelLayer) {
		// The layer id becomes the texture location, e.g. namespace:dry_reed_boat turns into
		// namespace:textures/entity/dry_reed_boat.png.
		super(context,
				modelLayer.model().withPath(path -> "textures/entity/" + path + ".png"));
		this.model = new DryReedBoatModel(context.bakeLayer(modelLayer));
		// The render-type function ignores the texture it is given and always returns the
		// water-mask type.
		this.waterMaskModel = new Model.Simple(
				context.bakeLayer(DryReedBoatModelLayers.DRY_REED_BOAT_WATER_MASK),
				ignored -> RenderTypes.waterMask());
	}

	@Override
	protected EntityModel<BoatRenderState> model() {
		return model;
	}

	@Override
	protected void submitTypeAdditions(final BoatRenderState renderState, final PoseStack poseStack,
			final SubmitNodeCollector submitNodeCollector, final int packedLight) {
		// The mask is skipped underwater; otherwise it is submitted with the hull's pose stack,
		// light and outline color so it moves with the boat.
		if (!renderState.isUnderWater) {
			submitNodeCollector.submitModel(waterMaskModel, Unit.INSTANCE, poseStack,
					texture, packedLight, OverlayTexture.NO_OVERLAY, renderState.outlineColor,
					null);
		}
	}
}
