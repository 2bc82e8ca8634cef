/*
 * Wood frames for roofs; ORDERED lists all twelve constants in display order, and id() lowercases
 * the name, e.g. DARK_OAK becomes dark_oak.
 */
package com.bralevo.chiseledroofs.content;

import java.util.List;
import java.util.Locale;

public enum RoofFrame {
	ACACIA,
	BAMBOO,
	BIRCH,
	CHERRY,
	CRIMSON,
	DARK_OAK,
	JUNGLE,
	MANGROVE,
	OAK,
	PALE_OAK,
	SPRUCE,
	WARPED;

	public static final List<RoofFrame> ORDERED = List.of(OAK, SPRUCE, BIRCH, JUNGLE, ACACIA,
			DARK_OAK, MANGROVE, CHERRY, PALE_OAK, CRIMSON, WARPED, BAMBOO);

	public String id() {
		return name().toLowerCase(Locale.ROOT);
	}
}
