// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int nextInt(int bound);

    default int nextIntBetweenInclusive(int min, int max) {
        return min + nextInt(max - min + 1);
    }

    static RandomSource create(long seed) {
        return new Random(seed)::nextInt;
    }
}
