/*
 * Registers the mod's blocks, items, boat entity types, plant features and creative tab with the
 * game registries when the Fabric mod initializes. onInitialize works in a fixed order: plants and
 * their pots, reed blocks, boats, doors and panes, then three families of roof blocks built by
 * looping over enum orders, then bamboo strip pairings, features and the tab. registerBlock and
 * registerItem record every item they create in ITEMS_BY_ID under its path, and the boat entity
 * factories and the creative tab later look items up there by id. The public static fields stay
 * null until onInitialize assigns them, and later code reads them.
 */
package com.bralevo.chiseledroofs.fabric;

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
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.fabricmc.fabric.api.object.builder.v1.block.type.BlockSetTypeBuilder;
import net.fabricmc.fabric.api.registry.StrippableBlockRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.vehicle.boat.Boat;
import net.minecraft.world.entity.vehicle.boat.ChestBoat;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class ChiseledRoofsFabric implements ModInitializer {
    /**
     * Built and registered when the class loads, so it exists before onInitialize runs; all four
     * reed door and trapdoor blocks share this one set type.
     */
    private static final BlockSetType REED_BLOCK_SET_TYPE = BlockSetTypeBuilder
        .copyOf(ContentBlockSetTypes.createReed())
        .register(ChiseledRoofs.id("reed"));

    /**
     * Keyed by path without namespace; filled by registerBlock (only when it creates a block item)
     * and by registerItem, and a repeated path throws IllegalStateException.
     */
    public static final Map<String, Item> ITEMS_BY_ID = new HashMap<>();
    /**
     * Filled by the pane loop in PaneColor.ORDERED order, though EnumMap itself iterates in enum
     * declaration order.
     */
    public static final Map<PaneColor, Block> REED_PANES = new EnumMap<>(PaneColor.class);
    public static final Map<PaneColor, Block> DRY_REED_PANES = new EnumMap<>(PaneColor.class);

    /**
     * Null until onInitialize assigns it; lambdas and the client initializer read these fields, so
     * they must run afterwards.
     */
    public static WetlandPlantBlock REED;
    public static WetlandPlantBlock CATTAIL;
    public static Block DRY_REED_BLOCK;
    public static Block WAXED_REED_BLOCK;
    public static DryingReedBlock REED_BLOCK;
    public static RoofingHammerItem ROOFING_HAMMER;
    public static EntityType<Boat> DRY_REED_BOAT;
    public static EntityType<ChestBoat> DRY_REED_CHEST_BOAT;
    public static BoatItem DRY_REED_BOAT_ITEM;
    public static BoatItem DRY_REED_CHEST_BOAT_ITEM;

    @Override
    public void onInitialize() {
        // REED and CATTAIL are assigned before the pots because registerBlock applies the pot
        // lambda at once, and it reads these fields while constructing the FlowerPotBlock.
        REED = registerBlock("reed", WetlandPlantBlock::new, ContentProperties.wetlandPlant(), true);
        CATTAIL = registerBlock("cattail", WetlandPlantBlock::new, ContentProperties.wetlandPlant(), true);
        ROOFING_HAMMER = registerItem(
            "roofing_hammer",
            RoofingHammerItem::new,
            new Item.Properties().durability(250)
        );

        // Passing false means no BlockItem and no ITEMS_BY_ID entry, so
        // requireRegisteredItem("potted_reed") would throw.
        registerBlock(
            "potted_reed",
            properties -> new FlowerPotBlock(REED, properties),
            ContentProperties.pottedPlant(),
            false
        );
        registerBlock(
            "potted_cattail",
            properties -> new FlowerPotBlock(CATTAIL, properties),
            ContentProperties.pottedPlant(),
            false
        );

        // The drying block further down reaches this block and the waxed one through suppliers,
        // which read the static fields when called rather than when it is built.
        DRY_REED_BLOCK = registerBlock(
            "dry_reed_block",
            RotatedPillarBlock::new,
            ContentProperties.reedBlock(true),
            true
        );
        WAXED_REED_BLOCK = registerBlock(
            "waxed_reed_block",
            RotatedPillarBlock::new,
            ContentProperties.reedBlock(false),
            true
        );
        REED_BLOCK = registerBlock(
            "reed_block",
            properties -> new DryingReedBlock(() -> DRY_REED_BLOCK, () -> WAXED_REED_BLOCK, properties),
            ContentProperties.dryingReedBlock(),
            true
        );

        // Must come before the boat items because each BoatItem lambda reads DRY_REED_BOAT or
        // DRY_REED_CHEST_BOAT at once; the entity factories find their items by id only when a
        // boat is created.
        registerBoatEntities();
        DRY_REED_BOAT_ITEM = registerItem(
            "dry_reed_boat",
            properties -> new BoatItem(DRY_REED_BOAT, properties),
            new Item.Properties().stacksTo(1)
        );
        DRY_REED_CHEST_BOAT_ITEM = registerItem(
            "dry_reed_chest_boat",
            properties -> new BoatItem(DRY_REED_CHEST_BOAT, properties),
            new Item.Properties().stacksTo(1)
        );

        registerBlock(
            "reed_door",
            properties -> new DoorBlock(REED_BLOCK_SET_TYPE, properties),
            ContentProperties.reedDoor(false),
            true
        );
        registerBlock(
            "dry_reed_door",
            properties -> new DoorBlock(REED_BLOCK_SET_TYPE, properties),
            ContentProperties.reedDoor(true),
            true
        );
        registerBlock(
            "reed_trapdoor",
            properties -> new TrapDoorBlock(REED_BLOCK_SET_TYPE, properties),
            ContentProperties.reedTrapdoor(false),
            true
        );
        registerBlock(
            "dry_reed_trapdoor",
            properties -> new TrapDoorBlock(REED_BLOCK_SET_TYPE, properties),
            ContentProperties.reedTrapdoor(true),
            true
        );

        // Each color yields two panes, with the color prefix joined straight onto the base name,
        // as in prefix + "reed_glass_pane" and prefix + "dry_reed_glass_pane".
        for (PaneColor paneColor : PaneColor.ORDERED) {
            REED_PANES.put(
                paneColor,
                registerPane(paneColor.prefix() + "reed_glass_pane", paneColor)
            );
            DRY_REED_PANES.put(
                paneColor,
                registerPane(paneColor.prefix() + "dry_reed_glass_pane", paneColor)
            );
        }

        // Registers three blocks for each color and frame pair, so the total is colors × frames ×
        // 3; ids take the form colorPrefix + frameId + "_shingles_roof", "_shingles_top_roof" and
        // "_shingles_block".
        for (PaneColor shingleColor : PaneColor.ORDERED) {
            for (RoofFrame roofFrame : RoofFrame.ORDERED) {
                String materialPrefix = shingleColor.prefix()
                    + roofFrame.id()
                    + "_shingles_";

                registerBlock(
                    materialPrefix + "roof",
                    ShingleRoofBlock::new,
                    ContentProperties.shingleRoof(),
                    true
                );
                registerBlock(
                    materialPrefix + "top_roof",
                    ShingleTopRoofBlock::new,
                    ContentProperties.shingleRoof(),
                    true
                );
                registerBlock(
                    materialPrefix + "block",
                    Block::new,
                    ContentProperties.shingleRoof(),
                    true
                );
            }
        }

        // Unlike the shingle ids, these put the frame first, then the material, joined by
        // underscores: frameId_materialId_roof, frameId_materialId_top_roof and
        // frameId_materialId_block.
        for (StrawRoofMaterial strawRoofMaterial : StrawRoofMaterial.ORDERED) {
            for (RoofFrame roofFrame : RoofFrame.ORDERED) {
                String materialPrefix = roofFrame.id() + "_" + strawRoofMaterial.id() + "_";

                registerBlock(
                    materialPrefix + "roof",
                    ShingleRoofBlock::new,
                    ContentProperties.strawRoof(),
                    true
                );
                registerBlock(
                    materialPrefix + "top_roof",
                    ShingleTopRoofBlock::new,
                    ContentProperties.strawRoof(),
                    true
                );
                // Only the full block uses strawBlock properties; the two roof shapes above use
                // strawRoof.
                registerBlock(
                    materialPrefix + "block",
                    Block::new,
                    ContentProperties.strawBlock(),
                    true
                );
            }
        }

        // Local index from full path to block, filled only by the bamboo loop below, so the strip
        // pass can fetch both halves of each pair.
        Map<String, Block> bambooRoofBlocksById = new HashMap<>();
        for (BambooRoofMaterial bambooRoofMaterial : BambooRoofMaterial.ORDERED) {
            for (RoofFrame roofFrame : RoofFrame.ORDERED) {
                String materialPrefix = roofFrame.id() + "_" + bambooRoofMaterial.id() + "_";

                bambooRoofBlocksById.put(
                    materialPrefix + "roof",
                    registerBlock(
                        materialPrefix + "roof",
                        ShingleRoofBlock::new,
                        ContentProperties.bambooRoof(),
                        true
                    )
                );
                bambooRoofBlocksById.put(
                    materialPrefix + "top_roof",
                    registerBlock(
                        materialPrefix + "top_roof",
                        ShingleTopRoofBlock::new,
                        ContentProperties.bambooRoof(),
                        true
                    )
                );
                bambooRoofBlocksById.put(
                    materialPrefix + "block",
                    registerBlock(
                        materialPrefix + "block",
                        Block::new,
                        ContentProperties.bambooRoof(),
                        true
                    )
                );
            }
        }

        // Bamboo roof blocks can be stripped with an axe into their stripped bamboo counterparts
        for (RoofFrame roofFrame : RoofFrame.ORDERED) {
            // The ids are rebuilt from the fixed infixes "_bamboo_" and "_stripped_bamboo_", so
            // BambooRoofMaterial must yield exactly the ids bamboo and stripped_bamboo for every
            // frame, or requireRegisteredBambooRoofBlock throws during startup.
            for (String suffix : List.of("roof", "top_roof", "block")) {
                String bambooBlockId = roofFrame.id() + "_bamboo_" + suffix;
                String strippedBambooBlockId = roofFrame.id() + "_stripped_bamboo_" + suffix;

                // registerCopyState carries the block state properties over when an axe converts
                // the bamboo block into its stripped form.
                StrippableBlockRegistry.registerCopyState(
                    requireRegisteredBambooRoofBlock(bambooRoofBlocksById, bambooBlockId),
                    requireRegisteredBambooRoofBlock(bambooRoofBlocksById, strippedBambooBlockId)
                );
            }
        }

        // The tab comes last in order, but its displayItems lambda looks up items only when the
        // tab contents are built.
        registerPlantFeatures();
        registerCreativeTab();
    }

    /**
     * A color whose dyeColor is null gets a plain IronBarsBlock; any other gets a
     * StainedGlassPaneBlock tinted with that dye, and every pane gets a block item.
     */
    private static Block registerPane(String path, PaneColor paneColor) {
        return registerBlock(
            path,
            properties -> paneColor.dyeColor() == null
                ? new IronBarsBlock(properties)
                : new StainedGlassPaneBlock(paneColor.dyeColor(), properties),
            ContentProperties.framedPane(),
            true
        );
    }

    /**
     * Fails with a NullPointerException naming the missing id instead of passing null to the
     * strippable registry.
     */
    private static Block requireRegisteredBambooRoofBlock(Map<String, Block> blocksById, String blockId) {
        return Objects.requireNonNull(blocksById.get(blockId), () -> "Bamboo roof block was not registered: " + blockId);
    }

    /**
     * Feature ids and placed-feature ids share the paths reed_patch and cattail_patch; the
     * placed-feature keys are only referenced here, and BiomeModifications adds them to every
     * overworld biome at the vegetal decoration step.
     */
    private static void registerPlantFeatures() {
        registerFeature("reed_patch", new WetlandPlantFeature(NoneFeatureConfiguration.CODEC, () -> REED));
        registerFeature("cattail_patch", new WetlandPlantFeature(NoneFeatureConfiguration.CODEC, () -> CATTAIL));

        for (String path : List.of("reed_patch", "cattail_patch")) {
            ResourceKey<PlacedFeature> placedFeatureKey = ResourceKey.create(Registries.PLACED_FEATURE, ChiseledRoofs.id(path));
            BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                GenerationStep.Decoration.VEGETAL_DECORATION,
                placedFeatureKey
            );
        }
    }

    /**
     * Both types share a 1.375 by 0.5625 hitbox, eye height 0.5625, tracking range 10 and no loot
     * table; each boat's item supplier resolves its item by id only when called, which breaks the
     * cycle with BoatItem needing the entity type first.
     */
    private static void registerBoatEntities() {
        DRY_REED_BOAT = registerEntityType(
            "dry_reed_boat",
            EntityType.Builder.<Boat>of((type, level) -> new Boat(type, level, () -> requireRegisteredItem("dry_reed_boat")), MobCategory.MISC)
                .noLootTable()
                .sized(1.375F, 0.5625F)
                .eyeHeight(0.5625F)
                .clientTrackingRange(10)
        );
        DRY_REED_CHEST_BOAT = registerEntityType(
            "dry_reed_chest_boat",
            EntityType.Builder.<ChestBoat>of(
                    (type, level) -> new ChestBoat(type, level, () -> requireRegisteredItem("dry_reed_chest_boat")),
                    MobCategory.MISC
                )
                .noLootTable()
                .sized(1.375F, 0.5625F)
                .eyeHeight(0.5625F)
                .clientTrackingRange(10)
        );
    }

    /**
     * The same key is used to build the type and to register it, so the two ids match.
     */
    private static <T extends Entity> EntityType<T> registerEntityType(String path, EntityType.Builder<T> builder) {
        ResourceKey<EntityType<?>> entityTypeKey = ResourceKey.create(Registries.ENTITY_TYPE, ChiseledRoofs.id(path));
        EntityType<T> entityType = builder.build(entityTypeKey);
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, entityTypeKey, entityType);
    }

    private static void registerFeature(String path, Feature<NoneFeatureConfiguration> feature) {
        ResourceKey<Feature<?>> featureKey = ResourceKey.create(Registries.FEATURE, ChiseledRoofs.id(path));
        Registry.register(BuiltInRegistries.FEATURE, featureKey, feature);
    }

    /**
     * The icon supplier builds a stack from REED_BLOCK, which resolves to the block item
     * registered for it.
     */
    private static void registerCreativeTab() {
        ResourceKey<CreativeModeTab> creativeTabKey = ResourceKey.create(
            Registries.CREATIVE_MODE_TAB,
            ChiseledRoofs.id("main")
        );
        CreativeModeTab creativeTab = FabricCreativeModeTab.builder()
            .title(Component.translatable("itemGroup.chiseled_roofs"))
            .icon(() -> new ItemStack(REED_BLOCK))
            .displayItems((parameters, output) -> {
                // Items are shown in CreativeItemOrder order, and any id in that list with no
                // registered item (a potted plant, say) throws when the tab is filled.
                for (String itemId : CreativeItemOrder.ORDERED_ITEM_IDS) {
                    output.accept(requireRegisteredItem(itemId));
                }
            })
            .build();
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, creativeTabKey, creativeTab);
    }

    /**
     * Returns the constructed block with its exact type so callers can store it in typed fields.
     */
    private static <T extends Block> T registerBlock(
        String path,
        Function<BlockBehaviour.Properties, T> factory,
        BlockBehaviour.Properties properties,
        boolean registerItem
    ) {
        Identifier identifier = ChiseledRoofs.id(path);
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, identifier);
        // The key is set on the properties before the factory runs, so the block receives its id
        // as it is constructed.
        T block = factory.apply(properties.setId(blockKey));
        Registry.register(BuiltInRegistries.BLOCK, blockKey, block);

        if (registerItem) {
            ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, identifier);
            BlockItem blockItem = new BlockItem(
                block,
                new Item.Properties().setId(itemKey).useBlockDescriptionPrefix()
            );
            // Adds the block to item mapping in Item.BY_BLOCK; without it the block would not
            // resolve to this item.
            blockItem.registerBlocks(Item.BY_BLOCK, blockItem);
            Registry.register(BuiltInRegistries.ITEM, itemKey, blockItem);
            // HashMap.put returns the earlier value for the path, so a non-null result means the
            // same path was registered twice.
            Item previousItem = ITEMS_BY_ID.put(path, blockItem);
            if (previousItem != null) {
                throw new IllegalStateException("Duplicate block item registration: " + path);
            }
        }

        return block;
    }

    /**
     * Unlike registerBlock, this creates no block mapping; the factory sees properties already
     * tagged with the item key.
     */
    private static <T extends Item> T registerItem(
        String path,
        Function<Item.Properties, T> factory,
        Item.Properties properties
    ) {
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, ChiseledRoofs.id(path));
        T item = factory.apply(properties.setId(itemKey));
        Registry.register(BuiltInRegistries.ITEM, itemKey, item);
        Item previousItem = ITEMS_BY_ID.put(path, item);
        if (previousItem != null) {
            throw new IllegalStateException("Duplicate item registration: " + path);
        }
        return item;
    }

    /**
     * Shared by the creative tab and the boat item suppliers, so its message mentions the creative
     * tab even when a boat triggers it.
     */
    private static Item requireRegisteredItem(String itemId) {
        return Objects.requireNonNull(ITEMS_BY_ID.get(itemId), () -> "Creative tab references an unregistered item: " + itemId);
    }
}
