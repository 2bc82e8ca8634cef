package com.bralevo.chiseledroofs.content;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * Block properties shared by both loaders. Each call returns a fresh instance, because the
 * loaders set the block id on the properties they are given.
 */
public final class ContentProperties {
	private ContentProperties() {}

	public static BlockBehaviour.Properties wetlandPlant() {
		return BlockBehaviour.Properties.of().noCollision().instabreak().sound(SoundType.GRASS)
				.mapColor(MapColor.PLANT);
	}

	public static BlockBehaviour.Properties pottedPlant() {
		return BlockBehaviour.Properties.of().instabreak().noOcclusion();
	}

	/**
	 * Dry reed is sand-coloured, fresh reed plant-coloured.
	 */
	public static BlockBehaviour.Properties reedBlock(final boolean dry) {
		return BlockBehaviour.Properties.of().strength(0.5F).sound(SoundType.GRASS)
				.mapColor(dry ? MapColor.SAND : MapColor.PLANT);
	}

	/**
	 * Random ticks drive the drying steps.
	 */
	public static BlockBehaviour.Properties dryingReedBlock() {
		// Built on fresh reed, so a drying block is plant-coloured until it becomes the dry block.
		return reedBlock(false).randomTicks();
	}

	public static BlockBehaviour.Properties reedDoor(final boolean dry) {
		// strength(1.5F) replaces the 0.5F from reedBlock; noOcclusion keeps neighbouring faces
		// visible through the door.
		return reedBlock(dry).strength(1.5F).noOcclusion();
	}

	public static BlockBehaviour.Properties reedTrapdoor(final boolean dry) {
		// Trapdoors reuse the door properties, so a change to reedDoor changes both.
		return reedDoor(dry);
	}

	public static BlockBehaviour.Properties framedPane() {
		return BlockBehaviour.Properties.of().strength(0.3F).sound(SoundType.GLASS).noOcclusion();
	}

	public static BlockBehaviour.Properties shingleRoof() {
		return BlockBehaviour.Properties.of().strength(2F).sound(SoundType.WOOD);
	}

	public static BlockBehaviour.Properties strawRoof() {
		// Straw roofs are sand-coloured like dry reed, without occlusion so faces behind the roof
		// still render.
		return strawBlock().noOcclusion();
	}

	public static BlockBehaviour.Properties strawBlock() {
		return reedBlock(true);
	}

	public static BlockBehaviour.Properties bambooRoof() {
		// Keeps the shingle strength and wood sound, only the map colour changes.
		return shingleRoof().mapColor(MapColor.PLANT);
	}
}
