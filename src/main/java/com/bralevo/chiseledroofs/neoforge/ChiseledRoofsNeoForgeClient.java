/*
 * Client-only hooks that register the model layers for the dry reed boat, chest boat and boat
 * water mask, and bind both dry reed boat entity types to DryReedBoatRenderer. The mod bus calls
 * each handler by its event type. The water mask layer is registered here but is passed to neither
 * renderer constructor.
 */
package com.bralevo.chiseledroofs.neoforge;

import com.bralevo.chiseledroofs.ChiseledRoofs;
import com.bralevo.chiseledroofs.client.DryReedBoatModelLayers;
import com.bralevo.chiseledroofs.client.DryReedBoatRenderer;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = ChiseledRoofs.MOD_ID, value = Dist.CLIENT)
public final class ChiseledRoofsNeoForgeClient {

    /**
     * No instances; only the static event handlers are used.
     */
    private ChiseledRoofsNeoForgeClient() {
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(
                DryReedBoatModelLayers.DRY_REED_BOAT,
                DryReedBoatModelLayers::createBoatLayer
        );
        event.registerLayerDefinition(
                DryReedBoatModelLayers.DRY_REED_CHEST_BOAT,
                DryReedBoatModelLayers::createChestBoatLayer
        );
        event.registerLayerDefinition(
                DryReedBoatModelLayers.DRY_REED_BOAT_WATER_MASK,
                DryReedBoatModelLayers::createWaterMaskLayer
        );
    }

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The entity types are read with get() when renderers are registered, after the registries
        // are filled; each renderer is given the layer of its own boat kind.
        event.registerEntityRenderer(
                ChiseledRoofsNeoForge.DRY_REED_BOAT.get(),
                context -> new DryReedBoatRenderer(context, DryReedBoatModelLayers.DRY_REED_BOAT)
        );
        event.registerEntityRenderer(
                ChiseledRoofsNeoForge.DRY_REED_CHEST_BOAT.get(),
                context -> new DryReedBoatRenderer(context, DryReedBoatModelLayers.DRY_REED_CHEST_BOAT)
        );
    }
}
