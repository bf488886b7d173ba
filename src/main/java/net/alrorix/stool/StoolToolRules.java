/*
 * Works out which enchantment upgrade steps a held tool can take, what base material pays for
 * them, and which items may be used in place of that material. upgradeTargets matches the item
 * against fixed sets of mining tools, swords and the bow, or the fishing rod, and expands each
 * matching kind into one target per level. The result is cached per item in a shared map.
 * materialFor, isCostItem and itemForId work on material id strings, using maps that the static
 * block fills when the class loads.
 */
package net.alrorix.stool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

public final class StoolToolRules {
	private StoolToolRules() {
	}

	/**
	 * An empty stack gets an empty list and adds nothing to the cache. Otherwise the first call
	 * for an item builds and stores its list, and every later call returns that same list. An item
	 * in no group caches an empty list.
	 */
	public static List<UpgradeTarget> upgradeTargets(ItemStack tool) {
		if (tool.isEmpty()) {
			return List.of();
		}		
		return CACHED_TARGETS.computeIfAbsent(tool.getItem(), StoolToolRules::calculateTargets);
	}

	/**
	 * Each group is tested on its own and appends in order, with levels ascending within each
	 * kind. At one target per level, a pickaxe gets 10+5+10 = 25 targets, a sword 10+5+5+10 = 30,
	 * a bow 25 and a fishing rod 5+10 = 15.
	 */
	private static List<UpgradeTarget> calculateTargets(Item item) {
		List<UpgradeTarget> targets = new ArrayList<>();

		// 1. Mining Tools (Pickaxe, Axe, Shovel, Hoe)
		if (MINING_TOOLS.contains(item)) {
			addTargetsFor(targets, StoolUpgradeKind.EFFICIENCY, Enchantments.EFFICIENCY, "Efficiency");
			addTargetsFor(targets, StoolUpgradeKind.FORTUNE, Enchantments.FORTUNE, "Fortune");
			addTargetsFor(targets, StoolUpgradeKind.UNBREAKING, Enchantments.UNBREAKING, "Unbreaking");
		}

		// 2. Combat / Swords
		if (WEAPONS.contains(item)) {
			addTargetsFor(targets, StoolUpgradeKind.SHARPNESS, Enchantments.SHARPNESS, "Sharpness");
			// Swords get the FORTUNE kind and the Fortune enchantment key, but labelled
			// "Fortuitous" at all five levels; only level 5 hides its number.
			addTargetsFor(targets, StoolUpgradeKind.FORTUNE, Enchantments.FORTUNE, "Fortuitous"); 
			addTargetsFor(targets, StoolUpgradeKind.LOOTING, Enchantments.LOOTING, "Looting");
			addTargetsFor(targets, StoolUpgradeKind.UNBREAKING, Enchantments.UNBREAKING, "Unbreaking");
		}

		// 3. Ranged / Bows
		if (BOWS.contains(item)) {
			addTargetsFor(targets, StoolUpgradeKind.POWER, Enchantments.POWER, "Power");
			addTargetsFor(targets, StoolUpgradeKind.PUNCH, Enchantments.PUNCH, "Punch");
			addTargetsFor(targets, StoolUpgradeKind.UNBREAKING, Enchantments.UNBREAKING, "Unbreaking");
		}

		// 4. Fishing Rods
		if (item == Items.FISHING_ROD) {
			addTargetsFor(targets, StoolUpgradeKind.LURE, Enchantments.LURE, "Lure");
			addTargetsFor(targets, StoolUpgradeKind.UNBREAKING, Enchantments.UNBREAKING, "Unbreaking");
		}

		// The cache hands out this unmodifiable copy, so no caller can change the list another
		// caller sees.
		return List.copyOf(targets);
	}

	/**
	 * Emits levels 1 through kind.maxLevel() inclusive, each under the given name with its level
	 * shown, except for the two capstones below.
	 */
	private static void addTargetsFor(List<UpgradeTarget> targets, StoolUpgradeKind kind, ResourceKey<Enchantment> key, String name) {
		for (int i = 1; i <= kind.maxLevel(); i++) {
			// Capstone levels get their own name and hide the level number
			String actualName = name;
			boolean hideLevel = false;
			
			// Each capstone level equals its kind's maxLevel (Fortune 5, Unbreaking 10), so it is
			// always the last target of its run.
			if (kind == StoolUpgradeKind.FORTUNE && i == 5) {
				actualName = "Fortuitous";
				hideLevel = true;
			} else if (kind == StoolUpgradeKind.UNBREAKING && i == 10) {
				actualName = "Unbreakable";
				hideLevel = true;
			}
			targets.add(new UpgradeTarget(kind, key, actualName, i, hideLevel));
		}
	}

	/**
	 * Any item without an entry, such as the fishing rod, falls back to the iron ingot id.
	 */
	static String materialFor(ItemStack tool) {
		return BASE_MATERIALS.getOrDefault(tool.getItem(), "minecraft:iron_ingot");
	}

	/**
	 * The substitute set is tried first, so for "minecraft:cobblestone" a stack of andesite
	 * passes. Ids with no set, such as diamond, need the exact item, and an unknown id resolves to
	 * iron ingot.
	 */
	public static boolean isCostItem(ItemStack stack, String costItemId) {
		Set<Item> allowed = SUBSTITUTES.get(costItemId);
		if (allowed != null && allowed.contains(stack.getItem())) {
			return true;
		}
		return stack.is(itemForId(costItemId));
	}

