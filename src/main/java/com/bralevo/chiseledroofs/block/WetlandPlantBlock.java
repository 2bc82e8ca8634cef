/*
 * Grows a plant from one to three blocks tall across ages 0 to 4, where every block of one plant
 * carries the same age and a segment value of bottom, middle or top, and uses the sugar cane
 * support tags for its base. The bottom segment acts as the root: only it random-ticks, only it is
 * checked against the ground, and growth, bone meal and player drops are all routed to it through
 * findRoot. Growth rewrites the whole column through placePlant. canSurvive checks each segment
 * against its neighbours, so a broken or mismatched column is cleared by scheduled ticks.
 */
package com.bralevo.chiseledroofs.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public final class WetlandPlantBlock
        extends Block
        implements BonemealableBlock, SimpleWaterloggedBlock {
    /**
     * Age also fixes height via heightForAge: 0 gives one block, 1 and 2 give two, and 3 and 4
     * give three.
     */
    public static final IntegerProperty AGE = BlockStateProperties.AGE_4;
    public static final EnumProperty<PlantSegment> SEGMENT = EnumProperty.create("segment", PlantSegment.class);
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    /**
     * Every segment of an age 0 plant uses the half-height column; from age 1 on, each segment is
     * a full 14-wide column.
     */
    private static final VoxelShape YOUNG_SHAPE = Block.column(14.0, 0.0, 8.0);
    private static final VoxelShape FULL_SHAPE = Block.column(14.0, 0.0, 16.0);

    public WetlandPlantBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(AGE, 0)
                .setValue(SEGMENT, PlantSegment.BOTTOM)
                .setValue(WATERLOGGED, false));
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        FluidState replacedFluid = context.getLevel().getFluidState(context.getClickedPos());
        // Only a water source counts, so placing into flowing water gives a dry plant.
        BlockState placedState = this.defaultBlockState().setValue(WATERLOGGED, replacedFluid.isSourceOfType(Fluids.WATER));
        // The default state is an age 0 bottom, so this only checks the base; returning null
        // cancels the placement.
        return placedState.canSurvive(context.getLevel(), context.getClickedPos()) ? placedState : null;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.getValue(AGE) == 0 ? YOUNG_SHAPE : FULL_SHAPE;
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        int age = state.getValue(AGE);
        return switch (state.getValue(SEGMENT)) {
            // A bottom must stand on a valid base and carry exactly the upper segments its age
            // calls for.
            case BOTTOM -> this.hasValidBase(state, level, pos) && this.hasExpectedUpperSegments(level, pos, age);
            // A middle exists only in a three-tall plant, so it needs age 3 or 4 and a matching
            // bottom and top around it.
            case MIDDLE -> age >= 3
                    && this.isMatchingSegment(level.getBlockState(pos.below()), age, PlantSegment.BOTTOM)
                    && this.isMatchingSegment(level.getBlockState(pos.above()), age, PlantSegment.TOP);
            case TOP -> {
                // At age 3 or 4 a top sits on a middle, and at age 1 or 2 directly on the bottom;
                // an age 0 top never survives.
                PlantSegment expectedBelow = heightForAge(age) == 3 ? PlantSegment.MIDDLE : PlantSegment.BOTTOM;
                yield age >= 1 && this.isMatchingSegment(level.getBlockState(pos.below()), age, expectedBelow);
            }
        };
    }

    /**
     * The base block must be tagged; a waterlogged root then passes at once, while a dry one needs
     * a tagged fluid or block beside the base on one of the four horizontal sides.
     */
    private boolean hasValidBase(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos basePosition = pos.below();
        BlockState baseState = level.getBlockState(basePosition);
        if (!baseState.is(BlockTags.SUPPORTS_SUGAR_CANE)) {
            return false;
        }
        if (state.getValue(WATERLOGGED)) {
            return true;
        }
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos adjacentPosition = basePosition.relative(direction);
            if (level.getFluidState(adjacentPosition).is(FluidTags.SUPPORTS_SUGAR_CANE_ADJACENTLY)
                    || level.getBlockState(adjacentPosition).is(BlockTags.SUPPORTS_SUGAR_CANE_ADJACENTLY)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: age 2 gives height 2, so the block above the root must be an age 2 top.
     */
    private boolean hasExpectedUpperSegments(LevelReader level, BlockPos rootPosition, int age) {
        int height = heightForAge(age);
        if (height == 1) {
            return true;
        }
        if (height == 2) {
            return this.isMatchingSegment(level.getBlockState(rootPosition.above()), age, PlantSegment.TOP);
        }
        return this.isMatchingSegment(level.getBlockState(rootPosition.above()), age, PlantSegment.MIDDLE)
                && this.isMatchingSegment(level.getBlockState(rootPosition.above(2)), age, PlantSegment.TOP);
    }

    /**
     * Requiring equal age means a segment left at an older age breaks the column, so all segments
     * must change age together.
     */
    private boolean isMatchingSegment(BlockState state, int age, PlantSegment segment) {
        return state.is(this)
                && state.getValue(AGE) == age
                && state.getValue(SEGMENT) == segment;
    }

    @Override
    protected BlockState updateShape(
            BlockState state,
            LevelReader level,
            ScheduledTickAccess ticks,
            BlockPos pos,
            Direction directionToNeighbour,
            BlockPos neighbourPos,
            BlockState neighbourState,
            RandomSource random) {
        // A waterlogged segment keeps its water flowing into neighbours by scheduling a water
        // tick.
        if (state.getValue(WATERLOGGED)) {
            ticks.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
        }
        // Removal is deferred to tick rather than returning air here, so the segment decides there
        // whether to drop; each removal then updates the next segment, which fails in turn.
        if (!state.canSurvive(level, pos)) {
            ticks.scheduleTick(pos, this, 1);
        }
        return super.updateShape(state, level, ticks, pos, directionToNeighbour, neighbourPos, neighbourState, random);
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!state.canSurvive(level, pos)) {
            // Only the bottom drops, so a collapsing column yields drops from its root position
            // alone.
            boolean dropPlant = state.getValue(SEGMENT) == PlantSegment.BOTTOM;
            level.destroyBlock(pos, dropPlant);
        }
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        // Roots that can no longer grow, at age 4 or a dry age 3, stop random-ticking.
        return state.getValue(SEGMENT) == PlantSegment.BOTTOM && canAdvanceAge(state);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Growth needs raw light of at least 9 and then passes a one-in-four roll.
        if (level.getRawBrightness(pos, 0) >= 9 && random.nextInt(4) == 0) {
            this.advancePlant(level, pos, state);
        }
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
        // Bone meal on any segment resolves to the root first; a missing root makes the target
        // invalid.
        RootState rootState = this.findRoot(level, pos, state);
        return rootState != null
                && rootState.state().getValue(AGE) < 4
                && this.canAdvance(level, rootState.position(), rootState.state());
    }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
        // Bone meal always succeeds once isValidBonemealTarget has accepted the target.
        return true;
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        RootState rootState = this.findRoot(level, pos, state);
        if (rootState != null) {
            this.advancePlant(level, rootState.position(), rootState.state());
        }
    }

    /**
     * Rechecks canAdvance because random ticks call this without a prior check; neighbour updates
     * let the surrounding blocks react to the new column.
     */
    private void advancePlant(ServerLevel level, BlockPos rootPosition, BlockState rootState) {
        if (!this.canAdvance(level, rootPosition, rootState)) {
            return;
        }
        this.placePlant(
                level,
                rootPosition,
                rootState.getValue(AGE) + 1,
                rootState.getValue(WATERLOGGED),
                Block.UPDATE_CLIENTS | Block.UPDATE_NEIGHBORS);
    }

    /**
     * Each position the next height occupies above the root must be air or this block. Example:
     * age 2 to 3 gives height 3, so offsets 1 and 2 are checked.
     */
    private boolean canAdvance(LevelReader level, BlockPos rootPosition, BlockState rootState) {
        if (!canAdvanceAge(rootState)) {
            return false;
        }
        int nextAge = rootState.getValue(AGE) + 1;
        int newHeight = heightForAge(nextAge);
        for (int offset = 1; offset < newHeight; offset++) {
            BlockState existingState = level.getBlockState(rootPosition.above(offset));
            if (!existingState.isAir() && !existingState.is(this)) {
                return false;
            }
        }
        return true;
    }

    // The final growth stage is only reachable while the root is waterlogged.
    private static boolean canAdvanceAge(BlockState rootState) {
        // Example: a dry age 3 root yields false, while a waterlogged one may reach 4.
        int age = rootState.getValue(AGE);
        return age < 3 || age == 3 && rootState.getValue(WATERLOGGED);
    }

    /**
     * Returns null when the block at the computed root position is not a bottom of this plant.
     */
    private @Nullable RootState findRoot(LevelReader level, BlockPos pos, BlockState state) {
        // Distance from this segment down to the bottom segment.
        int segmentOffset = switch (state.getValue(SEGMENT)) {
            case BOTTOM -> 0;
            case MIDDLE -> 1;
            // A top's distance depends on height: age 1 or 2 gives 1, age 3 or 4 gives 2.
            case TOP -> heightForAge(state.getValue(AGE)) - 1;
        };
        BlockPos rootPosition = pos.below(segmentOffset);
        BlockState rootState = level.getBlockState(rootPosition);
        return rootState.is(this) && rootState.getValue(SEGMENT) == PlantSegment.BOTTOM
                ? new RootState(rootPosition, rootState)
                : null;
    }

    /**
     * Places a whole plant at a given age in one step and reports whether it did.
     */
    public boolean placeGeneratedPlant(LevelAccessor level, BlockPos rootPosition, int age, boolean waterlogged) {
        // Age 4 is refused when dry, matching canAdvanceAge, under which growth never reaches it
        // without water.
        if (age == 4 && !waterlogged) {
            return false;
        }

        int height = heightForAge(age);
        for (int offset = 1; offset < height; offset++) {
            // Unlike canAdvance, existing plant blocks also block this placement; every upper
            // position must be air.
            if (!level.getBlockState(rootPosition.above(offset)).isAir()) {
                return false;
            }
        }

        BlockState rootState = plantState(age, PlantSegment.BOTTOM, waterlogged);
        if (!this.hasValidBase(rootState, level, rootPosition)) {
            return false;
        }

        // Only clients are updated here, so neighbours get no shape updates from this placement.
        this.placePlant(level, rootPosition, age, waterlogged, Block.UPDATE_CLIENTS);
        return true;
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // On the server, the whole plant drops once, using the root's state and position and the
        // player's main-hand item, before the other segments are removed.
        if (!level.isClientSide()) {
            RootState rootState = this.findRoot(level, pos, state);
            if (rootState != null) {
                if (!player.preventsBlockDrops()) {
                    dropResources(rootState.state(), level, rootState.position(), null, player, player.getMainHandItem());
                }
                this.removeOtherSegments(level, rootState, pos);
            }
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, ItemStack tool) {
        // Passing air makes the base drop step yield nothing for the broken segment, since drops
        // were already made from the root.
        super.playerDestroy(level, player, pos, Blocks.AIR.defaultBlockState(), blockEntity, tool);
    }

    /**
     * Walks the column top down, leaving the segment the player breaks to the normal break path
     * and skipping any position that is no longer a matching segment.
     */
    private void removeOtherSegments(Level level, RootState rootState, BlockPos destroyedPosition) {
        int age = rootState.state().getValue(AGE);
        int height = heightForAge(age);
        for (int offset = height - 1; offset >= 0; offset--) {
            BlockPos segmentPosition = rootState.position().above(offset);
            PlantSegment expectedSegment = segmentForOffset(height, offset);
            if (segmentPosition.equals(destroyedPosition)
                    || !this.isMatchingSegment(level.getBlockState(segmentPosition), age, expectedSegment)) {
                continue;
            }
            BlockState segmentState = level.getBlockState(segmentPosition);
            // A segment holding water leaves a water source behind instead of air.
            BlockState replacementState = segmentState.getFluidState().is(Fluids.WATER)
                    ? Blocks.WATER.defaultBlockState()
                    : Blocks.AIR.defaultBlockState();
            // Drops are suppressed so these segments add nothing to the single drop made from the
            // root.
            level.setBlock(segmentPosition, replacementState,
                    Block.UPDATE_SUPPRESS_DROPS | Block.UPDATE_CLIENTS | Block.UPDATE_NEIGHBORS);
        }
    }

    /**
     * Every segment of the new height is written top first in one call, so any survival tick
     * scheduled while ages were mixed runs on a finished column.
     */
    private void placePlant(LevelAccessor level, BlockPos rootPosition, int age, boolean waterlogged, int updateFlags) {
        int height = heightForAge(age);
        for (int offset = height - 1; offset >= 0; offset--) {
            PlantSegment segment = segmentForOffset(height, offset);
            // Only the root takes the water flag given; an upper segment keeps the water it holds.
            BlockPos segmentPosition = rootPosition.above(offset);
            level.setBlock(segmentPosition, plantState(age, segment, offset == 0 ? waterlogged
                    : level.getFluidState(segmentPosition).isSourceOfType(Fluids.WATER)), updateFlags);
        }
    }

    private BlockState plantState(int age, PlantSegment segment, boolean waterlogged) {
        return this.defaultBlockState()
                .setValue(AGE, age)
                .setValue(SEGMENT, segment)
                .setValue(WATERLOGGED, waterlogged);
    }

    /**
     * Example: age 3 and age 4 both give 3.
     */
    public static int heightForAge(int age) {
        return age == 0 ? 1 : age <= 2 ? 2 : 3;
    }

    /**
     * Example: height 3 maps offsets 0, 1 and 2 to bottom, middle and top; height 2 has no middle.
     */
    private static PlantSegment segmentForOffset(int height, int offset) {
        if (offset == 0) {
            return PlantSegment.BOTTOM;
        }
        return offset == height - 1 ? PlantSegment.TOP : PlantSegment.MIDDLE;
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        // A waterlogged state reports a still water source, which the water ticks and the water
        // check in removeOtherSegments read.
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AGE, SEGMENT, WATERLOGGED);
    }

    /**
     * Pairs a root's position with its state so callers can grow or drop from it without reading
     * the level again.
     */
    private record RootState(BlockPos position, BlockState state) {
    }
}
