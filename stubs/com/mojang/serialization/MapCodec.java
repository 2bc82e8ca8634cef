// Stand-in for Mojang's DataFixerUpper, written for Chiseled Roofs: a codec type the mod names but never runs.
package com.mojang.serialization;

/**
 * An empty interface here; in DataFixerUpper MapCodec is an abstract class.
 */
public interface MapCodec<A> {
}
