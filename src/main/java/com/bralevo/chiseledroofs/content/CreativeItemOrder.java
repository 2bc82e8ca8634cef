/*
 * Builds, once at class load, the fixed list of item ids in creative-tab order. Plain reed items
 * come first, then two pane groups, then one roof family per shingle color and frame, per straw
 * material and frame, and per bamboo material and frame. A size and duplicate check runs before
 * the list is frozen.
 */
package com.bralevo.chiseledroofs.content;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CreativeItemOrder {
	/**
	 * 12 fixed ids, plus 72 straw and 72 bamboo roof ids, plus 38 per pane color (2 panes and 36
	 * shingle ids) gives 156 + 38P, so 802 holds only when P is 17.
	 */
	private static final int EXPECTED_ITEM_COUNT = 802;

	public static final List<String> ORDERED_ITEM_IDS = createOrderedItemIds();

	private CreativeItemOrder() {}

	private static List<String> createOrderedItemIds() {
		final List<String> itemIds = new ArrayList<>(EXPECTED_ITEM_COUNT);
		itemIds.add("reed");
		itemIds.add("cattail");
		itemIds.add("roofing_hammer");
		itemIds.add("reed_block");
		itemIds.add("waxed_reed_block");
		itemIds.add("reed_door");
		itemIds.add("reed_trapdoor");
		itemIds.add("dry_reed_block");
		itemIds.add("dry_reed_door");
		itemIds.add("dry_reed_trapdoor");
		itemIds.add("dry_reed_boat");
		itemIds.add("dry_reed_chest_boat");

		addReedPaneGroup(itemIds, "reed");
		addReedPaneGroup(itemIds, "dry_reed");

		for (final PaneColor shingleColor : PaneColor.ORDERED) {
			for (final RoofFrame roofFrame : RoofFrame.ORDERED) {
				final String materialPrefix = shingleColor.prefix() + roofFrame.id()
						+ "_shingles_";
				// Each roof family adds three ids: roof, top_roof and block.
				addRoofFamily(itemIds, materialPrefix);
			}
		}

		for (final StrawRoofMaterial strawRoofMaterial : StrawRoofMaterial.ORDERED) {
			for (final RoofFrame roofFrame : RoofFrame.ORDERED) {
				// For OAK and THATCH the prefix is "oak_thatch_", which gives oak_thatch_roof,
				// oak_thatch_top_roof and oak_thatch_block.
				addRoofFamily(itemIds, roofFrame.id() + "_" + strawRoofMaterial.id() + "_");
			}
		}

		for (final BambooRoofMaterial bambooRoofMaterial : BambooRoofMaterial.ORDERED) {
			for (final RoofFrame roofFrame : RoofFrame.ORDERED) {
				addRoofFamily(itemIds, roofFrame.id() + "_" + bambooRoofMaterial.id() + "_");
			}
		}

		final Set<String> uniqueItemIds = new HashSet<>(itemIds);
		// A wrong count or any duplicate id throws during static initialization, so the class
		// fails to load.
		if (itemIds.size() != EXPECTED_ITEM_COUNT || uniqueItemIds.size() != itemIds.size()) {
			throw new IllegalStateException(
					"Creative item order must contain exactly " + EXPECTED_ITEM_COUNT
							+ " unique item ids");
		}

		// The returned list cannot be modified.
		return List.copyOf(itemIds);
	}

	private static void addReedPaneGroup(final List<String> blockItemIds,
			final String reedVariant) {
		for (final PaneColor paneColor : PaneColor.ORDERED) {
			blockItemIds.add(paneColor.prefix() + reedVariant + "_glass_pane");
		}
	}

	private static void addRoofFamily(final List<String> blockItemIds,
			final String materialPrefix) {
		blockItemIds.add(materialPrefix + "roof");
		blockItemIds.add(materialPrefix + "top_roof");
		blockItemIds.add(materialPrefix + "block");
	}
}
