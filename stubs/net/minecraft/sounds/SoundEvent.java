// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
}
