/*
 * Builds the baked-model layer definitions for the dry reed boat, the chest boat and a matching
 * water-mask shape. createLayer hangs every hull piece under one "boat" part that is lowered by 17
 * and turned a quarter turn about Y. It attaches the paddles straight to the mesh root and adds
 * chest pieces only for the chest variant. The water mask reuses the same offset and rotation so
 * it lines up with the hull.
 */
package com.bralevo.chiseledroofs.client;

import com.bralevo.chiseledroofs.ChiseledRoofs;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public final class DryReedBoatModelLayers {
	/**
	 * Name of the part that all hull and chest pieces hang under; addOrReplaceChild would replace
	 * any other child given the same name.
	 */
	static final String MODEL_ROOT = "boat";

	private static final float MODEL_WATERLINE_OFFSET = -17F;
	/**
	 * Minus a quarter turn of yaw, shared by the hull and the water mask so both stay aligned.
	 */
	private static final float VANILLA_RENDERER_ROTATION_CORRECTION = -Mth.HALF_PI;
	/**
	 * Paddles sit at Z +13 and -13, one on each side of the hull.
	 */
	private static final float PADDLE_HULL_OFFSET = 13F;

	public static final ModelLayerLocation DRY_REED_BOAT = new ModelLayerLocation(
			ChiseledRoofs.id("dry_reed_boat"), "main");
	public static final ModelLayerLocation DRY_REED_CHEST_BOAT = new ModelLayerLocation(
			ChiseledRoofs.id("dry_reed_chest_boat"), "main");
	public static final ModelLayerLocation DRY_REED_BOAT_WATER_MASK = new ModelLayerLocation(
			ChiseledRoofs.id("dry_reed_boat_water_mask"), "main");

	private DryReedBoatModelLayers() {}

	public static LayerDefinition createBoatLayer() {
		return createLayer(false);
	}

	public static LayerDefinition createChestBoatLayer() {
		return createLayer(true);
	}

	/**
	 * Paddles go on the mesh root, not on the hull part, so they skip its -17 offset and its
	 * rotation; chest pieces go on the hull and inherit both.
	 */
	private static LayerDefinition createLayer(final boolean includeChest) {
		final MeshDefinition mesh = new MeshDefinition();
		final PartDefinition root = mesh.getRoot();
		final PartDefinition boat = root.addOrReplaceChild(MODEL_ROOT, CubeListBuilder.create(),
				PartPose.offsetAndRotation(0F, MODEL_WATERLINE_OFFSET, 0F, 0F,
						VANILLA_RENDERER_ROTATION_CORRECTION, 0F));

		addBoatParts(boat);
		addPaddles(root);

		if (includeChest) {
			addChestParts(boat);
		}

		// Both boat layers share one 128 by 128 texture layout; every texOffs below lies inside
		// it.
		return LayerDefinition.create(mesh, 128, 128);
	}

	public static LayerDefinition createWaterMaskLayer() {
		final MeshDefinition mesh = new MeshDefinition();
		final PartDefinition root = mesh.getRoot();
		// A flat slab 3 high (y 15 to 18) that steps from 14 wide down to 10 and then 6 toward
		// each end, reaching z -22 to 22.
		root.addOrReplaceChild("water_mask",
				CubeListBuilder.create().texOffs(0, 0)
						.addBox(-7F, 15F, -14F, 14F, 3F, 28F)
						.addBox(-5F, 15F, -19F, 10F, 3F, 5F)
						.addBox(-5F, 15F, 14F, 10F, 3F, 5F)
						.addBox(-3F, 15F, -22F, 6F, 3F, 3F)
						.addBox(-3F, 15F, 19F, 6F, 3F, 3F),
				PartPose.offsetAndRotation(0F, MODEL_WATERLINE_OFFSET, 0F, 0F,
						VANILLA_RENDERER_ROTATION_CORRECTION, 0F));
		// Texture size is 0 by 0; the renderer draws this part with the water-mask render type.
		return LayerDefinition.create(mesh, 0, 0);
	}

	private static void addBoatParts(final PartDefinition root) {
		// The two curves are children of the front piece, so their offsets are measured from its
		// position at (2, 21, -23).
		final PartDefinition front = root.addOrReplaceChild("front",
				CubeListBuilder.create().texOffs(0, 96)
						.addBox(-5F, -6F, -1F, 6F, 6F, 9F),
				PartPose.offset(2F, 21F, -23F));
		front.addOrReplaceChild("front_right_curve",
				CubeListBuilder.create().texOffs(56, 61).addBox(-6F, 0F, -15F, 6F, 6F, 15F,
						new CubeDeformation(-0.01F)),
				PartPose.offsetAndRotation(11F, -6F, 12F, 0F, 0.7854F, 0F));
		front.addOrReplaceChild("front_left_curve",
				CubeListBuilder.create().texOffs(0, 75).addBox(0F, 0F, -15F, 6F, 6F, 15F,
						new CubeDeformation(-0.01F)),
				PartPose.offsetAndRotation(-15F, -6F, 12F, 0F, -0.7854F, 0F));

		root.addOrReplaceChild("left", CubeListBuilder.create().texOffs(0, 47)
				.addBox(-5F, -6F, -1F, 6F, 6F, 22F), PartPose.offset(12F, 21F, -10F));
		root.addOrReplaceChild("right", CubeListBuilder.create().texOffs(0, 19)
				.addBox(-5F, -6F, -1F, 6F, 6F, 22F), PartPose.offset(-8F, 21F, -10F));

		// The back curves mirror the front ones: yaw -0.7854 on the right and +0.7854 on the left,
		// placed 26 apart along X.
		final PartDefinition back = root.addOrReplaceChild("back",
				CubeListBuilder.create().texOffs(66, 0).addBox(10F, 0F, 4F, 6F, 6F, 9F),
				PartPose.offset(-13F, 15F, 11F));
		back.addOrReplaceChild("back_right_curve",
				CubeListBuilder.create().texOffs(56, 40).addBox(-6F, 0F, 0F, 6F, 6F, 15F,
						new CubeDeformation(-0.01F)),
				PartPose.offsetAndRotation(26F, 0F, 0F, 0F, -0.7854F, 0F));
		back.addOrReplaceChild("back_left_curve",
				CubeListBuilder.create().texOffs(56, 19).addBox(0F, 0F, 0F, 6F, 6F, 15F,
						new CubeDeformation(-0.01F)),
				PartPose.offsetAndRotation(0F, 0F, 0F, 0F, 0.7854F, 0F));

		// A 30 by 16 by 3 floor, given quarter turns of 1.5708 rad about Y and -1.5708 rad about
		// Z.
		root.addOrReplaceChild("bottom",
				CubeListBuilder.create().texOffs(0, 0)
						.addBox(-15F, -9F, -3F, 30F, 16F, 3F),
				PartPose.offsetAndRotation(1F, 21F, 0F, 0F, 1.5708F, -1.5708F));
	}

	private static void addPaddles(final PartDefinition root) {
		// Each paddle is an 18-long shaft plus a 1 by 6 by 7 blade; the roll of 0.19634955 rad is
		// pi/16.
		root.addOrReplaceChild("left_paddle",
				CubeListBuilder.create().texOffs(42, 82).addBox(-1F, 0F, -5F, 2F, 2F, 18F)
						.texOffs(96, 0).addBox(-1.001F, -3F, 8F, 1F, 6F, 7F),
				PartPose.offsetAndRotation(3F, -4F, PADDLE_HULL_OFFSET, 0F, 0F,
						0.19634955F));
		// A yaw of pi turns this paddle to face the left one, and its Z offset is negated.
		root.addOrReplaceChild("right_paddle",
				CubeListBuilder.create().texOffs(82, 82).addBox(-1F, 0F, -5F, 2F, 2F, 18F)
						.texOffs(98, 13).addBox(0.001F, -3F, 8F, 1F, 6F, 7F),
				PartPose.offsetAndRotation(3F, -4F, -PADDLE_HULL_OFFSET, 0F, Mth.PI,
						0.19634955F));
	}

	/**
	 * The base runs from y 13 to 21 and the lid from y 9 to 14; the lid and knob share texOffs 31,
	 * 110.
	 */
	private static void addChestParts(final PartDefinition root) {
		root.addOrReplaceChild("chest_base",
				CubeListBuilder.create().texOffs(79, 107)
						.addBox(0F, 0F, 0F, 12F, 8F, 12F),
				PartPose.offset(-6F, 13F, 2F));
		root.addOrReplaceChild("chest_lid",
				CubeListBuilder.create().texOffs(31, 110)
						.addBox(0F, 0F, 0F, 12F, 5F, 12F),
				PartPose.offset(-6F, 9F, 2F));
		root.addOrReplaceChild("chest_knob",
				CubeListBuilder.create().texOffs(31, 110)
						.addBox(0F, 0F, 0F, 2F, 4F, 1F),
				PartPose.offset(-1F, 12F, 1F));
	}
}
