/*
 * Starts the NeoForge entry point once and checks the same content through its deferred holders.
 * It covers sample blocks with their items, no item for the potted reed, boat items bound to the
 * registered entity types and the reed patch feature. It also covers potted plants registered on
 * the vanilla flower pot, the creative tab's order and icon, and a renderer for each boat. The
 * started instance is kept for its model layers, and FabricStartTest's static helpers run against
 * this loader's registries.
 */
package com.bralevo.chiseledroofs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.bralevo.chiseledroofs.content.CreativeItemOrder;
import com.bralevo.chiseledroofs.neoforge.ChiseledRoofsNeoForge;

import example.ModStart;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.renderer.entity.AbstractBoatRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FlowerPotBlock;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NeoForgeStartTest {
    /**
     * Set in startNeoForge before any test runs, so the renderer test can build its context from
     * the same layers.
     */
    static ModStart.NeoForgeStart start;

    @BeforeAll
    static void startNeoForge() throws Exception {
        start = ModStart.startNeoForge();
    }

    @Test
    void registersTheContentFillsTheFlowerPotAndCarriesBoatTypes() {
        FabricStartTest.assertSampleBlocksHaveTheirItems();
        assertNull(FabricStartTest.item("potted_reed"));
        assertSame(ChiseledRoofsNeoForge.DRY_REED_BOAT.get(), ((BoatItem) FabricStartTest.item("dry_reed_boat")).entityType);
        assertSame(ChiseledRoofsNeoForge.DRY_REED_CHEST_BOAT.get(),
                ((BoatItem) FabricStartTest.item("dry_reed_chest_boat")).entityType);
        assertNotNull(BuiltInRegistries.FEATURE.getValue(ChiseledRoofs.id("reed_patch")));

        FlowerPotBlock emptyPot = (FlowerPotBlock) Blocks.FLOWER_POT;
        // The empty pot's full-pot view, keyed by plant id, yields a supplier of the potted block,
        // so get is called on it before comparing with the holder.
        Supplier<? extends Block> pottedReed = emptyPot.getFullPotsView().get(ChiseledRoofs.id("reed"));
        assertSame(ChiseledRoofsNeoForge.POTTED_REED.get(), pottedReed.get());
        assertSame(ChiseledRoofsNeoForge.POTTED_CATTAIL.get(), emptyPot.getFullPotsView().get(ChiseledRoofs.id("cattail")).get());
        assertSame(ChiseledRoofsNeoForge.REED.get(), ChiseledRoofsNeoForge.POTTED_REED.get().getPotted());
    }

    @Test
    void creativeTabListsTheItemsInOrder() {
        CreativeModeTab tab = ChiseledRoofsNeoForge.CREATIVE_TAB.get();
        assertEquals(CreativeItemOrder.ORDERED_ITEM_IDS, tab.getDisplayItems().stream()
                .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).path())
                .toList());
        assertSame(ChiseledRoofsNeoForge.REED_BLOCK.get().asItem(), tab.getIconItem().getItem());
    }

    @Test
    void registersBothBoatRenderersOnTheRegisteredLayers() {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(start.layers());
        for (var type : List.of(ChiseledRoofsNeoForge.DRY_REED_BOAT.get(), ChiseledRoofsNeoForge.DRY_REED_CHEST_BOAT.get())) {
            AbstractBoatRenderer renderer = (AbstractBoatRenderer) EntityRenderers.PROVIDERS.get(type).create(context);
            // Above water, each renderer submits two models, the hull and the water mask, just as
            // on Fabric.
            assertEquals(2, FabricStartTest.submit(renderer, false).size());
        }
        // Exactly two renderer providers are registered, one for each boat type.
        assertEquals(2, EntityRenderers.PROVIDERS.size());
    }
}
