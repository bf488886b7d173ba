// Stand-in for Minecraft's built-in registries (not served by any registry here).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
	public static final Registry<Block> BLOCK = new Registry<>();
	public static final Registry<Item> ITEM = new Registry<>();
	public static final Registry<MenuType<?>> MENU = new Registry<>();

	static {
		// Bootstrap: the game's items are registered before anything looks one up.
		Items.bootstrap();
	}

	private BuiltInRegistries() {
	}
}
