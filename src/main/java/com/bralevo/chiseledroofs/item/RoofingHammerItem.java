/*
 * Lets a hammer item, which shows a fixed grey tooltip line, switch the end style of a
 * ShingleTopRoofBlock when used on one. useOn asks ShingleTopRoofBlock.toggleEndStyle for the next
 * state and plays a sound on both sides. On the server it then writes the state, fires the
 * item-used-on-block advancement trigger and the block-change game event, and spends one point of
 * durability.
 */
package com.bralevo.chiseledroofs.item;

import com.bralevo.chiseledroofs.block.ShingleTopRoofBlock;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

public final class RoofingHammerItem extends Item {

    public RoofingHammerItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(
            ItemStack itemStack,
            Item.TooltipContext context,
            TooltipDisplay display,
            Consumer<Component> builder,
            TooltipFlag tooltipFlag
    ) {
        builder.accept(Component.translatable("item.chiseled_roofs.roofing_hammer.tooltip").withStyle(ChatFormatting.GRAY));
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        // Any other block gets PASS, so the hammer does nothing there and default handling goes
        // on.
        if (!(state.getBlock() instanceof ShingleTopRoofBlock)) {
            return InteractionResult.PASS;
        }

        Optional<BlockState> toggledState = ShingleTopRoofBlock.toggleEndStyle(state, level, pos);
        // An empty result is treated like a non-roof block: no sound, no change, PASS.
        if (toggledState.isEmpty()) {
            return InteractionResult.PASS;
        }

        // Played before the side check so the clicking client hears it at once; volume 0.35 and
        // pitch 1.5.
        level.playSound(context.getPlayer(), pos, SoundEvents.ANVIL_USE, SoundSource.BLOCKS, 0.35F, 1.5F);
        // Only the server changes the world and the stack; the client just returns SUCCESS.
        if (!level.isClientSide()) {
            ItemStack hammer = context.getItemInHand();
            if (context.getPlayer() instanceof ServerPlayer serverPlayer) {
                CriteriaTriggers.ITEM_USED_ON_BLOCK.trigger(serverPlayer, pos, hammer);
            }
            BlockState newState = toggledState.get();
            level.setBlock(pos, newState, Block.UPDATE_ALL_IMMEDIATE);
            level.gameEvent(GameEvent.BLOCK_CHANGE, pos, GameEvent.Context.of(context.getPlayer(), newState));
            // A use with no player attached still switches the block but costs no durability.
            if (context.getPlayer() != null) {
                hammer.hurtAndBreak(1, context.getPlayer(), context.getHand().asEquipmentSlot());
            }
        }

        return InteractionResult.SUCCESS;
    }
}
