// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.level.block.state.properties;

import java.util.HashSet;
import java.util.Set;

/**
 * Names the sounds and rules doors and trapdoors of one material share.
 */
public record BlockSetType(String name) {
    private static final Set<String> REGISTERED_NAMES = new HashSet<>();

    public static BlockSetType register(BlockSetType type) {
        if (!REGISTERED_NAMES.add(type.name())) {
            throw new IllegalStateException("Duplicate block set type " + type.name());
        }
        return type;
    }
}
