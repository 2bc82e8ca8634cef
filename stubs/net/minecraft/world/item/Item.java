// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

import org.jspecify.annotations.Nullable;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final int maxDamage;

    /**
     * Keeps only the max damage, so stack size, id and description prefix are dropped; the game's
     * Item throws when no id was set.
     */
    public Item(Properties properties) {
        this.maxDamage = properties.maxDamage;
    }

    /** Zero for an item that takes no damage. */
    public int getMaxDamage() {
        return maxDamage;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
            Consumer<Component> builder, TooltipFlag flag) {
    }

    public interface TooltipContext {
    }

    public static class Properties {
        private int maxDamage;
        private int maxStackSize = 64;
        private @Nullable ResourceKey<Item> id;
        private boolean blockDescriptionPrefix;

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            return stacksTo(1);
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            this.blockDescriptionPrefix = true;
            return this;
        }
    }
}
