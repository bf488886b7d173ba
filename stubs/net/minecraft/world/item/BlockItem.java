// Stand-in for Minecraft's BlockItem (not served by any registry here): the item of a block, named as the block.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Item.Properties properties) {
		super(properties);
		this.block = block;
	}

	@Override
	public String getDescriptionId() {
		return block.getDescriptionId();
	}
}
