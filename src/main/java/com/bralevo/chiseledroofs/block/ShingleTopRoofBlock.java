/*
 * A roof block that only ever takes ridge shapes. Placement starts from RIDGE_ISOLATED and runs
 * ShingleRoofBlock.updateRidgeShape, and so does every horizontal neighbour change; the outline
 * comes from ShingleRoofBlock.getRoofShape. It reuses ShingleRoofBlock.SHAPE, so the two block
 * types can read each other's ridge state when they connect. toggleEndStyle switches a ridge end
 * to a fixed straight ridge and back, and returns empty for any other shape.
 */
package com.bralevo.chiseledroofs.block;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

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
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class ShingleTopRoofBlock extends HorizontalDirectionalBlock {
    public static final MapCodec<ShingleTopRoofBlock> CODEC = simpleCodec(ShingleTopRoofBlock::new);

    public ShingleTopRoofBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default is a lone ridge, and SHAPE is the shared property registered in
        // createBlockStateDefinition.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.EAST)
                .setValue(ShingleRoofBlock.SHAPE, RoofShape.RIDGE_ISOLATED));
    }

    @Override
    public MapCodec<ShingleTopRoofBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The player's facing survives only when updateRidgeShape leaves FACING alone, which
        // happens for the isolated and X results.
        BlockState state = this.defaultBlockState()
                .setValue(FACING, context.getHorizontalDirection())
                .setValue(ShingleRoofBlock.SHAPE, RoofShape.RIDGE_ISOLATED);
        return ShingleRoofBlock.updateRidgeShape(state, context.getLevel(), context.getClickedPos());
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
        // A change above or below does not affect ridges and goes to the default handling.
        if (direction.getAxis().isHorizontal()) {
            return ShingleRoofBlock.updateRidgeShape(state, level, position);
        }

        return super.updateShape(state, level, scheduledTickAccess, position, direction, neighborPosition, neighborState, random);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos position, CollisionContext context) {
        return ShingleRoofBlock.getRoofShape(state);
    }

    /**
     * Returns the new state for the caller to apply; the level itself is only read.
     */
    public static Optional<BlockState> toggleEndStyle(BlockState state, BlockGetter level, BlockPos position) {
        RoofShape shape = state.getValue(ShingleRoofBlock.SHAPE);
        if (shape == RoofShape.RIDGE_END) {
            Direction facing = state.getValue(FACING);
            // For example, an end facing NORTH or SOUTH becomes a manual straight ridge facing
            // SOUTH, the same facing that updateRidgeShape gives a north-south straight ridge,
            // while an end on the X axis uses EAST.
            Direction manualStraightFacing = facing.getAxis() == Direction.Axis.Z ? Direction.SOUTH : Direction.EAST;
            return Optional.of(state.setValue(FACING, manualStraightFacing)
                    .setValue(ShingleRoofBlock.SHAPE, RoofShape.RIDGE_MANUAL_STRAIGHT));
        }

        if (shape == RoofShape.RIDGE_MANUAL_STRAIGHT) {
            // Setting RIDGE_END first takes the block out of the manual state, so updateRidgeShape
            // recomputes it from its neighbours, which can give any ridge shape, not only an end.
            BlockState endState = state.setValue(ShingleRoofBlock.SHAPE, RoofShape.RIDGE_END);
            return Optional.of(ShingleRoofBlock.updateRidgeShape(endState, level, position));
        }

        // Slope shapes and the other ridge shapes cannot be toggled.
        return Optional.empty();
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Only the shared SHAPE and FACING are stored, matching what the ShingleRoofBlock helpers
        // read.
        builder.add(FACING, ShingleRoofBlock.SHAPE);
    }
}
