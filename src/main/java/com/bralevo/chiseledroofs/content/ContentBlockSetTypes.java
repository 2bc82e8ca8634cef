package com.bralevo.chiseledroofs.content;

import com.bralevo.chiseledroofs.ChiseledRoofs;

import net.minecraft.world.level.block.state.properties.BlockSetType;

public final class ContentBlockSetTypes {
	private ContentBlockSetTypes() {}

	/**
	 * Returns a new, unregistered set type named chiseled_roofs:reed; each loader registers it.
	 */
	public static BlockSetType createReed() {
		// Door and trapdoor blocks, fresh and dry, must all share the one instance this returns.
		return new BlockSetType(ChiseledRoofs.id("reed").toString());
	}
}
