// Stand-in for Minecraft's Items (not served by any registry here): the items the mod names, each registered as
// minecraft:<name>; tools stack to one.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
	public static final Item AIR = register("air", 64);
	public static final Item WOODEN_PICKAXE = register("wooden_pickaxe", 1);
	public static final Item WOODEN_AXE = register("wooden_axe", 1);
	public static final Item WOODEN_SHOVEL = register("wooden_shovel", 1);
	public static final Item WOODEN_HOE = register("wooden_hoe", 1);
	public static final Item WOODEN_SWORD = register("wooden_sword", 1);
	public static final Item STONE_PICKAXE = register("stone_pickaxe", 1);
	public static final Item STONE_AXE = register("stone_axe", 1);
	public static final Item STONE_SHOVEL = register("stone_shovel", 1);
	public static final Item STONE_HOE = register("stone_hoe", 1);
	public static final Item STONE_SWORD = register("stone_sword", 1);
	public static final Item IRON_PICKAXE = register("iron_pickaxe", 1);
	public static final Item IRON_AXE = register("iron_axe", 1);
	public static final Item IRON_SHOVEL = register("iron_shovel", 1);
	public static final Item IRON_HOE = register("iron_hoe", 1);
	public static final Item IRON_SWORD = register("iron_sword", 1);
	public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", 1);
	public static final Item DIAMOND_AXE = register("diamond_axe", 1);
	public static final Item DIAMOND_SHOVEL = register("diamond_shovel", 1);
	public static final Item DIAMOND_HOE = register("diamond_hoe", 1);
	public static final Item DIAMOND_SWORD = register("diamond_sword", 1);
	public static final Item NETHERITE_PICKAXE = register("netherite_pickaxe", 1);
	public static final Item NETHERITE_AXE = register("netherite_axe", 1);
	public static final Item NETHERITE_SHOVEL = register("netherite_shovel", 1);
	public static final Item NETHERITE_HOE = register("netherite_hoe", 1);
	public static final Item NETHERITE_SWORD = register("netherite_sword", 1);
	public static final Item BOW = register("bow", 1);
	public static final Item FISHING_ROD = register("fishing_rod", 1);
	public static final Item ENCHANTED_BOOK = register("enchanted_book", 1);
	public static final Item NETHERITE_INGOT = register("netherite_ingot", 64);
	public static final Item DIAMOND = register("diamond", 64);
	public static final Item IRON_INGOT = register("iron_ingot", 64);
	public static final Item COBBLESTONE = register("cobblestone", 64);
	public static final Item STONE = register("stone", 64);
	public static final Item DIORITE = register("diorite", 64);
	public static final Item ANDESITE = register("andesite", 64);
	public static final Item GRANITE = register("granite", 64);
	public static final Item BLACKSTONE = register("blackstone", 64);
	public static final Item COBBLED_DEEPSLATE = register("cobbled_deepslate", 64);
	public static final Item DEEPSLATE = register("deepslate", 64);
	public static final Item OAK_PLANKS = register("oak_planks", 64);
	public static final Item SPRUCE_PLANKS = register("spruce_planks", 64);
	public static final Item BIRCH_PLANKS = register("birch_planks", 64);
	public static final Item JUNGLE_PLANKS = register("jungle_planks", 64);
	public static final Item ACACIA_PLANKS = register("acacia_planks", 64);
	public static final Item DARK_OAK_PLANKS = register("dark_oak_planks", 64);
	public static final Item MANGROVE_PLANKS = register("mangrove_planks", 64);
	public static final Item CHERRY_PLANKS = register("cherry_planks", 64);
	public static final Item BAMBOO_PLANKS = register("bamboo_planks", 64);
	public static final Item CRIMSON_PLANKS = register("crimson_planks", 64);
	public static final Item WARPED_PLANKS = register("warped_planks", 64);
	public static final Item STRING = register("string", 64);
	public static final Item STICK = register("stick", 64);

	private Items() {
	}

	/** Called by the registries' bootstrap, so that every item is registered before a look-up. */
	public static void bootstrap() {
	}

	/**
	 * Gives each item only an id and a max stack size, so the tools and weapons here have no
	 * durability or tool settings, unlike Minecraft's, which wear down with use.
	 */
	private static Item register(String name, int maxStackSize) {
		ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.parse(name));
		return Registry.register(BuiltInRegistries.ITEM, key.location(), new Item(new Item.Properties().setId(key).stacksTo(maxStackSize)));
	}
}
