// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.phys.shapes;

import java.util.BitSet;

/**
 * The space a shape fills, as cells of 1/32 block; two shapes are equal when they fill the same space.
 */
public final class VoxelShape {
    static final int RESOLUTION = 32;

    final BitSet cells;

    VoxelShape(BitSet cells) {
        this.cells = cells;
    }

    static int index(int x, int y, int z) {
        return (x * RESOLUTION + y) * RESOLUTION + z;
    }

    @Override
    public boolean equals(Object other) {
        // Minecraft shapes compare by identity instead.
        return other instanceof VoxelShape shape && shape.cells.equals(cells);
    }

    @Override
    public int hashCode() {
        return cells.hashCode();
    }
}
