/*
 * Bamboo roof materials; id() gives the lowercase string CreativeItemOrder puts into item ids, and
 * ORDERED fixes their sequence.
 */
package com.bralevo.chiseledroofs.content;

import java.util.List;

public enum BambooRoofMaterial {
	BAMBOO("bamboo"),
	STRIPPED_BAMBOO("stripped_bamboo");

	public static final List<BambooRoofMaterial> ORDERED = List.of(BAMBOO, STRIPPED_BAMBOO);

	private final String id;

	BambooRoofMaterial(final String id) {
		this.id = id;
	}

	public String id() {
		return id;
	}
}
