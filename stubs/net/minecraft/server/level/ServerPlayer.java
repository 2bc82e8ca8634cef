// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    public ServerPlayer(boolean creative, ItemStack mainHandItem) {
        super(creative, mainHandItem);
    }
}
