/*
 * Boat entity model built from a baked part tree; AbstractBoatModel supplies all behaviour.
 */
package com.bralevo.chiseledroofs.client;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.object.boat.AbstractBoatModel;

final class DryReedBoatModel extends AbstractBoatModel {
	DryReedBoatModel(final ModelPart root) {
		super(root);
	}
}
