// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent ANVIL_USE = new SoundEvent(Identifier.withDefaultNamespace("block.anvil.use"));

    private SoundEvents() {
    }
}
