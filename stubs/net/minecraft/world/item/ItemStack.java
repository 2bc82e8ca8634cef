// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

import org.jspecify.annotations.Nullable;

public final class ItemStack {
    private final Item item;
    private int count;
    private int damage;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public int getDamageValue() {
        return damage;
    }

    public boolean isEmpty() {
        return count <= 0;
    }

    public boolean is(Item other) {
        return item == other;
    }

    /** Uses up amount items, unless a creative player uses them. */
    public void consume(int amount, @Nullable Player player) {
        if (player == null || !player.isCreative()) {
            count = Math.max(0, count - amount);
        }
    }

    /** Adds damage, unless a creative player holds it; the stack breaks at the item's max damage. */
    public void hurtAndBreak(int amount, Player player, EquipmentSlot slot) {
        if (item.getMaxDamage() == 0 || player.isCreative()) {
            return;
        }
        // No enchantment is consulted here, unlike Minecraft, where unbreaking can skip some
        // damage.
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            count = 0;
        }
    }
}
