/*
 * A horizontally facing roof block whose SHAPE follows the roof blocks around it. On placement,
 * and whenever a horizontal neighbour changes, updateRoofShape keeps the block in the family of
 * its current shape, slope or ridge, and picks a new shape within that family. Slope shapes look
 * at the blocks in front and behind for a perpendicular slope that forms an outer or inner corner.
 * Ridge shapes count ridge neighbours on all four sides and set both SHAPE and FACING. Outline
 * shapes are built once into maps keyed by direction, and updateRidgeShape and getRoofShape are
 * shared with ShingleTopRoofBlock.
 */
package com.bralevo.chiseledroofs.block;

import com.mojang.serialization.MapCodec;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class ShingleRoofBlock extends HorizontalDirectionalBlock {
    /**
     * Builds the block from its properties alone, which is the form codec() returns.
     */
    public static final MapCodec<ShingleRoofBlock> CODEC = simpleCodec(ShingleRoofBlock::new);
    public static final EnumProperty<RoofShape> SHAPE = EnumProperty.create("shape", RoofShape.class);
    /**
     * Each map holds one model outline rotated to every horizontal direction, and
     * shapeForModelRotation picks the entry to use.
     */
    private static final Map<Direction, VoxelShape> STRAIGHT_SLOPE_SHAPES = Shapes.rotateHorizontal(createStraightSlopeShape());
    private static final Map<Direction, VoxelShape> INNER_SLOPE_SHAPES = Shapes.rotateHorizontal(createInnerSlopeShape());
    private static final Map<Direction, VoxelShape> OUTER_SLOPE_SHAPES = Shapes.rotateHorizontal(createOuterSlopeShape());
    /**
     * A true flag narrows the ridge on that side. The isolated ridge narrows on all four sides,
     * and the X ridge narrows on none.
     */
    private static final Map<Direction, VoxelShape> ISOLATED_RIDGE_SHAPES = Shapes.rotateHorizontal(createRidgeShape(true, true, true, true));
    private static final Map<Direction, VoxelShape> END_RIDGE_SHAPES = Shapes.rotateHorizontal(createRidgeShape(true, true, true, false));
    private static final Map<Direction, VoxelShape> STRAIGHT_RIDGE_SHAPES = Shapes.rotateHorizontal(createRidgeShape(true, false, true, false));
    private static final Map<Direction, VoxelShape> CORNER_RIDGE_SHAPES = Shapes.rotateHorizontal(createRidgeShape(false, false, true, true));
    private static final Map<Direction, VoxelShape> T_RIDGE_SHAPES = Shapes.rotateHorizontal(createRidgeShape(false, false, true, false));
    private static final Map<Direction, VoxelShape> X_RIDGE_SHAPES = Shapes.rotateHorizontal(createRidgeShape(false, false, false, false));

    public ShingleRoofBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.EAST)
                .setValue(SHAPE, RoofShape.STRAIGHT));
    }

    @Override
    public MapCodec<ShingleRoofBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // A newly placed block always starts as a straight slope facing the player's horizontal
        // direction, so updateRoofShape takes the slope path for it.
        BlockState state = this.defaultBlockState()
                .setValue(FACING, context.getHorizontalDirection())
                .setValue(SHAPE, RoofShape.STRAIGHT);
        return updateRoofShape(state, context.getLevel(), context.getClickedPos());
    }

    @Override
    protected BlockState updateShape(
            BlockState state,
            LevelReader level,
            ScheduledTickAccess scheduledTickAccess,
            BlockPos position,
            Direction direction,
            BlockPos neighborPosition,
            BlockState neighborState,
            RandomSource random
    ) {
        // Only horizontal neighbours affect roof shapes, so a change above or below falls through
        // to the default handling.
        if (direction.getAxis().isHorizontal()) {
            return updateRoofShape(state, level, position);
        }

        return super.updateShape(state, level, scheduledTickAccess, position, direction, neighborPosition, neighborState, random);
    }

    private static BlockState updateRoofShape(BlockState state, BlockGetter level, BlockPos position) {
        // The current shape decides which algorithm runs, so this method never moves a block
        // between slope and ridge shapes.
        return state.getValue(SHAPE).isRidge()
                ? updateRidgeShape(state, level, position)
                : updateSlopeShape(state, level, position);
    }

    /**
     * The block in front of this one, along FACING, is checked first for an outer corner, and the
     * block behind is checked next for an inner corner.
     */
    private static BlockState updateSlopeShape(BlockState state, BlockGetter level, BlockPos position) {
        Direction direction = state.getValue(FACING);
        BlockState frontState = level.getBlockState(position.relative(direction));
        if (isCompatibleSlope(frontState)) {
            Direction frontDirection = frontState.getValue(FACING);
            // The corner is refused when the block on the far side is a slope facing the same way
            // as this one, so a run of parallel slopes stays straight.
            if (frontDirection.getAxis() != direction.getAxis() && canTakeSlopeShape(state, level, position, frontDirection.getOpposite())) {
                // For example, facing NORTH with a front slope facing WEST, which is NORTH turned
                // counter-clockwise, gives OUTER_LEFT, while a front slope facing EAST gives
                // OUTER_RIGHT.
                RoofShape shape = frontDirection == direction.getCounterClockWise() ? RoofShape.OUTER_LEFT : RoofShape.OUTER_RIGHT;
                return state.setValue(SHAPE, shape);
            }
        }

        // The back is reached only when no outer corner formed, so the front wins when both sides
        // qualify.
        BlockState backState = level.getBlockState(position.relative(direction.getOpposite()));
        if (isCompatibleSlope(backState)) {
            Direction backDirection = backState.getValue(FACING);
            if (backDirection.getAxis() != direction.getAxis() && canTakeSlopeShape(state, level, position, backDirection)) {
                // For example, facing NORTH with a back slope facing WEST gives INNER_LEFT, while
                // a back slope facing EAST gives INNER_RIGHT.
                RoofShape shape = backDirection == direction.getCounterClockWise() ? RoofShape.INNER_LEFT : RoofShape.INNER_RIGHT;
                return state.setValue(SHAPE, shape);
            }
        }

        // This also turns a former corner back into a straight slope once its neighbours no longer
        // qualify.
        return state.setValue(SHAPE, RoofShape.STRAIGHT);
    }

    private static boolean canTakeSlopeShape(BlockState state, BlockGetter level, BlockPos position, Direction direction) {
        BlockState otherState = level.getBlockState(position.relative(direction));
        // A neighbour that is not a slope roof, including a ridge, never blocks a corner.
        return !isCompatibleSlope(otherState) || otherState.getValue(FACING) != state.getValue(FACING);
    }

    private static boolean isCompatibleSlope(BlockState otherState) {
        // Ridges are excluded, so slopes never form corners against a ridge.
        return isAdaptiveRoof(otherState) && !otherState.getValue(SHAPE).isRidge();
    }

    static BlockState updateRidgeShape(BlockState state, BlockGetter level, BlockPos position) {
        // A manually straightened ridge keeps its shape and facing whatever its neighbours are;
        // toggleEndStyle is what moves a block out of this state.
        if (state.getValue(SHAPE) == RoofShape.RIDGE_MANUAL_STRAIGHT) {
            return state;
        }

        // Only ridge roofs of either block type count as connections, so an adjacent slope counts
        // as no connection.
        boolean north = isCompatibleRidge(level.getBlockState(position.north()));
        boolean east = isCompatibleRidge(level.getBlockState(position.east()));
        boolean south = isCompatibleRidge(level.getBlockState(position.south()));
        boolean west = isCompatibleRidge(level.getBlockState(position.west()));
        int connectionCount = (north ? 1 : 0) + (east ? 1 : 0) + (south ? 1 : 0) + (west ? 1 : 0);

        if (connectionCount == 0) {
            return state.setValue(SHAPE, RoofShape.RIDGE_ISOLATED);
        }

        // FACING points toward the single connected neighbour. For example, a ridge connected only
        // to the east becomes RIDGE_END facing EAST.
        if (connectionCount == 1) {
            return state.setValue(SHAPE, RoofShape.RIDGE_END)
                    .setValue(FACING, connectedDirection(north, east, south, west));
        }

        // Two connections with north equal to south means an opposite pair: north and south give
        // FACING SOUTH, and east and west give EAST.
        if (connectionCount == 2 && north == south) {
            Direction direction = north ? Direction.SOUTH : Direction.EAST;
            return state.setValue(SHAPE, RoofShape.RIDGE_STRAIGHT)
                    .setValue(FACING, direction);
        }

        // Any two connections that reach this point are adjacent sides, which makes a corner.
        if (connectionCount == 2) {
            return state.setValue(SHAPE, RoofShape.RIDGE_CORNER)
                    .setValue(FACING, cornerFacing(north, east, south, west));
        }

        // For a T junction, FACING records which side is missing, as computed by missingDirection.
        if (connectionCount == 3) {
            return state.setValue(SHAPE, RoofShape.RIDGE_T)
                    .setValue(FACING, missingDirection(north, east, south, west));
        }

        // Reached only with all four sides connected.
        return state.setValue(SHAPE, RoofShape.RIDGE_X);
    }

    private static boolean isCompatibleRidge(BlockState otherState) {
        return isAdaptiveRoof(otherState) && otherState.getValue(SHAPE).isRidge();
    }

    private static boolean isAdaptiveRoof(BlockState state) {
        Block block = state.getBlock();
        return block instanceof ShingleRoofBlock || block instanceof ShingleTopRoofBlock;
    }

    /**
     * Called with exactly one flag set. It checks north, east and south in turn and falls back to
     * west.
     */
    private static Direction connectedDirection(boolean north, boolean east, boolean south, boolean west) {
        if (north) {
            return Direction.NORTH;
        }
        if (east) {
            return Direction.EAST;
        }
        return south ? Direction.SOUTH : Direction.WEST;
    }

    /**
     * Maps each pair of adjacent sides to the later side going clockwise: north and east give
     * EAST, east and south give SOUTH, south and west give WEST, and west and north give NORTH.
     */
    private static Direction cornerFacing(boolean north, boolean east, boolean south, boolean west) {
        if (north && east) {
            return Direction.EAST;
        }
        if (east && south) {
            return Direction.SOUTH;
        }
        return south && west ? Direction.WEST : Direction.NORTH;
    }

    /**
     * Called with exactly three flags set. Returns the side counter-clockwise of the missing one:
     * a missing north gives WEST, east gives NORTH, south gives EAST, and west gives SOUTH.
     */
    private static Direction missingDirection(boolean north, boolean east, boolean south, boolean west) {
        if (!north) {
            return Direction.WEST;
        }
        if (!east) {
            return Direction.NORTH;
        }
        return !south ? Direction.EAST : Direction.SOUTH;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos position, CollisionContext context) {
        return getRoofShape(state);
    }

    /**
     * Each case picks a base outline and the number of extra clockwise quarter turns to apply on
     * top of FACING.
     */
    static VoxelShape getRoofShape(BlockState state) {
        Direction direction = state.getValue(FACING);
        return switch (state.getValue(SHAPE)) {
            case STRAIGHT -> shapeForModelRotation(STRAIGHT_SLOPE_SHAPES, direction, 0);
            // Left variants reuse the right-hand outline turned three quarter turns, which equals
            // one counter-clockwise turn.
            case INNER_LEFT -> shapeForModelRotation(INNER_SLOPE_SHAPES, direction, 3);
            case INNER_RIGHT -> shapeForModelRotation(INNER_SLOPE_SHAPES, direction, 0);
            case OUTER_LEFT -> shapeForModelRotation(OUTER_SLOPE_SHAPES, direction, 3);
            case OUTER_RIGHT -> shapeForModelRotation(OUTER_SLOPE_SHAPES, direction, 0);
            case RIDGE_ISOLATED -> shapeForModelRotation(ISOLATED_RIDGE_SHAPES, direction, 0);
            case RIDGE_END -> shapeForModelRotation(END_RIDGE_SHAPES, direction, 2);
            case RIDGE_STRAIGHT, RIDGE_MANUAL_STRAIGHT -> shapeForModelRotation(STRAIGHT_RIDGE_SHAPES, direction, 0);
            case RIDGE_CORNER -> shapeForModelRotation(CORNER_RIDGE_SHAPES, direction, 0);
            case RIDGE_T -> shapeForModelRotation(T_RIDGE_SHAPES, direction, 0);
            case RIDGE_X -> shapeForModelRotation(X_RIDGE_SHAPES, direction, 0);
        };
    }

    /**
     * The lookup turns FACING one step counter-clockwise and then applies the given clockwise
     * turns. For example, EAST with 3 turns goes to NORTH, then EAST, SOUTH and WEST, and looks up
     * the WEST entry; with 0 turns, EAST looks up NORTH.
     */
    private static VoxelShape shapeForModelRotation(Map<Direction, VoxelShape> rotatedShapes, Direction direction, int clockwiseQuarterTurns) {
        Direction modelRotation = direction.getCounterClockWise();
        for (int i = 0; i < clockwiseQuarterTurns; i++) {
            modelRotation = modelRotation.getClockWise();
        }
        return rotatedShapes.get(modelRotation);
    }

    /**
     * Builds eight steps, each 2 pixels tall, whose lower x edge rises with height. For example,
     * step 3 spans y 6 to 8 and x 6 to 16, so the stack climbs toward +x before rotation.
     */
    private static VoxelShape createStraightSlopeShape() {
        VoxelShape shape = Shapes.empty();
        for (int i = 0; i < 8; i++) {
            double y = i * 2.0D;
            shape = Shapes.or(shape, Block.box(y, y, 0.0D, 16.0D, y + 2.0D, 16.0D));
        }
        return shape;
    }

    /**
     * Joins the straight staircase with the same staircase climbing toward +z, which fills in the
     * inner corner.
     */
    private static VoxelShape createInnerSlopeShape() {
        VoxelShape shape = Shapes.empty();
        for (int i = 0; i < 8; i++) {
            double y = i * 2.0D;
            shape = Shapes.or(
                    shape,
                    Block.box(y, y, 0.0D, 16.0D, y + 2.0D, 16.0D),
                    Block.box(0.0D, y, y, 16.0D, y + 2.0D, 16.0D)
            );
        }
        return shape;
    }

    /**
     * Each step is cut on x and z at the same time. For example, the top step covers only x and z
     * from 14 to 16, which gives the outer corner.
     */
    private static VoxelShape createOuterSlopeShape() {
        VoxelShape shape = Shapes.empty();
        for (int i = 0; i < 8; i++) {
            double y = i * 2.0D;
            shape = Shapes.or(shape, Block.box(y, y, y, 16.0D, y + 2.0D, 16.0D));
        }
        return shape;
    }

    /**
     * Stacks six bands, each 2 pixels tall and narrower than the one below, up to y 12. A true
     * flag limits the band on that side, and a false flag lets it run to the block edge. For
     * example, the third band with only north true spans z 4 to 16 and the full width in x.
     */
    private static VoxelShape createRidgeShape(boolean north, boolean east, boolean south, boolean west) {
        VoxelShape shape = Shapes.empty();
        double[][] bands = {
                {0.0D, 2.0D, 0.0D, 16.0D},
                {2.0D, 4.0D, 2.0D, 14.0D},
                {4.0D, 6.0D, 4.0D, 12.0D},
                {6.0D, 8.0D, 6.0D, 10.0D},
                {8.0D, 10.0D, 7.0D, 9.0D},
                {10.0D, 12.0D, 7.5D, 8.5D}
        };
        for (double[] band : bands) {
            double minY = band[0];
            double maxY = band[1];
            double sideMin = band[2];
            double sideMax = band[3];
            double minX = west ? sideMin : 0.0D;
            double maxX = east ? sideMax : 16.0D;
            double minZ = north ? sideMin : 0.0D;
            double maxZ = south ? sideMax : 16.0D;
            shape = Shapes.or(shape, Block.box(minX, minY, minZ, maxX, maxY, maxZ));
        }
        return shape;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // ShingleTopRoofBlock registers the same pair of properties, so the shared helpers can
        // read both values on either block.
        builder.add(FACING, SHAPE);
    }
}
