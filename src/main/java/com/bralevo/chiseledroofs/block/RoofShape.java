/*
 * Lists every shape a roof block can take. Each shape has a serialized name and a flag that splits
 * the list into five slope shapes and seven ridge shapes. Roof code reads this flag to decide
 * between slope corner logic and ridge connection logic.
 */
package com.bralevo.chiseledroofs.block;

import net.minecraft.util.StringRepresentable;

public enum RoofShape implements StringRepresentable {
    STRAIGHT("straight", false),

    INNER_LEFT("inner_left", false),

    INNER_RIGHT("inner_right", false),

    OUTER_LEFT("outer_left", false),

    OUTER_RIGHT("outer_right", false),

    RIDGE_ISOLATED("ridge_isolated", true),

    RIDGE_END("ridge_end", true),

    RIDGE_STRAIGHT("ridge_straight", true),

    /**
     * Uses the straight ridge outline, but is never recomputed from neighbours.
     */
    RIDGE_MANUAL_STRAIGHT("ridge_manual_straight", true),

    RIDGE_CORNER("ridge_corner", true),

    RIDGE_T("ridge_t", true),

    RIDGE_X("ridge_x", true);

    private final String serializedName;
    private final boolean ridge;

    RoofShape(String serializedName, boolean ridge) {
        this.serializedName = serializedName;
        this.ridge = ridge;
    }

    public boolean isRidge() {
        return this.ridge;
    }

    @Override
    public String getSerializedName() {
        return this.serializedName;
    }
}
