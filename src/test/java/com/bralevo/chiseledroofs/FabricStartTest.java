/*
 * Starts the Fabric entry point once and inspects what it registered. It covers blocks with their
 * block items, potted plants without items, the hammer's durability, bamboo stripping pairs and
 * the reed and cattail patch features added to biomes. It also checks the creative tab's item
 * order and its error for a missing item, both reed boats with their drop items and renderers, the
 * shared reed set type and the coloured panes. The block, item and submit helpers are static, so
 * DryingReedTest, RoofTest and NeoForgeStartTest reuse them against whichever loader they started.
 */
package com.bralevo.chiseledroofs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bralevo.chiseledroofs.content.CreativeItemOrder;
import com.bralevo.chiseledroofs.content.PaneColor;
import com.bralevo.chiseledroofs.fabric.ChiseledRoofsFabric;
import com.bralevo.chiseledroofs.worldgen.WetlandPlantFeature;
import com.mojang.blaze3d.vertex.PoseStack;

import example.ModStart;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.registry.StrippableBlockRegistry;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.AbstractBoatRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.state.BoatRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.levelgen.GenerationStep;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FabricStartTest {
    @BeforeAll
    static void startFabric() throws Exception {
        ModStart.startFabric();
    }

    static Block block(String path) {
        // Looks up chiseled_roofs:<path>. As the potted plant checks show, the tests expect null
        // for an id that has nothing registered.
        return BuiltInRegistries.BLOCK.getValue(ChiseledRoofs.id(path));
    }

    static Item item(String path) {
        return BuiltInRegistries.ITEM.getValue(ChiseledRoofs.id(path));
    }

    @Test
    void registersEachBlockWithItsItemButPottedPlantsWithout() {
        assertSampleBlocksHaveTheirItems();
        // Potted plants are blocks only: neither the item registry nor the block's asItem yields
        // an item for them.
        for (String path : List.of("potted_reed", "potted_cattail")) {
            assertNotNull(block(path), path);
            assertNull(item(path), path);
            assertNull(block(path).asItem(), path);
        }
        // The roofing hammer has a max damage of 250.
        assertEquals(250, item("roofing_hammer").getMaxDamage());
    }

    /** A block from each of the loaders' registration steps, with its block item. */
    static void assertSampleBlocksHaveTheirItems() {
        // One id for each registration step: plants, reed blocks in each state, a door, a
        // trapdoor, a coloured pane, a coloured shingle ridge, thatch, a bamboo block and a
        // stripped bamboo ridge.
        for (String path : List.of("reed", "cattail", "dry_reed_block", "waxed_reed_block", "reed_block",
                "reed_door", "dry_reed_trapdoor", "red_dry_reed_glass_pane", "pink_warped_shingles_top_roof",
                "oak_thatch_roof", "bamboo_dry_reed_block", "cherry_stripped_bamboo_top_roof")) {
            Block block = block(path);
            assertNotNull(block, path);
            // The link is checked both ways: the item's block is this block, and the block's item
            // is this item. An id registered without a BlockItem fails at the cast.
            assertSame(block, ((BlockItem) item(path)).getBlock(), path);
            assertSame(item(path), block.asItem(), path);
        }
    }

    @Test
    void registersBambooStrippingAndPlantFeaturesInOverworldBiomes() {
        // The stripping map holds 36 pairs, and oak_bamboo_top_roof maps to
        // oak_stripped_bamboo_top_roof.
        assertEquals(36, StrippableBlockRegistry.COPY_STATE_STRIPPED.size());
        assertSame(block("oak_stripped_bamboo_top_roof"),
                StrippableBlockRegistry.COPY_STATE_STRIPPED.get(block("oak_bamboo_top_roof")));

        assertInstanceOf(WetlandPlantFeature.class, BuiltInRegistries.FEATURE.getValue(ChiseledRoofs.id("reed_patch")));
        assertInstanceOf(WetlandPlantFeature.class, BuiltInRegistries.FEATURE.getValue(ChiseledRoofs.id("cattail_patch")));
        List<Identifier> placed = new ArrayList<>();
        // Every feature addition must use the vegetal decoration step and have a selector that
        // accepts a context built with true and rejects one built with false. Their keys are
        // collected in order.
        for (BiomeModifications.FeatureAddition addition : BiomeModifications.FEATURE_ADDITIONS) {
            assertEquals(GenerationStep.Decoration.VEGETAL_DECORATION, addition.step());
            assertTrue(addition.selector().test(new BiomeSelectionContext(true)));
            assertFalse(addition.selector().test(new BiomeSelectionContext(false)));
            placed.add(addition.placedFeatureKey().identifier());
        }
        // There are exactly two additions, reed before cattail.
        assertEquals(List.of(ChiseledRoofs.id("reed_patch"), ChiseledRoofs.id("cattail_patch")), placed);
    }

    @Test
    void creativeTabListsTheItemsInOrderAndNamesAMissingOne() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(ChiseledRoofs.id("main"));
        // The tab's items, compared by id path, must match CreativeItemOrder.ORDERED_ITEM_IDS
        // entry for entry, order included.
        assertEquals(CreativeItemOrder.ORDERED_ITEM_IDS, tab.getDisplayItems().stream()
                .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).path())
                .toList());
        assertEquals("itemGroup.chiseled_roofs", tab.getDisplayName().key());
        assertSame(item("reed_block"), tab.getIconItem().getItem());

        // ITEMS_BY_ID is static and the tab reads from it, so removing reed makes getDisplayItems
        // throw a NullPointerException that names the id. The finally block puts reed back so
        // later tests see the full map.
        Item reed = ChiseledRoofsFabric.ITEMS_BY_ID.remove("reed");
        try {
            assertEquals("Creative tab references an unregistered item: reed",
                    assertThrows(NullPointerException.class, tab::getDisplayItems).getMessage());
        } finally {
            ChiseledRoofsFabric.ITEMS_BY_ID.put("reed", reed);
        }
    }

    @Test
    void boatsDropTheirItemAndRenderTheirTextureWithAWaterMaskAboveWater() {
        // The renderer context takes the model layers from the Fabric start.
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(ModStart.fabricLayers());
        for (String path : List.of("dry_reed_boat", "dry_reed_chest_boat")) {
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(ChiseledRoofs.id(path));
            assertSame(type, ((BoatItem) item(path)).entityType);
            // A boat created from the entity type drops the same item whose entityType it is.
            assertSame(item(path), ((AbstractBoat) type.create(new ServerLevel())).getDropItem());

            AbstractBoatRenderer renderer = (AbstractBoatRenderer) EntityRenderers.PROVIDERS.get(type).create(context);
            // Above water the renderer submits two models in order: the hull, with the boat's own
            // texture and a boat/bottom part, then a water_mask model drawn with the water-mask
            // render type. Under water only one model is submitted.
            List<Submission> aboveWater = submit(renderer, false);
            Identifier texture = ChiseledRoofs.id("textures/entity/" + path + ".png");
            assertEquals(2, aboveWater.size());
            assertEquals(texture, aboveWater.get(0).texture());
            // The texture id must resolve to a file on the test classpath under
            // assets/chiseled_roofs.
            assertNotNull(getClass().getResource("/assets/chiseled_roofs/" + texture.path()));
            assertNotNull(aboveWater.get(0).model().root().getChild("boat").getChild("bottom"));
            assertSame(RenderTypes.waterMask(), ((Model.Simple) aboveWater.get(1).model()).renderType(texture));
            assertNotNull(aboveWater.get(1).model().root().getChild("water_mask"));
            assertEquals(1, submit(renderer, true).size());
        }
        // The chest boat's hull model also carries a chest_lid part under boat.
        assertNotNull(submit((AbstractBoatRenderer) EntityRenderers.PROVIDERS.get(ChiseledRoofsFabric.DRY_REED_CHEST_BOAT)
                .create(context), false).get(0).model().root().getChild("boat").getChild("chest_lid"));
    }

    /**
     * Renders one boat state and records each submitModel call as a model and texture pair, in
     * call order. NeoForgeStartTest counts these submissions too.
     */
    static List<Submission> submit(AbstractBoatRenderer renderer, boolean underWater) {
        List<Submission> submitted = new ArrayList<>();
        BoatRenderState state = new BoatRenderState();
        state.isUnderWater = underWater;
        renderer.submit(state, new PoseStack(), new SubmitNodeCollector() {
            @Override
            public <S> void submitModel(Model<? super S> model, S modelState, PoseStack poseStack, Identifier texture,
                    int lightCoords, int overlayCoords, int outlineColor, Object crumblingOverlay) {
                submitted.add(new Submission(model, texture));
            }
        });
        return submitted;
    }

    record Submission(Model<?> model, Identifier texture) {
    }

    @Test
    void doorsShareTheReedSetTypeAndPanesTakeTheirColour() {
        DoorBlock door = (DoorBlock) block("reed_door");
        // The reed and dry reed doors and trapdoors all hold one set type instance, named
        // chiseled_roofs:reed.
        assertEquals("chiseled_roofs:reed", door.type().name());
        assertSame(door.type(), ((DoorBlock) block("dry_reed_door")).type());
        assertSame(door.type(), ((TrapDoorBlock) block("reed_trapdoor")).getType());
        assertSame(door.type(), ((TrapDoorBlock) block("dry_reed_trapdoor")).getType());

        // For each of the 17 colours, both pane maps hold an IronBarsBlock. NONE must not be a
        // stained pane, and every other colour is a stained pane with that entry's dye.
        for (PaneColor color : PaneColor.ORDERED) {
            for (Block pane : List.of(ChiseledRoofsFabric.REED_PANES.get(color), ChiseledRoofsFabric.DRY_REED_PANES.get(color))) {
                assertInstanceOf(IronBarsBlock.class, pane);
                if (color.dyeColor() == null) {
                    assertFalse(pane instanceof StainedGlassPaneBlock);
                } else {
                    assertSame(color.dyeColor(), ((StainedGlassPaneBlock) pane).getColor());
                }
            }
        }
        // The map entries match registry ids built from PaneColor.prefix. RED gives "red_" and so
        // red_reed_glass_pane, while NONE gives the empty prefix and so dry_reed_glass_pane.
        assertSame(block("red_reed_glass_pane"), ChiseledRoofsFabric.REED_PANES.get(PaneColor.RED));
        assertSame(block("dry_reed_glass_pane"), ChiseledRoofsFabric.DRY_REED_PANES.get(PaneColor.NONE));
        // Each potted block holds its registered plant.
        assertSame(ChiseledRoofsFabric.REED, ((FlowerPotBlock) block("potted_reed")).getPotted());
        assertSame(ChiseledRoofsFabric.CATTAIL, ((FlowerPotBlock) block("potted_cattail")).getPotted());
    }
}
