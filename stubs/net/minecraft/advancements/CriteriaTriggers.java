// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.advancements;

import net.minecraft.advancements.criterion.ItemUsedOnLocationTrigger;

public final class CriteriaTriggers {
    public static final ItemUsedOnLocationTrigger ITEM_USED_ON_BLOCK = new ItemUsedOnLocationTrigger();

    private CriteriaTriggers() {
    }
}
