// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/**
 * A block being placed at the clicked position.
 */
public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack itemStack,
            BlockPos clickedPos, Direction horizontalDirection) {
        super(level, player, hand, itemStack, clickedPos, horizontalDirection);
    }
}
