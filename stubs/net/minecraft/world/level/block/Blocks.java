// Stand-in for Minecraft's Blocks (not served by any registry here): the blocks the mod and a level name.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
	public static final Block AIR = new Block(properties("air"));
	public static final Block GRINDSTONE = new GrindstoneBlock(properties("grindstone"));

	private Blocks() {
	}

	/**
	 * Sets ids; registers nothing, unlike Minecraft.
	 */
	private static BlockBehaviour.Properties properties(String name) {
		return BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, Identifier.parse(name)));
	}
}
