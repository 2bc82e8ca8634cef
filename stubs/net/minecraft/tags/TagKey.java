// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.Identifier;

/**
 * A tag with the members the stand-in gives it.
 */
public record TagKey<T>(Identifier location, Set<T> members) {
}
