/*
 * Registers the mod's blocks, items, boat entity types, world features and creative tab with
 * NeoForge deferred registers, which fill while the class initialises and which the constructor
 * attaches to the mod event bus. registerBlock and registerItem also record each item under its
 * path in ITEMS_BY_ID, and the creative tab resolves items from that map in CreativeItemOrder's
 * order. Static fields initialise in source order, so the registers and ITEMS_BY_ID must stay
 * above the first field that registers anything. The static block that generates the pane and roof
 * blocks runs after all named fields. Common setup then adds the two potted plants to the empty
 * flower pot.
 */
package com.bralevo.chiseledroofs.neoforge;

import com.bralevo.chiseledroofs.ChiseledRoofs;
import com.bralevo.chiseledroofs.block.DryingReedBlock;
import com.bralevo.chiseledroofs.block.ShingleRoofBlock;
import com.bralevo.chiseledroofs.block.ShingleTopRoofBlock;
import com.bralevo.chiseledroofs.block.WetlandPlantBlock;
import com.bralevo.chiseledroofs.content.BambooRoofMaterial;
import com.bralevo.chiseledroofs.content.ContentBlockSetTypes;
import com.bralevo.chiseledroofs.content.ContentProperties;
import com.bralevo.chiseledroofs.content.CreativeItemOrder;
import com.bralevo.chiseledroofs.content.PaneColor;
import com.bralevo.chiseledroofs.content.RoofFrame;
import com.bralevo.chiseledroofs.content.StrawRoofMaterial;
import com.bralevo.chiseledroofs.item.RoofingHammerItem;
import com.bralevo.chiseledroofs.worldgen.WetlandPlantFeature;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.vehicle.boat.Boat;
import net.minecraft.world.entity.vehicle.boat.ChestBoat;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(ChiseledRoofs.MOD_ID)
public final class ChiseledRoofsNeoForge {

    /**
     * Registered at class load, outside the deferred registers, and shared by all four reed doors
     * and trapdoors.
     */
    private static final BlockSetType REED_BLOCK_SET_TYPE = BlockSetType.register(ContentBlockSetTypes.createReed());

