// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public record FluidState(Fluid type, boolean source) {
    public boolean isEmpty() {
        return type == Fluids.EMPTY;
    }

    public boolean isSourceOfType(Fluid fluid) {
        return source && type == fluid;
    }

    public boolean is(Fluid fluid) {
        return type == fluid;
    }

    public boolean is(TagKey<Fluid> tag) {
        return tag.members().contains(type);
    }
}
