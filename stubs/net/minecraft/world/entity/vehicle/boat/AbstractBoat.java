// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.entity.vehicle.boat;

import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;

/**
 * A boat drops the item its supplier gives when it breaks.
 */
public abstract class AbstractBoat extends Entity {
    private final Supplier<Item> dropItem;

    protected AbstractBoat(Supplier<Item> dropItem) {
        this.dropItem = dropItem;
    }

    public Item getDropItem() {
        return dropItem.get();
    }
}
