// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.phys.shapes;

import java.util.BitSet;
import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Direction;

public final class Shapes {
    private static final int N = VoxelShape.RESOLUTION;

    private Shapes() {
    }

    public static VoxelShape empty() {
        return new VoxelShape(new BitSet());
    }

    public static VoxelShape block() {
        return box(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
    }

    /** A box given in blocks. */
    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        // Each bound snaps to the nearest 1/32 of a block, so 0.3 becomes cell 10 (9.6 rounded).
        // Minecraft's shapes keep their exact double bounds.
        BitSet cells = new BitSet();
        for (int x = cell(minX); x < cell(maxX); x++) {
            for (int y = cell(minY); y < cell(maxY); y++) {
                for (int z = cell(minZ); z < cell(maxZ); z++) {
                    cells.set(VoxelShape.index(x, y, z));
                }
            }
        }
        return new VoxelShape(cells);
    }

    public static VoxelShape or(VoxelShape first, VoxelShape... others) {
        BitSet cells = (BitSet) first.cells.clone();
        for (VoxelShape other : others) {
            cells.or(other.cells);
        }
        return new VoxelShape(cells);
    }

    /**
     * NORTH is the shape as given; EAST, SOUTH and WEST are it turned 90, 180 and 270 degrees clockwise
     * seen from above, about the block centre.
     */
    public static Map<Direction, VoxelShape> rotateHorizontal(VoxelShape shape) {
        Map<Direction, VoxelShape> shapes = new EnumMap<>(Direction.class);
        VoxelShape turned = shape;
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            shapes.put(direction, turned);
            turned = turnClockwise(turned);
        }
        return shapes;
    }

    private static VoxelShape turnClockwise(VoxelShape shape) {
        BitSet cells = new BitSet();
        shape.cells.stream().forEach(index -> {
            int x = index / (N * N);
            int y = index / N % N;
            int z = index % N;
            cells.set(VoxelShape.index(N - 1 - z, y, x));
        });
        return new VoxelShape(cells);
    }

    private static int cell(double blocks) {
        return (int) Math.round(blocks * N);
    }
}
