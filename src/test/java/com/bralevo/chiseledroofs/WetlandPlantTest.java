/*
 * Tests the reed plant block and its worldgen patch feature on a simulated server level: where a
 * reed may be placed, how random ticks and bone meal grow it, how a column is removed and what it
 * drops, where patches land in ponds, and the data files that add patches to biomes. Helpers build
 * a small bank around ROOT (dirt under it, optional water east of that dirt, the root space filled
 * as asked), place a reed through its placement state and read the column upward as "age SEGMENT"
 * strings. Growth is driven by lambdas that answer each bounded random draw, so every outcome is
 * fixed. The mod is started once before all tests, which also resolves the shared reed block.
 */
package com.bralevo.chiseledroofs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bralevo.chiseledroofs.block.PlantSegment;
import com.bralevo.chiseledroofs.block.WetlandPlantBlock;
import com.bralevo.chiseledroofs.worldgen.WetlandPlantFeature;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import example.ModStart;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WetlandPlantTest {
    /**
     * Every single-plant test puts the reed's lowest segment here, with its base block one below.
     */
    static final BlockPos ROOT = new BlockPos(0, 64, 0);
    /**
     * Stays null until startFabric has run, because the block is looked up by id in the registry
     * the mod fills.
     */
    static WetlandPlantBlock reed;

    @BeforeAll
    static void startFabric() throws Exception {
        // Must run before the lookup below, or no "reed" block is registered yet; the cast fails
        // if that id holds another block type.
        ModStart.startFabric();
        reed = (WetlandPlantBlock) FabricStartTest.block("reed");
    }

    static void set(ServerLevel level, BlockPos pos, Block block) {
        level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
    }

    /** Dirt under the root, with water beside it when wet, and the root's space filled as given. */
    static ServerLevel bank(boolean waterBeside, BlockState atRoot) {
        ServerLevel level = new ServerLevel();
        set(level, ROOT.below(), Blocks.DIRT);
        // The water sits beside the base block, not beside the root space itself.
        if (waterBeside) {
            set(level, ROOT.below().east(), Blocks.WATER);
        }
        level.setBlock(ROOT, atRoot, Block.UPDATE_ALL);
        return level;
    }

    static BlockState placeReed(ServerLevel level) {
        // Builds the context with no player, aiming at ROOT on its north face; a null state means
        // the block refuses to be placed there.
        BlockState state = reed.getStateForPlacement(new BlockPlaceContext(level, null, InteractionHand.MAIN_HAND,
                new ItemStack(reed), ROOT, Direction.NORTH));
        // Writing only a non-null state lets tests assert null for a refused placement and leaves
        // the level untouched.
        if (state != null) {
            level.setBlock(ROOT, state, Block.UPDATE_ALL);
        }
        return state;
    }

    /**
     * Offset 0 is the root, 1 the segment above it, and so on.
     */
    static BlockState at(ServerLevel level, int above) {
        return level.getBlockState(ROOT.above(above));
    }

    @Test
    void placedInSourceWaterOrBesideItOnASugarCaneBaseOnly() {
        BlockState air = Blocks.AIR.defaultBlockState();
        BlockState flowing = Blocks.WATER.defaultBlockState().setValue(BlockStateProperties.LEVEL, 3);
        // Source water in the root space is enough on its own, with no water beside the base, and
        // the reed keeps it as waterlogged.
        assertTrue(placeReed(bank(false, Blocks.WATER.defaultBlockState())).getValue(WetlandPlantBlock.WATERLOGGED));
        // Water of level 3 is flowing water: the reed stands because of the water beside the base
        // but does not take in the flowing water.
        assertFalse(placeReed(bank(true, flowing)).getValue(WetlandPlantBlock.WATERLOGGED));
        assertFalse(placeReed(bank(true, air)).getValue(WetlandPlantBlock.WATERLOGGED));
        // Flowing water in the root space without water beside the base does not count as wet, so
        // placement is refused.
        assertNull(placeReed(bank(false, flowing)));
        assertNull(placeReed(bank(false, air)));
        // The same wet bank with its dirt swapped for stone is refused, so the base block matters
        // as well as the water.
        ServerLevel onStone = bank(true, air);
        set(onStone, ROOT.below(), Blocks.STONE);
        assertNull(placeReed(onStone));
    }

    @Test
    void aMixedColumnIsRemovedOnItsTicksDroppingOnlyFromTheBottom() {
        ServerLevel level = bank(true, Blocks.AIR.defaultBlockState());
        placeReed(level);
        reed.performBonemeal(level, level.random, ROOT, at(level, 0));
        // One bone meal gives age 1 with a root and a top; raising only the top to age 2 makes the
        // two segments disagree.
        level.setBlock(ROOT.above(), at(level, 1).setValue(WetlandPlantBlock.AGE, 2), Block.UPDATE_ALL);
        // Pending ticks must clear both segments yet yield one reed item, so only the bottom
        // segment drops.
        level.runScheduledTicks();
        assertTrue(at(level, 0).isAir());
        assertTrue(at(level, 1).isAir());
        assertEquals(1, level.drops.size());
        assertEquals(FabricStartTest.item("reed"), level.drops.get(0).getItem());
    }

    /**
     * A wet plant gets source water in the root space and no water beside the base; a dry one gets
     * air with water beside the base. Each loop pass rereads the root, so every tick sees the
     * previous tick's growth.
     */
    static ServerLevel grow(boolean waterlogged, int lightLevelTicks, RandomSource random) {
        ServerLevel level = bank(!waterlogged, waterlogged ? Blocks.WATER.defaultBlockState() : Blocks.AIR.defaultBlockState());
        placeReed(level);
        for (int tick = 0; tick < lightLevelTicks; tick++) {
            // Ticks are skipped once the root stops random ticking, so a count above what growth
            // needs is harmless.
            if (at(level, 0).isRandomlyTicking()) {
                at(level, 0).randomTick(level, ROOT, random);
            }
        }
        return level;
    }

    /**
     * Walks up from the root until the first non-reed block, so a three-high plant gives three
     * entries and a missing root gives an empty list.
     */
    static List<String> column(ServerLevel level) {
        List<String> segments = new ArrayList<>();
        for (int above = 0; at(level, above).is(reed); above++) {
            segments.add(at(level, above).getValue(WetlandPlantBlock.AGE) + " " + at(level, above).getValue(WetlandPlantBlock.SEGMENT));
        }
        return segments;
    }

    @Test
    void randomTicksGrowTheRootInSunlightOneTimeInFour() {
        // Answering 1 to every draw bounded by 4 makes the one-in-four growth check fail on all
        // four ticks, so the root stays at age 0.
        assertEquals(List.of("0 BOTTOM"), column(grow(false, 4, bound -> bound == 4 ? 1 : 0)));
        // With every draw 0 each tick adds one age, and every segment carries the root's age: age
        // 1 and 2 have two segments, age 3 has three.
        assertEquals(List.of("1 BOTTOM", "1 TOP"), column(grow(false, 1, bound -> 0)));
        assertEquals(List.of("2 BOTTOM", "2 TOP"), column(grow(false, 2, bound -> 0)));
        // Five dry ticks stop at age 3, so the last two change nothing; five wet ticks reach age 4
        // below.
        assertEquals(List.of("3 BOTTOM", "3 MIDDLE", "3 TOP"), column(grow(false, 5, bound -> 0)));
        ServerLevel wet = grow(true, 5, bound -> 0);
        assertEquals(List.of("4 BOTTOM", "4 MIDDLE", "4 TOP"), column(wet));
        assertTrue(at(wet, 0).getValue(WetlandPlantBlock.WATERLOGGED));
        // Only the root holds water; segments grown above it are not waterlogged.
        assertFalse(at(wet, 1).getValue(WetlandPlantBlock.WATERLOGGED));

        // Stone five blocks above the root shades it, and a draw of 0 still leaves age 0.
        ServerLevel shaded = bank(true, Blocks.AIR.defaultBlockState());
        set(shaded, ROOT.above(5), Blocks.STONE);
        placeReed(shaded);
        at(shaded, 0).randomTick(shaded, ROOT, bound -> 0);
        assertEquals(List.of("0 BOTTOM"), column(shaded));
    }

    @Test
    void boneMealOnAnySegmentGrowsTheRootUnlessBlockedOrDone() {
        // One tick with draw 0 gives age 1: a root and a top.
        ServerLevel level = grow(false, 1, bound -> 0);
        BlockPos top = ROOT.above();
        // A player fills the top with water; it keeps the water as the plant grows.
        level.setBlock(top, level.getBlockState(top).setValue(WetlandPlantBlock.WATERLOGGED, true), Block.UPDATE_ALL);
        // Bone meal works through any segment; the root grows, here from 1 to 2, and the top keeps
        // the water it was given.
        assertTrue(reed.isValidBonemealTarget(level, top, level.getBlockState(top)));
        reed.performBonemeal(level, level.random, top, level.getBlockState(top));
        assertEquals(List.of("2 BOTTOM", "2 TOP"), column(level));
        assertTrue(at(level, 1).getValue(WetlandPlantBlock.WATERLOGGED));

        set(level, ROOT.above(2), Blocks.STONE);
        assertFalse(reed.isValidBonemealTarget(level, ROOT, at(level, 0)));
        reed.performBonemeal(level, level.random, ROOT, at(level, 0));
        assertEquals(List.of("2 BOTTOM", "2 TOP"), column(level));

        // Four wet ticks reach age 4 and three dry ticks age 3, each the end of growth in its
        // setting, so neither takes bone meal.
        ServerLevel grown = grow(true, 4, bound -> 0);
        assertFalse(reed.isValidBonemealTarget(grown, ROOT, at(grown, 0)));
        ServerLevel dryThree = grow(false, 3, bound -> 0);
        assertFalse(reed.isValidBonemealTarget(dryThree, ROOT, at(dryThree, 0)));
        // Only the root is swapped for dirt, with a flag other than UPDATE_ALL, and the segments
        // above are left in place; bone meal on the top must then be refused once the column has
        // no reed root.
        dryThree.setBlock(ROOT, Blocks.DIRT.defaultBlockState(), Block.UPDATE_KNOWN_SHAPE);
        assertFalse(reed.isValidBonemealTarget(dryThree, ROOT.above(2), at(dryThree, 2)));
    }

    /** Breaks the block as the game does for a player: the block hears of it, goes, then drops. */
    static void breakBlock(ServerLevel level, BlockPos pos, ServerPlayer player) {
        BlockState state = level.getBlockState(pos);
        // The state that playerWillDestroy returns is the one used below, both for the replacement
        // block and for the drop.
        state = state.getBlock().playerWillDestroy(level, pos, state, player);
        // A waterlogged segment leaves water behind; any other leaves air.
        level.setBlock(pos, state.getFluidState().isEmpty() ? Blocks.AIR.defaultBlockState() : Blocks.WATER.defaultBlockState(),
                Block.UPDATE_ALL);
        // Creative players skip playerDestroy, so they get no drop.
        if (!player.isCreative()) {
            state.getBlock().playerDestroy(level, player, pos, state, null, player.getMainHandItem());
        }
    }

    @Test
    void breakingAnySegmentDropsThePlantOnceAndLeavesTheWater() {
        // Survival and then creative are run on fresh levels, since each run changes its level.
        for (boolean creative : List.of(false, true)) {
            ServerLevel level = grow(true, 3, bound -> 0);
            // Three wet ticks give three segments; breaking the top must take the whole column,
            // return the root space to water and give one drop in survival and none in creative.
            breakBlock(level, ROOT.above(2), new ServerPlayer(creative, new ItemStack(FabricStartTest.item("roofing_hammer"))));
            level.runScheduledTicks();
            assertEquals(Blocks.WATER.defaultBlockState(), at(level, 0));
            assertTrue(at(level, 1).isAir());
            assertTrue(at(level, 2).isAir());
            assertEquals(creative ? 0 : 1, level.drops.size());
        }
    }

    /**
     * Scans the 9 by 9 area around the origin, heights 60 to 69, for bottom segments, and checks
     * that each one can survive where it stands.
     */
    static List<BlockState> roots(ServerLevel level) {
        List<BlockState> roots = new ArrayList<>();
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                for (int y = 60; y < 70; y++) {
                    BlockState state = level.getBlockState(new BlockPos(x, y, z));
                    if (state.is(reed) && state.getValue(WetlandPlantBlock.SEGMENT) == PlantSegment.BOTTOM) {
                        assertTrue(state.canSurvive(level, new BlockPos(x, y, z)));
                        roots.add(state);
                    }
                }
            }
        }
        return roots;
    }

    /** Water over dirt across the patch, deep where asked, with dirt banks at the given x. */
    static ServerLevel pond(int depth, int... bankX) {
        ServerLevel level = new ServerLevel();
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                set(level, new BlockPos(x, 63 - depth, z), Blocks.DIRT);
                for (int y = 64 - depth; y < 64; y++) {
                    set(level, new BlockPos(x, y, z), Blocks.WATER);
                }
            }
        }
        for (int x : bankX) {
            for (int z = -4; z <= 4; z++) {
                for (int y = 64 - depth; y < 64; y++) {
                    set(level, new BlockPos(x, y, z), Blocks.DIRT);
                }
            }
        }
        return level;
    }

    static boolean placePatch(ServerLevel level) {
        // A fixed seed keeps the patch the same on every run.
        return placePatch(level, RandomSource.create(7L));
    }

    static boolean placePatch(ServerLevel level, RandomSource random) {
        // Looks up the registered reed_patch feature and places it at the origin; the result tells
        // whether the patch was placed.
        return ((WetlandPlantFeature) BuiltInRegistries.FEATURE.getValue(ChiseledRoofs.id("reed_patch")))
                .place(new FeaturePlaceContext<>(level, random, new BlockPos(0, 0, 0)));
    }

    @Test
    void patchesGrowInShallowWaterByTheShoreOrOnBanksBesideWater() {
        // One block of water with a bank at x = 4: the patch is placed, some roots stand in the
        // water, and none is older than age 4 while at least one reaches 4.
        ServerLevel shallow = pond(1, 4);
        assertTrue(placePatch(shallow));
        List<BlockState> wet = roots(shallow).stream().filter(state -> state.getValue(WetlandPlantBlock.WATERLOGGED)).toList();
        assertFalse(wet.isEmpty());
        assertTrue(wet.stream().allMatch(state -> state.getValue(WetlandPlantBlock.AGE) <= 4));
        assertTrue(wet.stream().anyMatch(state -> state.getValue(WetlandPlantBlock.AGE) == 4));

        // Two-deep water split by dirt banks at every even x: roots land only dry, at most age 3,
        // and number no more than 20.
        ServerLevel banks = pond(2, -4, -2, 0, 2, 4);
        assertTrue(placePatch(banks));
        List<BlockState> dry = roots(banks);
        assertFalse(dry.isEmpty());
        assertTrue(dry.stream().noneMatch(state -> state.getValue(WetlandPlantBlock.WATERLOGGED)));
        assertTrue(dry.stream().allMatch(state -> state.getValue(WetlandPlantBlock.AGE) <= 3));
        assertTrue(dry.size() <= 20);

        // Two-deep water with no banks, and an empty level, both give no patch.
        assertFalse(placePatch(pond(2)));
        assertFalse(placePatch(new ServerLevel()));

        // The game's worldgen surface height is the terrain's: plants that a patch placed don't raise it.
        ServerLevel frozenSurface = new ServerLevel() {
            @Override
            public int getHeight(Heightmap.Types type, int x, int z) {
                return 64;
            }
        };
        BlockPos root = new BlockPos(0, 63, 0);
        set(frozenSurface, root.below(), Blocks.DIRT);
        set(frozenSurface, root.east(), Blocks.DIRT);
        set(frozenSurface, root, Blocks.WATER);
        // Places an age-2 reed at the spot in advance; the heightmap override reports 64 there
        // whatever stands on it.
        reed.placeGeneratedPlant(frozenSurface, root, 2, true);
        // The patch must be refused and the existing reed stay at age 2.
        assertFalse(placePatch(frozenSurface, bound -> bound == 9 ? 4 : 0));
        assertEquals(2, frozenSurface.getBlockState(root).getValue(WetlandPlantBlock.AGE));
    }

    @Test
    void dataPlacesBothPatchesInOverworldBiomes() throws Exception {
        for (String patch : List.of("reed_patch", "cattail_patch")) {
            JsonObject placed = json("worldgen/placed_feature/" + patch + ".json");
            // The placed feature must name the configured feature of the same id in the mod's
            // namespace.
            String configured = placed.get("feature").getAsString();
            assertEquals("chiseled_roofs:" + patch, configured);
            String type = json("worldgen/configured_feature/" + patch + ".json").get("type").getAsString();
            // The configured feature's type must be a feature id present in the registry.
            assertTrue(BuiltInRegistries.FEATURE.keySet().stream().anyMatch(id -> id.toString().equals(type)));
        }
        JsonObject modifier = json("neoforge/biome_modifier/wetland_plant_patches.json");
        assertEquals("#minecraft:is_overworld", modifier.get("biomes").getAsString());
        assertEquals("vegetal_decoration", modifier.get("step").getAsString());
        // Compares the array's compact JSON text, so the two ids must appear in this order.
        assertEquals("[\"chiseled_roofs:reed_patch\",\"chiseled_roofs:cattail_patch\"]", modifier.get("features").toString());
    }

    static JsonObject json(String path) throws Exception {
        // Reads from the mod's data folder on the test classpath; a missing file gives a null
        // stream, and the reader's constructor then throws NullPointerException.
        try (var reader = new InputStreamReader(WetlandPlantTest.class.getResourceAsStream("/data/chiseled_roofs/" + path),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
