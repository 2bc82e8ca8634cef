/*
 * Registers the model layers for the dry reed boat, the chest boat and a water mask on the client,
 * then binds one DryReedBoatRenderer to each boat entity type. Registration reads the entity type
 * fields assigned in ChiseledRoofsFabric.onInitialize, so they must be set by the time this runs.
 */
package com.bralevo.chiseledroofs.fabric;

import com.bralevo.chiseledroofs.client.DryReedBoatModelLayers;
import com.bralevo.chiseledroofs.client.DryReedBoatRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.renderer.entity.EntityRenderers;

public final class ChiseledRoofsFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ModelLayerRegistry.registerModelLayer(
            DryReedBoatModelLayers.DRY_REED_BOAT,
            DryReedBoatModelLayers::createBoatLayer
        );
        ModelLayerRegistry.registerModelLayer(
            DryReedBoatModelLayers.DRY_REED_CHEST_BOAT,
            DryReedBoatModelLayers::createChestBoatLayer
        );
        // The water mask layer is registered but no renderer constructed here is handed it.
        ModelLayerRegistry.registerModelLayer(
            DryReedBoatModelLayers.DRY_REED_BOAT_WATER_MASK,
            DryReedBoatModelLayers::createWaterMaskLayer
        );
        // Each renderer gets the layer matching its entity type: plain boat with boat layer, chest
        // boat with chest layer.
        EntityRenderers.register(
            ChiseledRoofsFabric.DRY_REED_BOAT,
            context -> new DryReedBoatRenderer(
                context,
                DryReedBoatModelLayers.DRY_REED_BOAT
            )
        );
        EntityRenderers.register(
            ChiseledRoofsFabric.DRY_REED_CHEST_BOAT,
            context -> new DryReedBoatRenderer(
                context,
                DryReedBoatModelLayers.DRY_REED_CHEST_BOAT
            )
        );
    }
}
