/*
 * A pillar block that dries in the sun and can be waxed with a honeycomb. Its state holds a drying
 * counter from 0 to 9. Each random tick in direct daylight raises the counter by one, and a tick
 * at the highest value replaces the block with the dry block. A honeycomb swaps the block for the
 * waxed block at once. Both target blocks come from suppliers that are resolved only when the swap
 * happens, and each swap copies the pillar axis onto the new block.
 */
package com.bralevo.chiseledroofs.block;

import java.util.function.Supplier;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;

public final class DryingReedBlock extends RotatedPillarBlock {
    /**
     * Has ten values, 0 to 9, and randomTick treats the highest value as the last step before
     * conversion.
     */
    public static final IntegerProperty DRYING_PROGRESS = IntegerProperty.create("drying_progress", 0, 9);
    /**
     * Resolved with get() only when drying completes, so the target block is looked up at that
     * moment rather than in the constructor.
     */
    private final Supplier<? extends Block> dryBlock;
    private final Supplier<? extends Block> waxedBlock;

    public DryingReedBlock(Supplier<? extends Block> dryBlock, Supplier<? extends Block> waxedBlock, BlockBehaviour.Properties properties) {
        super(properties);
        this.dryBlock = dryBlock;
        this.waxedBlock = waxedBlock;
        // Newly created reeds start with no drying progress.
        this.registerDefaultState(this.stateDefinition.any().setValue(DRYING_PROGRESS, 0));
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos position, RandomSource random) {
        // Outside daytime sun the counter is left as it is, so drying pauses rather than resets.
        if (!isInDirectSunlight(level, position)) {
            return;
        }

        int dryingProgress = state.getValue(DRYING_PROGRESS);
        // size() - 1 is 9 here. For example, a tick at 8 writes 9, and the next sunny tick at 9
        // replaces the block.
        if (dryingProgress == DRYING_PROGRESS.getPossibleValues().size() - 1) {
            // The axis is copied so that a horizontal reed stays horizontal after it turns into
            // the dry block.
            level.setBlockAndUpdate(
                    position,
                    this.dryBlock.get().defaultBlockState().setValue(AXIS, state.getValue(AXIS))
            );
            return;
        }

        // UPDATE_CLIENTS sends the new progress to clients without causing neighbour updates.
        level.setBlock(position, state.setValue(DRYING_PROGRESS, dryingProgress + 1), Block.UPDATE_CLIENTS);
    }

    @Override
    protected InteractionResult useItemOn(
            ItemStack itemStack,
            BlockState state,
            Level level,
            BlockPos position,
            Player player,
            InteractionHand hand,
            BlockHitResult hitResult
    ) {
        // Any item other than a honeycomb falls back to the default interaction.
        if (!itemStack.is(Items.HONEYCOMB)) {
            return super.useItemOn(itemStack, state, level, position, player, hand, hitResult);
        }

        // The advancement trigger needs a server player, so it fires only on the server side.
        if (player instanceof ServerPlayer serverPlayer) {
            CriteriaTriggers.ITEM_USED_ON_BLOCK.trigger(serverPlayer, position, itemStack);
        }

        // Waxing discards any drying progress, and only the axis carries over to the waxed block.
        BlockState waxedState = this.waxedBlock.get().defaultBlockState().setValue(AXIS, state.getValue(AXIS));
        itemStack.consume(1, player);
        level.setBlock(position, waxedState, Block.UPDATE_ALL);
        // The game event and the wax level event let listeners and nearby clients react to the
        // change; the trailing 0 is the event's data argument.
        level.gameEvent(GameEvent.BLOCK_CHANGE, position, GameEvent.Context.of(player, waxedState));
        level.levelEvent(player, LevelEvent.PARTICLES_AND_SOUND_WAX_ON, position, 0);
        return InteractionResult.SUCCESS;
    }

    /**
     * All four conditions must hold: daytime, a dimension with skylight, open sky above the block,
     * and no rain at the position above.
     */
    private static boolean isInDirectSunlight(ServerLevel level, BlockPos position) {
        // The first half of each 24000-tick day cycle is daytime
        long dayTime = Math.floorMod(level.getOverworldClockTime(), 24000L);
        return dayTime < 12000L && level.dimensionType().hasSkyLight() && level.canSeeSky(position.above()) && !level.isRainingAt(position.above());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(DRYING_PROGRESS);
    }
}
