/*
 * Checks how roof blocks pick their shape and facing, and how the roofing hammer changes them.
 * Each case places blocks into a fresh ServerLevel through getStateForPlacement with a given
 * player facing, so neighbour updates can reshape blocks already placed, and then reads the stored
 * states. Slopes take corners from perpendicular slopes in front or behind, and ridges take shape
 * and facing from ridge neighbours. The tests also check that a hand-set straight ridge keeps its
 * state, that collision shapes are stepped and turned, and that the hammer switches ridges between
 * computed and hand-set shapes on the server but only plays a sound on the client.
 */
package com.bralevo.chiseledroofs;

import static net.minecraft.core.Direction.EAST;
import static net.minecraft.core.Direction.NORTH;
import static net.minecraft.core.Direction.SOUTH;
import static net.minecraft.core.Direction.WEST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bralevo.chiseledroofs.block.RoofShape;
import com.bralevo.chiseledroofs.block.ShingleRoofBlock;
import com.google.gson.JsonParser;

import example.ModStart;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RoofTest {
    static final String SLOPE = "oak_shingles_roof";
    static final String RIDGE = "red_spruce_shingles_top_roof";
    static final BlockPos ORIGIN = new BlockPos(0, 64, 0);

    @BeforeAll
    static void startFabric() throws Exception {
        ModStart.startFabric();
    }

    /**
     * Sets the placement state with UPDATE_ALL so neighbours get their updates, then reads the
     * stored state back instead of returning the placement state.
     */
    static BlockState place(Level level, BlockPos pos, String path, Direction playerFacing) {
        Block block = FabricStartTest.block(path);
        level.setBlock(pos, block.getStateForPlacement(new BlockPlaceContext(level, null, InteractionHand.MAIN_HAND,
                new ItemStack(block), pos, playerFacing)), Block.UPDATE_ALL);
        return level.getBlockState(pos);
    }

    static void assertRoof(RoofShape shape, Direction facing, BlockState state) {
        assertEquals(shape, state.getValue(ShingleRoofBlock.SHAPE));
        assertEquals(facing, state.getValue(HorizontalDirectionalBlock.FACING));
    }

    /** A slope facing east at the origin, placed after the given slopes (position offset, facing). */
    static RoofShape slopeAfter(Object... neighbours) {
        ServerLevel level = new ServerLevel();
        for (int i = 0; i < neighbours.length; i += 2) {
            place(level, ORIGIN.relative((Direction) neighbours[i]), SLOPE, (Direction) neighbours[i + 1]);
        }
        return place(level, ORIGIN, SLOPE, EAST).getValue(ShingleRoofBlock.SHAPE);
    }

    @Test
    void placedSlopeFacesThePlayerAndReshapesWhenASideNeighbourChanges() {
        ServerLevel level = new ServerLevel();
        assertRoof(RoofShape.STRAIGHT, EAST, place(level, ORIGIN, SLOPE, EAST));
        // A north-facing thatch roof placed in front reshapes the slope already there, so a
        // different roof material still counts as a slope.
        place(level, ORIGIN.east(), "birch_thatch_roof", NORTH);
        assertRoof(RoofShape.OUTER_LEFT, EAST, level.getBlockState(ORIGIN));
    }

    @Test
    void slopeCornersComeFromPerpendicularSlopesInFrontOrBehind() {
        // Facing east, a perpendicular slope in front (east) makes an outer corner and one behind
        // (west) makes an inner corner. A north-facing neighbour gives left and a south-facing one
        // gives right.
        assertEquals(RoofShape.OUTER_LEFT, slopeAfter(EAST, NORTH));
        assertEquals(RoofShape.OUTER_RIGHT, slopeAfter(EAST, SOUTH));
        assertEquals(RoofShape.INNER_LEFT, slopeAfter(WEST, NORTH));
        assertEquals(RoofShape.INNER_RIGHT, slopeAfter(WEST, SOUTH));
        // When there are corner candidates both in front and behind, the front one decides. Slopes
        // facing the same way on both sides leave the origin straight.
        assertEquals(RoofShape.OUTER_LEFT, slopeAfter(EAST, NORTH, WEST, SOUTH));
        assertEquals(RoofShape.STRAIGHT, slopeAfter(EAST, EAST, WEST, EAST));
        // The run to the south faces the same way, so the front slope does not make a corner.
        assertEquals(RoofShape.STRAIGHT, slopeAfter(SOUTH, EAST, EAST, NORTH));
    }

    @Test
    void ridgesBesideASlopeAndVerticalNeighboursLeaveItAlone() {
        ServerLevel level = new ServerLevel();
        // A ridge in front of the slope does not turn it into a corner.
        place(level, ORIGIN.east(), RIDGE, NORTH);
        assertRoof(RoofShape.STRAIGHT, EAST, place(level, ORIGIN, SLOPE, EAST));

        // UPDATE_KNOWN_SHAPE puts a north-facing slope in front without reshaping the origin,
        // which stays STRAIGHT even after stone lands above it. Stone to the north, a side
        // neighbour, makes it reshape and pick up the front slope as OUTER_LEFT.
        level.setBlock(ORIGIN.east(), FabricStartTest.block(SLOPE).defaultBlockState()
                .setValue(HorizontalDirectionalBlock.FACING, NORTH), Block.UPDATE_KNOWN_SHAPE);
        level.setBlock(ORIGIN.above(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        assertEquals(RoofShape.STRAIGHT, level.getBlockState(ORIGIN).getValue(ShingleRoofBlock.SHAPE));
        level.setBlock(ORIGIN.north(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        assertEquals(RoofShape.OUTER_LEFT, level.getBlockState(ORIGIN).getValue(ShingleRoofBlock.SHAPE));
    }

    /** A top roof placed facing west at the origin after top roofs on the given sides. */
    static BlockState ridgeAfter(Direction... sides) {
        ServerLevel level = new ServerLevel();
        for (Direction side : sides) {
            place(level, ORIGIN.relative(side), RIDGE, NORTH);
        }
        return place(level, ORIGIN, RIDGE, WEST);
    }

    @Test
    void ridgesTakeTheirShapeAndFacingFromRidgeNeighbours() {
        // A lone ridge keeps the player's facing, and an end faces its one neighbour.
        assertRoof(RoofShape.RIDGE_ISOLATED, WEST, ridgeAfter());
        assertRoof(RoofShape.RIDGE_END, SOUTH, ridgeAfter(SOUTH));
        // Straight runs face south on the north-south axis and east on the east-west axis. A
        // corner faces the clockwise one of its two sides, so north and east give EAST.
        assertRoof(RoofShape.RIDGE_STRAIGHT, SOUTH, ridgeAfter(NORTH, SOUTH));
        assertRoof(RoofShape.RIDGE_STRAIGHT, EAST, ridgeAfter(EAST, WEST));
        assertRoof(RoofShape.RIDGE_CORNER, EAST, ridgeAfter(NORTH, EAST));
        assertRoof(RoofShape.RIDGE_CORNER, SOUTH, ridgeAfter(EAST, SOUTH));
        assertRoof(RoofShape.RIDGE_CORNER, WEST, ridgeAfter(SOUTH, WEST));
        assertRoof(RoofShape.RIDGE_CORNER, NORTH, ridgeAfter(WEST, NORTH));
        // A T faces the side counter-clockwise from its gap: with north missing it faces WEST, and
        // with east missing it faces NORTH. A full cross keeps the player's facing.
        assertRoof(RoofShape.RIDGE_T, WEST, ridgeAfter(EAST, SOUTH, WEST));
        assertRoof(RoofShape.RIDGE_T, NORTH, ridgeAfter(NORTH, SOUTH, WEST));
        assertRoof(RoofShape.RIDGE_T, EAST, ridgeAfter(NORTH, EAST, WEST));
        assertRoof(RoofShape.RIDGE_T, SOUTH, ridgeAfter(NORTH, EAST, SOUTH));
        assertRoof(RoofShape.RIDGE_X, WEST, ridgeAfter(NORTH, EAST, SOUTH, WEST));
        // A slope beside a ridge does not connect to it.
        ServerLevel level = new ServerLevel();
        place(level, ORIGIN.north(), SLOPE, NORTH);
        assertRoof(RoofShape.RIDGE_ISOLATED, WEST, place(level, ORIGIN, RIDGE, WEST));
    }

    @Test
    void handSetStraightRidgeStaysWhenNeighboursChange() {
        ServerLevel level = new ServerLevel();
        // RIDGE_MANUAL_STRAIGHT is kept through a neighbour update that would give a computed
        // ridge a new shape.
        BlockState manual = FabricStartTest.block(RIDGE).defaultBlockState()
                .setValue(ShingleRoofBlock.SHAPE, RoofShape.RIDGE_MANUAL_STRAIGHT);
        level.setBlock(ORIGIN, manual, Block.UPDATE_ALL);
        place(level, ORIGIN.north(), RIDGE, NORTH);
        assertEquals(manual, level.getBlockState(ORIGIN));
    }

    /**
     * A part lies inside a shape when adding it leaves the shape unchanged.
     */
    static boolean fills(VoxelShape shape, VoxelShape part) {
        return Shapes.or(shape, part).equals(shape);
    }

    /**
     * Starts from the default state, so no neighbours affect the shape, which is read at the
     * origin.
     */
    static VoxelShape shape(String path, RoofShape roofShape, Direction facing) {
        return FabricStartTest.block(path).defaultBlockState().setValue(ShingleRoofBlock.SHAPE, roofShape)
                .setValue(HorizontalDirectionalBlock.FACING, facing).getShape(new ServerLevel(), ORIGIN);
    }

    @Test
    void shapesAreSteppedAndTurnedToTheFacing() {
        // In 1/16 block units, the east slope's top step covers x 14 to 16 and its bottom layer
        // covers the whole footprint. The west edge has nothing above y 2, so the steps climb
        // toward the facing side.
        VoxelShape eastSlope = shape(SLOPE, RoofShape.STRAIGHT, EAST);
        assertTrue(fills(eastSlope, Block.box(14, 14, 0, 16, 16, 16)));
        assertTrue(fills(eastSlope, Block.box(0, 0, 0, 16, 2, 16)));
        assertTrue(!fills(eastSlope, Block.box(0, 2, 0, 2, 4, 16)));
        // Turned north, the top step moves to z 0 to 2 and the south edge stays low.
        VoxelShape northSlope = shape(SLOPE, RoofShape.STRAIGHT, NORTH);
        assertTrue(fills(northSlope, Block.box(0, 14, 0, 16, 16, 2)));
        assertTrue(!fills(northSlope, Block.box(0, 14, 14, 16, 16, 16)));

        // Facing east, left is north and right is south.
        assertTrue(fills(shape(SLOPE, RoofShape.OUTER_LEFT, EAST), Block.box(14, 14, 0, 16, 16, 2)));
        assertTrue(fills(shape(SLOPE, RoofShape.OUTER_RIGHT, EAST), Block.box(14, 14, 14, 16, 16, 16)));
        assertTrue(fills(shape(SLOPE, RoofShape.INNER_LEFT, EAST), Block.box(0, 14, 0, 16, 16, 2)));
        assertTrue(fills(shape(SLOPE, RoofShape.INNER_RIGHT, EAST), Block.box(0, 14, 14, 16, 16, 16)));
        assertNotEquals(shape(SLOPE, RoofShape.INNER_LEFT, EAST), shape(SLOPE, RoofShape.INNER_RIGHT, EAST));

        // A ridge end facing north has its bar from the north edge to just past the centre (z 0 to
        // 8.5) and nothing beyond. A cross spans the full width, and the hand-set straight ridge
        // has the same shape as the computed straight ridge.
        VoxelShape endOpenNorth = shape(RIDGE, RoofShape.RIDGE_END, NORTH);
        assertTrue(fills(endOpenNorth, Block.box(7.5, 10, 0, 8.5, 12, 8.5)));
        assertTrue(!fills(endOpenNorth, Block.box(7.5, 10, 8.5, 8.5, 12, 16)));
        assertTrue(fills(shape(RIDGE, RoofShape.RIDGE_X, NORTH), Block.box(0, 10, 7.5, 16, 12, 8.5)));
        assertEquals(shape(RIDGE, RoofShape.RIDGE_STRAIGHT, SOUTH), shape(RIDGE, RoofShape.RIDGE_MANUAL_STRAIGHT, SOUTH));
    }

    /**
     * Uses the hammer on the origin's north face; the player may be null.
     */
    static InteractionResult hammer(Level level, ServerPlayer player, ItemStack hammer) {
        return hammer.getItem().useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, hammer, ORIGIN, NORTH));
    }

    @Test
    void hammerTogglesARidgeEndAndAHandSetStraightRidge() {
        ServerLevel level = new ServerLevel();
        place(level, ORIGIN, RIDGE, WEST);
        place(level, ORIGIN.north(), RIDGE, WEST);
        ItemStack hammer = new ItemStack(FabricStartTest.item("roofing_hammer"));
        ServerPlayer player = new ServerPlayer(false, hammer);
        // The trigger list is static and is compared exactly below, so it is emptied first.
        CriteriaTriggers.ITEM_USED_ON_BLOCK.triggered.clear();

        // With a ridge to the north, the origin is an end. The hammer makes it a hand-set straight
        // ridge facing south, plays the anvil sound, sends one block-change event, fires the
        // trigger and uses 1 durability.
        assertEquals(InteractionResult.SUCCESS, hammer(level, player, hammer));
        assertRoof(RoofShape.RIDGE_MANUAL_STRAIGHT, SOUTH, level.getBlockState(ORIGIN));
        assertEquals(List.of(SoundEvents.ANVIL_USE), level.sounds);
        assertEquals(List.of(GameEvent.BLOCK_CHANGE), level.gameEvents);
        assertEquals(List.of(ORIGIN), CriteriaTriggers.ITEM_USED_ON_BLOCK.triggered);
        assertEquals(1, hammer.getDamageValue());

        place(level, ORIGIN.south(), RIDGE, WEST);
        // On a hand-set ridge, the hammer restores the computed shape, here a straight ridge
        // between north and south neighbours, and uses a second point.
        assertEquals(InteractionResult.SUCCESS, hammer(level, player, hammer));
        assertRoof(RoofShape.RIDGE_STRAIGHT, SOUTH, level.getBlockState(ORIGIN));
        assertEquals(2, hammer.getDamageValue());

        level.setBlock(ORIGIN.north(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        // Without a player the hammer still changes the shape but uses no durability, so the
        // damage stays at 2.
        assertEquals(InteractionResult.SUCCESS, hammer(level, null, hammer));
        assertRoof(RoofShape.RIDGE_MANUAL_STRAIGHT, SOUTH, level.getBlockState(ORIGIN));
        assertEquals(2, hammer.getDamageValue());

        level.setBlock(ORIGIN.south(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        // The hand-set ridge ignored the removal to the south. One use computes an end toward the
        // new east neighbour, and a second use makes it hand-set again, keeping EAST.
        place(level, ORIGIN.east(), RIDGE, WEST);
        hammer(level, null, hammer);
        assertRoof(RoofShape.RIDGE_END, EAST, level.getBlockState(ORIGIN));
        hammer(level, null, hammer);
        assertRoof(RoofShape.RIDGE_MANUAL_STRAIGHT, EAST, level.getBlockState(ORIGIN));
    }

    @Test
    void hammerPassesOverOtherShapesAndBlocksAndOnlySoundsOnTheClient() {
        ItemStack hammer = new ItemStack(FabricStartTest.item("roofing_hammer"));
        ServerPlayer player = new ServerPlayer(false, hammer);
        // A lone ridge, a slope and a full shingle block all pass with no change and no sound, and
        // the stack loses no durability.
        for (String path : List.of(RIDGE, SLOPE, "oak_shingles_block")) {
            ServerLevel level = new ServerLevel();
            BlockState placed = place(level, ORIGIN, path, WEST);
            assertEquals(InteractionResult.PASS, hammer(level, player, hammer));
            assertEquals(placed, level.getBlockState(ORIGIN));
            assertEquals(List.of(), level.sounds);
        }
        assertEquals(0, hammer.getDamageValue());

        // A level built with true acts as the client: the hammer reports success and plays the
        // sound but changes neither the block nor the stack.
        Level client = new Level(true) {
        };
        place(client, ORIGIN, RIDGE, WEST);
        place(client, ORIGIN.north(), RIDGE, WEST);
        BlockState end = client.getBlockState(ORIGIN);
        assertEquals(InteractionResult.SUCCESS, hammer(client, player, hammer));
        assertEquals(end, client.getBlockState(ORIGIN));
        assertEquals(List.of(SoundEvents.ANVIL_USE), client.sounds);
        assertEquals(0, hammer.getDamageValue());
    }

    @Test
    void hammerTooltipIsTheTranslatedKeyInGrey() throws Exception {
        Item hammer = FabricStartTest.item("roofing_hammer");
        List<Component> lines = new ArrayList<>();
        // Passes null for every argument except the stack and the line sink. Exactly one grey
        // translatable line must come back, and en_us.json must define its key.
        hammer.appendHoverText(new ItemStack(hammer), null, null, lines::add, null);
        assertEquals(List.of(Component.translatable("item.chiseled_roofs.roofing_hammer.tooltip").withStyle(ChatFormatting.GRAY)), lines);
        try (var lang = new InputStreamReader(getClass().getResourceAsStream("/assets/chiseled_roofs/lang/en_us.json"),
                StandardCharsets.UTF_8)) {
            assertTrue(JsonParser.parseReader(lang).getAsJsonObject().has(lines.get(0).key()));
        }
    }
}
