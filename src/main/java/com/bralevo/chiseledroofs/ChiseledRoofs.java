/*
 * Holds the mod namespace and builds identifiers under it, so every path passed to id lands in
 * that namespace.
 */
package com.bralevo.chiseledroofs;

import net.minecraft.resources.Identifier;

public final class ChiseledRoofs {
    public static final String MOD_ID = "chiseled_roofs";

    private ChiseledRoofs() {
    }

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
