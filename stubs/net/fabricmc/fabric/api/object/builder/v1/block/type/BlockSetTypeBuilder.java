// Stand-in for Fabric API, written for Chiseled Roofs from the calls the mod makes.
package net.fabricmc.fabric.api.object.builder.v1.block.type;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.properties.BlockSetType;

/**
 * Copies a set type's settings; the stand-in's set types have none beyond their name.
 */
public final class BlockSetTypeBuilder {
    private BlockSetTypeBuilder() {
    }

    public static BlockSetTypeBuilder copyOf(BlockSetType setType) {
        return new BlockSetTypeBuilder();
    }

    public BlockSetType register(Identifier id) {
        return BlockSetType.register(new BlockSetType(id.toString()));
    }
}
