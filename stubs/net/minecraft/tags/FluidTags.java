// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public final class FluidTags {
    public static final TagKey<Fluid> SUPPORTS_SUGAR_CANE_ADJACENTLY = new TagKey<>(
            Identifier.withDefaultNamespace("supports_sugar_cane_adjacently"), Set.of(Fluids.WATER));

    private FluidTags() {
    }
}
