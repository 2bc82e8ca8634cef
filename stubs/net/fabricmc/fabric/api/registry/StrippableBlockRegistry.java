// Stand-in for Fabric API, written for Chiseled Roofs from the calls the mod makes.
package net.fabricmc.fabric.api.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

/**
 * Blocks an axe strips, each to the block that keeps its state.
 */
public final class StrippableBlockRegistry {
    public static final Map<Block, Block> COPY_STATE_STRIPPED = new LinkedHashMap<>();

    private StrippableBlockRegistry() {
    }

    public static void registerCopyState(Block input, Block stripped) {
        COPY_STATE_STRIPPED.put(input, stripped);
    }
}
