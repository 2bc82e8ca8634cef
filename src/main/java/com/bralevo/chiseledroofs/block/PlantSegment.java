/*
 * Names three plant positions, bottom, middle and top, each with the lowercase name that
 * StringRepresentable serialization uses.
 */
package com.bralevo.chiseledroofs.block;

import net.minecraft.util.StringRepresentable;

public enum PlantSegment implements StringRepresentable {
    BOTTOM("bottom"),
    MIDDLE("middle"),
    TOP("top");

    private final String serializedName;

    PlantSegment(String serializedName) {
        this.serializedName = serializedName;
    }

    @Override
    public String getSerializedName() {
        return this.serializedName;
    }
}