	/**
	 * The iron ingot id and any unrecognised id both reach the default branch.
	 */
	public static Item itemForId(String itemId) {
		return switch (itemId) {
			case StoolUpgradePlanner.NETHERITE_INGOT_ID -> Items.NETHERITE_INGOT;
			case "minecraft:diamond" -> Items.DIAMOND;
			case "minecraft:cobblestone" -> Items.COBBLESTONE;
			case "minecraft:oak_planks" -> Items.OAK_PLANKS;
			case "minecraft:string" -> Items.STRING;
			default -> Items.IRON_INGOT;
		};
	}

	/**
	 * hideLevel is true only for Fortune 5 and Unbreaking 10.
	 */
	public record UpgradeTarget(StoolUpgradeKind kind, ResourceKey<Enchantment> enchantmentKey, String displayName, int targetLevel, boolean hideLevel) {
	}

	private static final Set<Item> MINING_TOOLS = Set.of(
			Items.WOODEN_PICKAXE, Items.STONE_PICKAXE, Items.IRON_PICKAXE, Items.DIAMOND_PICKAXE, Items.NETHERITE_PICKAXE,
			Items.WOODEN_AXE, Items.STONE_AXE, Items.IRON_AXE, Items.DIAMOND_AXE, Items.NETHERITE_AXE,
			Items.WOODEN_SHOVEL, Items.STONE_SHOVEL, Items.IRON_SHOVEL, Items.DIAMOND_SHOVEL, Items.NETHERITE_SHOVEL,
			Items.WOODEN_HOE, Items.STONE_HOE, Items.IRON_HOE, Items.DIAMOND_HOE, Items.NETHERITE_HOE
	);

	private static final Set<Item> WEAPONS = Set.of(
			Items.WOODEN_SWORD, Items.STONE_SWORD, Items.IRON_SWORD, Items.DIAMOND_SWORD, Items.NETHERITE_SWORD
	);

	private static final Set<Item> BOWS = Set.of(
			Items.BOW
	);

	/**
	 * Maps each tool tier to its material id, and the bow to string.
	 */
	private static final Map<Item, String> BASE_MATERIALS = new HashMap<>();
	/**
	 * Maps a material id to the items accepted as payment, including the material itself. Iron,
	 * diamond and netherite have no entry.
	 */
	private static final Map<String, Set<Item>> SUBSTITUTES = new HashMap<>();
	private static final Map<Item, List<UpgradeTarget>> CACHED_TARGETS = new HashMap<>();

	static {
		// Materials
		String netherite = StoolUpgradePlanner.NETHERITE_INGOT_ID;
		// Each tier maps its four mining tools and its sword to one id. Netherite uses the
		// planner's constant, so the id matches itemForId.
		BASE_MATERIALS.put(Items.NETHERITE_PICKAXE, netherite); BASE_MATERIALS.put(Items.NETHERITE_AXE, netherite); BASE_MATERIALS.put(Items.NETHERITE_SHOVEL, netherite); BASE_MATERIALS.put(Items.NETHERITE_HOE, netherite); BASE_MATERIALS.put(Items.NETHERITE_SWORD, netherite);

		String diamond = "minecraft:diamond";
		BASE_MATERIALS.put(Items.DIAMOND_PICKAXE, diamond); BASE_MATERIALS.put(Items.DIAMOND_AXE, diamond); BASE_MATERIALS.put(Items.DIAMOND_SHOVEL, diamond); BASE_MATERIALS.put(Items.DIAMOND_HOE, diamond); BASE_MATERIALS.put(Items.DIAMOND_SWORD, diamond);

		String iron = "minecraft:iron_ingot";
		BASE_MATERIALS.put(Items.IRON_PICKAXE, iron); BASE_MATERIALS.put(Items.IRON_AXE, iron); BASE_MATERIALS.put(Items.IRON_SHOVEL, iron); BASE_MATERIALS.put(Items.IRON_HOE, iron); BASE_MATERIALS.put(Items.IRON_SWORD, iron);

		String stone = "minecraft:cobblestone";
		BASE_MATERIALS.put(Items.STONE_PICKAXE, stone); BASE_MATERIALS.put(Items.STONE_AXE, stone); BASE_MATERIALS.put(Items.STONE_SHOVEL, stone); BASE_MATERIALS.put(Items.STONE_HOE, stone); BASE_MATERIALS.put(Items.STONE_SWORD, stone);

		String wood = "minecraft:oak_planks";
		BASE_MATERIALS.put(Items.WOODEN_PICKAXE, wood); BASE_MATERIALS.put(Items.WOODEN_AXE, wood); BASE_MATERIALS.put(Items.WOODEN_SHOVEL, wood); BASE_MATERIALS.put(Items.WOODEN_HOE, wood); BASE_MATERIALS.put(Items.WOODEN_SWORD, wood);

		String string = "minecraft:string";
		BASE_MATERIALS.put(Items.BOW, string);

		// Substitutes
		SUBSTITUTES.put("minecraft:cobblestone", new HashSet<>(Arrays.asList(Items.COBBLESTONE, Items.STONE, Items.DIORITE, Items.ANDESITE, Items.GRANITE, Items.BLACKSTONE, Items.COBBLED_DEEPSLATE, Items.DEEPSLATE)));
		SUBSTITUTES.put("minecraft:oak_planks", new HashSet<>(Arrays.asList(Items.OAK_PLANKS, Items.SPRUCE_PLANKS, Items.BIRCH_PLANKS, Items.JUNGLE_PLANKS, Items.ACACIA_PLANKS, Items.DARK_OAK_PLANKS, Items.MANGROVE_PLANKS, Items.CHERRY_PLANKS, Items.BAMBOO_PLANKS, Items.CRIMSON_PLANKS, Items.WARPED_PLANKS)));
		// A stick pays wherever string is the cost, which covers the bow's material.
		SUBSTITUTES.put("minecraft:string", new HashSet<>(Arrays.asList(Items.STRING, Items.STICK)));
	}
}
