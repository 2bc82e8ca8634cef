// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockTags {
    public static final TagKey<Block> SUPPORTS_SUGAR_CANE = new TagKey<>(
            Identifier.withDefaultNamespace("supports_sugar_cane"), Set.of(Blocks.DIRT));
    /** Holds frosted ice in the game, which this stand-in has not got. */
    public static final TagKey<Block> SUPPORTS_SUGAR_CANE_ADJACENTLY = new TagKey<>(
            Identifier.withDefaultNamespace("supports_sugar_cane_adjacently"), Set.of());

    private BlockTags() {
    }
}
