/*
 * Checks the drying reed block in a fresh level for each case. reedAfterTicks places an X-axis
 * reed block at POS, applies one change to the level, then feeds it random ticks only while its
 * state still ticks. The cases cover progress counting up in daylight, the switch to the dry block
 * with its axis kept, no progress at night, in rain, under a solid block or without skylight, and
 * honeycomb waxing, which stops the ticks.
 */
package com.bralevo.chiseledroofs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bralevo.chiseledroofs.block.DryingReedBlock;

import example.ModStart;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DryingReedTest {
    static final BlockPos POS = new BlockPos(3, 70, -2);

    @BeforeAll
    static void startFabric() throws Exception {
        ModStart.startFabric();
    }

    /** A reed block with an X axis on its own by day, changed as given, after the given random ticks. */
    static BlockState reedAfterTicks(int ticks, Consumer<ServerLevel> change) {
        ServerLevel level = new ServerLevel();
        level.setBlock(POS, FabricStartTest.block("reed_block").defaultBlockState()
                .setValue(RotatedPillarBlock.AXIS, Direction.Axis.X), Block.UPDATE_ALL);
        change.accept(level);
        for (int tick = 0; tick < ticks; tick++) {
            BlockState state = level.getBlockState(POS);
            // Once the block has turned dry it no longer ticks randomly, so the remaining passes
            // of the loop call nothing.
            if (state.isRandomlyTicking()) {
                state.randomTick(level, POS, level.random);
            }
        }
        return level.getBlockState(POS);
    }

    @Test
    void sunlitRandomTicksDryTheReedBlockKeepingItsAxis() {
        // The clock is set 11999 ticks into the second day. Nine sunlit steps leave a reed_block
        // with progress 9, and in the next case a tenth step under the default clock turns it into
        // dry_reed_block.
        BlockState state = reedAfterTicks(9, level -> level.clockTime = 24000L + 11999L);
        assertEquals(FabricStartTest.block("reed_block"), state.getBlock());
        assertEquals(9, state.getValue(DryingReedBlock.DRYING_PROGRESS));

        state = reedAfterTicks(10, level -> { });
        assertEquals(FabricStartTest.block("dry_reed_block"), state.getBlock());
        assertEquals(Direction.Axis.X, state.getValue(RotatedPillarBlock.AXIS));
        assertFalse(state.isRandomlyTicking());
    }

    @Test
    void noStepAtNightInRainUnderCoverOrWithoutSkylight() {
        // Each change gets a fresh level and a single tick, and each must leave progress at 0:
        // clock 12000 or -1, rain, stone or shingles directly above, or a dimension type built
        // with false.
        List<Consumer<ServerLevel>> shade = List.of(
                level -> level.clockTime = 12000L,
                level -> level.clockTime = -1L,
                level -> level.raining = true,
                level -> level.setBlock(POS.above(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL),
                level -> level.setBlock(POS.above(), FabricStartTest.block("oak_shingles_block").defaultBlockState(), Block.UPDATE_ALL),
                level -> level.dimensionType = new DimensionType(false));
        for (Consumer<ServerLevel> change : shade) {
            assertEquals(0, reedAfterTicks(1, change).getValue(DryingReedBlock.DRYING_PROGRESS));
        }
        // A block that lets light through is no cover.
        assertEquals(1, reedAfterTicks(1, level -> level.setBlock(POS.above(),
                FabricStartTest.block("reed_glass_pane").defaultBlockState(), Block.UPDATE_ALL))
                .getValue(DryingReedBlock.DRYING_PROGRESS));
    }

    static InteractionResult use(ServerLevel level, ServerPlayer player) {
        return level.getBlockState(POS).useItemOn(player.getMainHandItem(), level, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(POS));
    }

    @Test
    void honeycombWaxesTheReedBlockAndOtherItemsFallThrough() {
        ServerLevel level = new ServerLevel();
        // Three ticks give a reed block with progress 3, which is copied into a second level so
        // the use calls below act on this level alone.
        level.setBlock(POS, reedAfterTicks(3, l -> { }), Block.UPDATE_ALL);
        BlockState reed = level.getBlockState(POS);
        // Holding the reed item passes and leaves the state as it was, so items other than
        // honeycomb fall through.
        assertEquals(InteractionResult.PASS, use(level, new ServerPlayer(false, new ItemStack(FabricStartTest.item("reed")))));
        assertEquals(reed, level.getBlockState(POS));

        ItemStack honeycomb = new ItemStack(Items.HONEYCOMB, 5);
        // One honeycomb from a stack of 5 is used, leaving 4. The block becomes waxed_reed_block
        // with its X axis, and the item-used trigger, one block-change game event and level event
        // 3003 each fire once.
        assertEquals(InteractionResult.SUCCESS, use(level, new ServerPlayer(false, honeycomb)));
        BlockState waxed = level.getBlockState(POS);
        assertEquals(FabricStartTest.block("waxed_reed_block"), waxed.getBlock());
        assertEquals(Direction.Axis.X, waxed.getValue(RotatedPillarBlock.AXIS));
        assertEquals(4, honeycomb.getCount());
        assertEquals(List.of(POS), CriteriaTriggers.ITEM_USED_ON_BLOCK.triggered);
        assertEquals(List.of(GameEvent.BLOCK_CHANGE), level.gameEvents);
        assertEquals(List.of(3003), level.levelEvents);
        // The unwaxed reed ticks even at progress 0, while the waxed state does not, so waxing
        // halts drying.
        assertTrue(reedAfterTicks(0, l -> { }).isRandomlyTicking());
        assertFalse(waxed.isRandomlyTicking());
    }
}