    private static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(ChiseledRoofs.MOD_ID);
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(ChiseledRoofs.MOD_ID);
    private static final DeferredRegister.Entities ENTITIES = DeferredRegister.createEntities(ChiseledRoofs.MOD_ID);
    private static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(Registries.FEATURE, ChiseledRoofs.MOD_ID);
    private static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, ChiseledRoofs.MOD_ID);

    /**
     * Maps each registered item path to its holder; filled only through registerBlock and
     * registerItem, so the potted plants, which skip both, never appear here.
     */
    public static final Map<String, DeferredItem<?>> ITEMS_BY_ID = new HashMap<>();
    /**
     * EnumMaps keyed by PaneColor; the static block puts one pane per color into each.
     */
    public static final Map<PaneColor, DeferredBlock<? extends Block>> REED_PANES = new EnumMap<>(PaneColor.class);
    public static final Map<PaneColor, DeferredBlock<? extends Block>> DRY_REED_PANES = new EnumMap<>(PaneColor.class);

    /**
     * 250 uses before the stack breaks, one spent per successful toggle.
     */
    public static final DeferredItem<RoofingHammerItem> ROOFING_HAMMER = registerItem(
            "roofing_hammer",
            RoofingHammerItem::new,
            properties -> properties.durability(250)
    );
    /**
     * Both boat entity types share one size and tracking setup; the factory methods give each boat
     * its matching boat item.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Boat>> DRY_REED_BOAT = ENTITIES.registerEntityType(
            "dry_reed_boat",
            ChiseledRoofsNeoForge::createDryReedBoat,
            MobCategory.MISC,
            ChiseledRoofsNeoForge::configureBoatEntityType
    );
    public static final DeferredHolder<EntityType<?>, EntityType<ChestBoat>> DRY_REED_CHEST_BOAT = ENTITIES.registerEntityType(
            "dry_reed_chest_boat",
            ChiseledRoofsNeoForge::createDryReedChestBoat,
            MobCategory.MISC,
            ChiseledRoofsNeoForge::configureBoatEntityType
    );
    /**
     * The entity type is looked up inside the factory when the item is built, not when this field
     * initialises.
     */
    public static final DeferredItem<BoatItem> DRY_REED_BOAT_ITEM = registerItem(
            "dry_reed_boat",
            properties -> new BoatItem(DRY_REED_BOAT.get(), properties),
            properties -> properties.stacksTo(1)
    );
    public static final DeferredItem<BoatItem> DRY_REED_CHEST_BOAT_ITEM = registerItem(
            "dry_reed_chest_boat",
            properties -> new BoatItem(DRY_REED_CHEST_BOAT.get(), properties),
            properties -> properties.stacksTo(1)
    );

    public static final DeferredBlock<WetlandPlantBlock> REED = registerBlock(
            "reed",
            WetlandPlantBlock::new,
            ContentProperties::wetlandPlant
    );
    public static final DeferredBlock<WetlandPlantBlock> CATTAIL = registerBlock(
            "cattail",
            WetlandPlantBlock::new,
            ContentProperties::wetlandPlant
    );
    /**
     * Registered straight on BLOCKS rather than through registerBlock, so potted plants get no
     * block item. Each pot points back to the vanilla empty pot and holds the deferred plant
     * block.
     */
    public static final DeferredBlock<FlowerPotBlock> POTTED_REED = BLOCKS.registerBlock(
            "potted_reed",
            properties -> new FlowerPotBlock(() -> (FlowerPotBlock) Blocks.FLOWER_POT, REED, properties),
            ContentProperties::pottedPlant
    );
    public static final DeferredBlock<FlowerPotBlock> POTTED_CATTAIL = BLOCKS.registerBlock(
            "potted_cattail",
            properties -> new FlowerPotBlock(() -> (FlowerPotBlock) Blocks.FLOWER_POT, CATTAIL, properties),
            ContentProperties::pottedPlant
    );
    /**
     * Dry and waxed reed blocks differ only in the flag passed to ContentProperties.reedBlock:
     * true for dry, false for waxed.
     */
    public static final DeferredBlock<RotatedPillarBlock> DRY_REED_BLOCK = registerBlock(
            "dry_reed_block",
            RotatedPillarBlock::new,
            () -> ContentProperties.reedBlock(true)
    );
    public static final DeferredBlock<RotatedPillarBlock> WAXED_REED_BLOCK = registerBlock(
            "waxed_reed_block",
            RotatedPillarBlock::new,
            () -> ContentProperties.reedBlock(false)
    );
    public static final DeferredBlock<DryingReedBlock> REED_BLOCK = registerBlock(
            "reed_block",
            properties -> new DryingReedBlock(DRY_REED_BLOCK, WAXED_REED_BLOCK, properties),
            ContentProperties::dryingReedBlock
    );
    /**
     * Each reed door and trapdoor has a dry twin; the boolean passed to ContentProperties picks
     * the dry variant when true.
     */
    public static final DeferredBlock<DoorBlock> REED_DOOR = registerBlock(
            "reed_door",
            properties -> new DoorBlock(REED_BLOCK_SET_TYPE, properties),
            () -> ContentProperties.reedDoor(false)
    );
    public static final DeferredBlock<DoorBlock> DRY_REED_DOOR = registerBlock(
            "dry_reed_door",
            properties -> new DoorBlock(REED_BLOCK_SET_TYPE, properties),
            () -> ContentProperties.reedDoor(true)
    );
    public static final DeferredBlock<TrapDoorBlock> REED_TRAPDOOR = registerBlock(
            "reed_trapdoor",
            properties -> new TrapDoorBlock(REED_BLOCK_SET_TYPE, properties),
            () -> ContentProperties.reedTrapdoor(false)
    );
    public static final DeferredBlock<TrapDoorBlock> DRY_REED_TRAPDOOR = registerBlock(
            "dry_reed_trapdoor",
            properties -> new TrapDoorBlock(REED_BLOCK_SET_TYPE, properties),
            () -> ContentProperties.reedTrapdoor(true)
    );

    /**
     * Each patch feature takes no configuration and is given the deferred plant block it works
     * with.
     */
    public static final DeferredHolder<Feature<?>, WetlandPlantFeature> REED_PATCH_FEATURE = FEATURES.register(
            "reed_patch",
            () -> new WetlandPlantFeature(NoneFeatureConfiguration.CODEC, REED)
    );
    public static final DeferredHolder<Feature<?>, WetlandPlantFeature> CATTAIL_PATCH_FEATURE = FEATURES.register(
            "cattail_patch",
            () -> new WetlandPlantFeature(NoneFeatureConfiguration.CODEC, CATTAIL)
    );

    /**
     * The tab lists exactly the ids in CreativeItemOrder.ORDERED_ITEM_IDS, in that order; a
     * registered item missing from that list is not shown, and a listed id that was never
     * registered makes requireRegisteredItem throw when the tab is filled.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> CREATIVE_TAB = CREATIVE_TABS.register(
            "main",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.chiseled_roofs"))
                    .icon(() -> new ItemStack(REED_BLOCK.get()))
                    .displayItems((parameters, output) -> CreativeItemOrder.ORDERED_ITEM_IDS.forEach(path ->
                            output.accept(requireRegisteredItem(path).get())))
                    .build()
    );

    static {
        // Two panes per color, plain reed and dry reed, named with the color prefix: with C colors
        // this adds 2C blocks and 2C items.
        for (PaneColor color : PaneColor.ORDERED) {
            REED_PANES.put(color, registerPane(color.prefix() + "reed_glass_pane", color));
            DRY_REED_PANES.put(color, registerPane(color.prefix() + "dry_reed_glass_pane", color));
        }

        // Every color and frame pair gets a roof, a top roof and a full block, so C colors and F
        // frames yield 3·C·F blocks, each with an item; the returned holders are dropped, and the
        // items stay reachable by path through ITEMS_BY_ID.
        for (PaneColor color : PaneColor.ORDERED) {
            for (RoofFrame frame : RoofFrame.ORDERED) {
                String prefix = color.prefix() + frame.id() + "_shingles_";
                registerBlock(prefix + "roof", ShingleRoofBlock::new, ContentProperties::shingleRoof);
                registerBlock(prefix + "top_roof", ShingleTopRoofBlock::new, ContentProperties::shingleRoof);
                registerBlock(prefix + "block", Block::new, ContentProperties::shingleRoof);
            }
        }

        // Straw names put the frame id first, then the material id, unlike the color-first shingle
        // names above.
        for (StrawRoofMaterial material : StrawRoofMaterial.ORDERED) {
            for (RoofFrame frame : RoofFrame.ORDERED) {
                String prefix = frame.id() + "_" + material.id() + "_";
                registerBlock(prefix + "roof", ShingleRoofBlock::new, ContentProperties::strawRoof);
                registerBlock(prefix + "top_roof", ShingleTopRoofBlock::new, ContentProperties::strawRoof);
                // Only the full straw block uses strawBlock properties; the two roof shapes share
                // strawRoof.
                registerBlock(prefix + "block", Block::new, ContentProperties::strawBlock);
            }
        }

        for (BambooRoofMaterial material : BambooRoofMaterial.ORDERED) {
            for (RoofFrame frame : RoofFrame.ORDERED) {
                String prefix = frame.id() + "_" + material.id() + "_";
                registerBlock(prefix + "roof", ShingleRoofBlock::new, ContentProperties::bambooRoof);
                registerBlock(prefix + "top_roof", ShingleTopRoofBlock::new, ContentProperties::bambooRoof);
                // All three bamboo shapes share bambooRoof properties, the full block included.
                registerBlock(prefix + "block", Block::new, ContentProperties::bambooRoof);
            }
        }
    }

    public ChiseledRoofsNeoForge(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        ENTITIES.register(modEventBus);
        FEATURES.register(modEventBus);
        CREATIVE_TABS.register(modEventBus);
        modEventBus.addListener(this::commonSetup);
    }

    /**
     * The item supplier is resolved only when a boat is built, so it can name the boat item fields
     * declared below the entity types.
     */
    private static Boat createDryReedBoat(EntityType<Boat> entityType, Level level) {
        return new Boat(entityType, level, () -> DRY_REED_BOAT_ITEM.get());
    }

    private static ChestBoat createDryReedChestBoat(EntityType<ChestBoat> entityType, Level level) {
        return new ChestBoat(entityType, level, () -> DRY_REED_CHEST_BOAT_ITEM.get());
    }

    /**
     * Shared by both boat types: 1.375 by 0.5625 blocks, eye height 0.5625, tracked by clients
     * within 10 chunks, and no loot table.
     */
    private static <T extends Entity> EntityType.Builder<T> configureBoatEntityType(
            EntityType.Builder<T> builder
    ) {
        return builder.noLootTable()
                .sized(1.375F, 0.5625F)
                .eyeHeight(0.5625F)
                .clientTrackingRange(10);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the pot mapping on the main thread, since common setup handlers may run
        // in parallel with other mods.
        event.enqueueWork(() -> {
            FlowerPotBlock emptyPot = (FlowerPotBlock) Blocks.FLOWER_POT;
            // Maps each plant id to its potted block, so the empty pot can turn into the matching
            // potted plant.
            emptyPot.addPlant(ChiseledRoofs.id("reed"), POTTED_REED);
            emptyPot.addPlant(ChiseledRoofs.id("cattail"), POTTED_CATTAIL);
        });
    }

    private static DeferredBlock<? extends Block> registerPane(String path, PaneColor color) {
        // A color without a dye color becomes an IronBarsBlock, the class vanilla uses for plain
        // panes; every other color becomes a stained pane of its dye.
        if (color.dyeColor() == null) {
            return registerBlock(path, IronBarsBlock::new, ContentProperties::framedPane);
        }
        return registerBlock(
                path,
                properties -> new StainedGlassPaneBlock(color.dyeColor(), properties),
                ContentProperties::framedPane
        );
    }

    /**
     * Registers a block plus a simple block item under the same path and records the item in
     * ITEMS_BY_ID.
     */
    private static <T extends Block> DeferredBlock<T> registerBlock(
            String path,
            Function<BlockBehaviour.Properties, T> factory,
            Supplier<BlockBehaviour.Properties> properties
    ) {
        DeferredBlock<T> block = BLOCKS.registerBlock(path, factory, properties);
        DeferredItem<?> blockItem = ITEMS.registerSimpleBlockItem(block);
        DeferredItem<?> previousItem = ITEMS_BY_ID.put(path, blockItem);
        // put returns the earlier entry, so a repeated path throws IllegalStateException during
        // class initialisation instead of silently replacing it.
        if (previousItem != null) {
            throw new IllegalStateException("Duplicate block item registration: " + path);
        }
        return block;
    }

    /**
     * Shares ITEMS_BY_ID with registerBlock, so an item path that matches a block item path also
     * throws.
     */
    private static <T extends Item> DeferredItem<T> registerItem(
            String path,
            Function<Item.Properties, ? extends T> factory,
            UnaryOperator<Item.Properties> properties
    ) {
        DeferredItem<T> item = ITEMS.registerItem(path, factory, properties);
        DeferredItem<?> previousItem = ITEMS_BY_ID.put(path, item);
        if (previousItem != null) {
            throw new IllegalStateException("Duplicate item registration: " + path);
        }
        return item;
    }

    private static DeferredItem<?> requireRegisteredItem(String itemId) {
        // Throws NullPointerException with the missing id in its message rather than handing null
        // to the tab.
        return Objects.requireNonNull(
                ITEMS_BY_ID.get(itemId),
                () -> "Creative tab references an unregistered item: " + itemId
        );
    }
}
