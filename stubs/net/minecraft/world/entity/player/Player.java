// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public abstract class Player extends Entity {
    private final boolean creative;
    private final ItemStack mainHandItem;

    protected Player(boolean creative, ItemStack mainHandItem) {
        this.creative = creative;
        this.mainHandItem = mainHandItem;
    }

    public boolean isCreative() {
        return creative;
    }

    public boolean preventsBlockDrops() {
        return creative;
    }

    public ItemStack getMainHandItem() {
        return mainHandItem;
    }
}
