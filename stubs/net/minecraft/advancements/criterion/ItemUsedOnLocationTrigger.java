// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.advancements.criterion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Records each trigger, where the game would check the players' advancements.
 */
public final class ItemUsedOnLocationTrigger {
    public final List<BlockPos> triggered = new ArrayList<>();

    /**
     * Player and stack are ignored here, unlike the game's trigger.
     */
    public void trigger(ServerPlayer player, BlockPos pos, ItemStack stack) {
        triggered.add(pos);
    }
}
