// Stand-in for Minecraft's GrindstoneBlock (not served by any registry here): the block the stools build on.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Unlike Minecraft's, opens no menu.
 */
public class GrindstoneBlock extends Block {
	public GrindstoneBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}
}
