/*
 * Straw roof materials; id() gives the lowercase string used in roof item ids, and ORDERED fixes
 * their sequence.
 */
package com.bralevo.chiseledroofs.content;

import java.util.List;

public enum StrawRoofMaterial {
	THATCH("thatch"),
	DRY_REED("dry_reed");

	public static final List<StrawRoofMaterial> ORDERED = List.of(THATCH, DRY_REED);

	private final String id;

	StrawRoofMaterial(final String id) {
		this.id = id;
	}

	public String id() {
		return id;
	}
}
