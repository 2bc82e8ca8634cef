package com.bralevo.chiseledroofs.content;

import java.util.List;

import net.minecraft.world.item.DyeColor;

import org.jspecify.annotations.Nullable;

/**
 * Prefixes are used to build block and item ids, so renaming one changes those ids.
 */
public enum PaneColor {
	/**
	 * NONE has no dye, so its prefix is empty and its panes are plain panes, not stained ones.
	 */
	NONE(null),
	WHITE(DyeColor.WHITE),
	LIGHT_GRAY(DyeColor.LIGHT_GRAY),
	GRAY(DyeColor.GRAY),
	BLACK(DyeColor.BLACK),
	BROWN(DyeColor.BROWN),
	RED(DyeColor.RED),
	ORANGE(DyeColor.ORANGE),
	YELLOW(DyeColor.YELLOW),
	LIME(DyeColor.LIME),
	GREEN(DyeColor.GREEN),
	CYAN(DyeColor.CYAN),
	LIGHT_BLUE(DyeColor.LIGHT_BLUE),
	BLUE(DyeColor.BLUE),
	PURPLE(DyeColor.PURPLE),
	MAGENTA(DyeColor.MAGENTA),
	PINK(DyeColor.PINK);

	/**
	 * Tab order: the uncoloured entry first, then the dye colours.
	 */
	public static final List<PaneColor> ORDERED = List.of(NONE, WHITE, LIGHT_GRAY, GRAY, BLACK,
			BROWN, RED, ORANGE, YELLOW, LIME, GREEN, CYAN, LIGHT_BLUE, BLUE, PURPLE, MAGENTA, PINK);

	private final @Nullable DyeColor dyeColor;

	PaneColor(final @Nullable DyeColor dyeColor) {
		this.dyeColor = dyeColor;
	}

	/**
	 * Empty for the uncoloured entry, otherwise the dye's name followed by an underscore.
	 */
	public String prefix() {
		// For example RED gives "red_", so its reed pane id is red_reed_glass_pane.
		return dyeColor == null ? "" : dyeColor.getName() + "_";
	}

	public @Nullable DyeColor dyeColor() {
		return dyeColor;
	}
}
