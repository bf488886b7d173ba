// Stand-in for Minecraft's Item (not served by any registry here): an item kind with its id and stack size.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class Item {
	private final ResourceKey<Item> id;
	private final int maxStackSize;

	public Item(Item.Properties properties) {
		this.id = properties.id;
		this.maxStackSize = properties.maxStackSize;
	}

	public String getDescriptionId() {
		return "item." + id.location().namespace() + "." + id.location().path();
	}

	public int getDefaultMaxStackSize() {
		return maxStackSize;
	}

	public static class Properties {
		private ResourceKey<Item> id;
		private int maxStackSize = 64;

		public Properties setId(ResourceKey<Item> id) {
			this.id = id;
			return this;
		}

		public Properties stacksTo(int maxStackSize) {
			this.maxStackSize = maxStackSize;
			return this;
		}
	}
}
