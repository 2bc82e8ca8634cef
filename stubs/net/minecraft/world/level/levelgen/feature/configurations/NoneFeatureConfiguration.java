// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;

public final class NoneFeatureConfiguration {
    public static final Codec<NoneFeatureConfiguration> CODEC = new Codec<>() {
    };

    private NoneFeatureConfiguration() {
    }
}
