// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.BoatRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;

public abstract class AbstractBoatRenderer extends EntityRenderer<AbstractBoat> {
    protected final Identifier texture;

    protected AbstractBoatRenderer(EntityRendererProvider.Context context, Identifier texture) {
        super(context);
        this.texture = texture;
    }

    protected abstract EntityModel<BoatRenderState> model();

    protected void submitTypeAdditions(BoatRenderState state, PoseStack poseStack, SubmitNodeCollector collector,
            int lightCoords) {
    }

    /** Submits the boat's model with its texture, then what the boat type adds. */
    public void submit(BoatRenderState state, PoseStack poseStack, SubmitNodeCollector collector) {
        // Submits without the turning, scaling and water mask that Minecraft's boat renderer
        // applies.
        collector.submitModel(model(), state, poseStack, texture, state.lightCoords, OverlayTexture.NO_OVERLAY,
                state.outlineColor, null);
        submitTypeAdditions(state, poseStack, collector, state.lightCoords);
    }
}
