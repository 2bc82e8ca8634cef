/*
 * Scatters one wetland plant block around a feature origin during world generation. Each of a
 * fixed number of tries picks a random column near the origin and reads its surface from the
 * worldgen heightmap. It first tries to place the plant in the water block just below that
 * surface, and if that fails, in the surface block itself. The water case needs a water source
 * with no fluid below it and a dry spot close by. The feature reports success if at least one try
 * placed a plant.
 */
package com.bralevo.chiseledroofs.worldgen;

import com.bralevo.chiseledroofs.block.WetlandPlantBlock;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.material.Fluids;

public final class WetlandPlantFeature extends Feature<NoneFeatureConfiguration> {
    private static final int ATTEMPTS_PER_PATCH = 20;
    /**
     * The range -4 to 4 on both axes gives a 9 by 9 square of 81 candidate columns.
     */
    private static final int PATCH_RADIUS = 4;
    private static final int MAX_SHORE_DISTANCE = 3;

    private final Supplier<WetlandPlantBlock> plant;

    public WetlandPlantFeature(Codec<NoneFeatureConfiguration> codec, Supplier<WetlandPlantBlock> plant) {
        super(codec);
        this.plant = plant;
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos origin = context.origin();
        int placedCount = 0;

        for (int attempt = 0; attempt < ATTEMPTS_PER_PATCH; attempt++) {
            int x = origin.getX() + random.nextIntBetweenInclusive(-PATCH_RADIUS, PATCH_RADIUS);
            int z = origin.getZ() + random.nextIntBetweenInclusive(-PATCH_RADIUS, PATCH_RADIUS);
            // WORLD_SURFACE_WG gives the y just above the highest non-air block, so over a pond
            // the block below this position is the top water block.
            int surfaceY = level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z);
            BlockPos surfacePosition = new BlockPos(x, surfaceY, z);

            // The || short-circuits, so the shore placement runs only when the water placement
            // fails, and each attempt counts at most once.
            if (tryPlaceInShallowWater(level, surfacePosition, random) || tryPlaceOnShore(level, surfacePosition, random)) {
                placedCount++;
            }
        }

        return placedCount > 0;
    }

    private boolean tryPlaceInShallowWater(WorldGenLevel level, BlockPos surfacePosition, RandomSource random) {
        BlockPos waterPosition = surfacePosition.below();
        // Only one block deep water source close to land, not a plant that holds it
        if (!level.getFluidState(waterPosition).isSourceOfType(Fluids.WATER)
                || level.getBlockState(waterPosition).getBlock() instanceof WetlandPlantBlock
                || !level.getFluidState(waterPosition.below()).isEmpty()
                || !isNearShore(level, waterPosition)) {
            return false;
        }

        // nextInt(5) yields ages 0 to 4 here, while the shore path allows only 0 to 3.
        int age = random.nextInt(5);
        return plant.get().placeGeneratedPlant(level, waterPosition, age, true);
    }

    private boolean tryPlaceOnShore(WorldGenLevel level, BlockPos surfacePosition, RandomSource random) {
        // Shore placement needs the surface block itself to be air.
        if (!level.getBlockState(surfacePosition).isAir()) {
            return false;
        }

        int age = random.nextInt(4);
        return plant.get().placeGeneratedPlant(level, surfacePosition, age, false);
    }

    private static boolean isNearShore(WorldGenLevel level, BlockPos waterPosition) {
        // Scans the 7 by 7 square at the water's own height, which is 48 cells once the centre is
        // skipped, and stops at the first match.
        for (int offsetX = -MAX_SHORE_DISTANCE; offsetX <= MAX_SHORE_DISTANCE; offsetX++) {
            for (int offsetZ = -MAX_SHORE_DISTANCE; offsetZ <= MAX_SHORE_DISTANCE; offsetZ++) {
                if (offsetX == 0 && offsetZ == 0) {
                    continue;
                }

                BlockPos candidate = waterPosition.offset(offsetX, 0, offsetZ);
                // Cells holding any fluid are skipped, including waterlogged blocks.
                if (!level.getFluidState(candidate).isEmpty()) {
                    continue;
                }

                BlockState candidateState = level.getBlockState(candidate);
                // A dry cell counts as shore if its top face is sturdy, or if the block under it
                // is tagged as able to support sugar cane, such as an air cell above sand.
                if (candidateState.isFaceSturdy(level, candidate, Direction.UP)
                        || level.getBlockState(candidate.below()).is(BlockTags.SUPPORTS_SUGAR_CANE)) {
                    return true;
                }
            }
        }

        return false;
    }
}
