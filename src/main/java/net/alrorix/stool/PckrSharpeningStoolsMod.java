/*
 * Sets up the two sharpening stool blocks, their block items, their two menu types and the mod's
 * entry in the PCKR engine. The blocks are built when the class loads, by copying the grindstone's
 * properties. The menu types are built and registered in static initializers, so they exist before
 * onInitialize registers the blocks and items. Each menu type wraps a factory in a supplier
 * created by reflection, and the menu class reads these fields to pick its own type. The three
 * tier toggles registered here are read back by the menu, under the same keys, when it filters
 * upgrade targets.
 */
package net.alrorix.stool;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.function.BiFunction;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.alrorix.engine.PckrCompatibility;
import net.alrorix.engine.PckrEngine;
import net.alrorix.engine.PckrManagedMod;
import net.alrorix.engine.PckrModSide;
import net.alrorix.engine.PckrValues;

public final class PckrSharpeningStoolsMod implements ModInitializer {
	public static final String MOD_ID = "pckr_sharpening_stools";
	/**
	 * Each stool uses one identifier for its block, its item and its menu registration.
	 */
	public static final Identifier SHARPENING_STOOL_ID = Identifier.parse("pckr_ext:sharpening_stool");
	private static final ResourceKey<Block> SHARPENING_STOOL_BLOCK_KEY = ResourceKey.create(
		Registries.BLOCK,
		SHARPENING_STOOL_ID
	);
	private static final ResourceKey<Item> SHARPENING_STOOL_ITEM_KEY = ResourceKey.create(
		Registries.ITEM,
		SHARPENING_STOOL_ID
	);
	public static final Identifier GREATER_SHARPENING_STOOL_ID = Identifier.parse("pckr_ext:greater_sharpening_stool");
	private static final ResourceKey<Block> GREATER_SHARPENING_STOOL_BLOCK_KEY = ResourceKey.create(
		Registries.BLOCK,
		GREATER_SHARPENING_STOOL_ID
	);
	private static final ResourceKey<Item> GREATER_SHARPENING_STOOL_ITEM_KEY = ResourceKey.create(
		Registries.ITEM,
		GREATER_SHARPENING_STOOL_ID
	);
	/**
	 * The block carries its registry key in its properties, but it is only registered later, in
	 * onInitialize.
	 */
	public static final Block SHARPENING_STOOL = new SharpeningStoolBlock(
		BlockBehaviour.Properties.ofFullCopy(Blocks.GRINDSTONE).setId(SHARPENING_STOOL_BLOCK_KEY)
	);
	public static final Block GREATER_SHARPENING_STOOL = new GreaterSharpeningStoolBlock(
		BlockBehaviour.Properties.ofFullCopy(Blocks.GRINDSTONE).setId(GREATER_SHARPENING_STOOL_BLOCK_KEY)
	);
	/**
	 * This is registered during static initialization, not in onInitialize. The two-argument
	 * constructor reference builds a basic-type menu with no level access.
	 */
	public static final MenuType<SharpeningStoolMenu> SHARPENING_STOOL_MENU = Registry.register(
		BuiltInRegistries.MENU,
		SHARPENING_STOOL_ID,
		createMenuType(SharpeningStoolMenu::new)
	);
	/**
	 * The lambda fixes the type to GREATER, so a menu created from this type matches the greater
	 * stool instead of the basic default the two-argument constructor uses.
	 */
	public static final MenuType<SharpeningStoolMenu> GREATER_SHARPENING_STOOL_MENU = Registry.register(
		BuiltInRegistries.MENU,
		GREATER_SHARPENING_STOOL_ID,
		createMenuType((id, inv) -> new SharpeningStoolMenu(id, inv, ContainerLevelAccess.NULL, StoolType.GREATER))
	);

	@Override
	public void onInitialize() {
		Registry.register(BuiltInRegistries.BLOCK, SHARPENING_STOOL_ID, SHARPENING_STOOL);
		Registry.register(
			BuiltInRegistries.ITEM,
			SHARPENING_STOOL_ID,
			new BlockItem(SHARPENING_STOOL, new Item.Properties().setId(SHARPENING_STOOL_ITEM_KEY))
		);
		Registry.register(BuiltInRegistries.BLOCK, GREATER_SHARPENING_STOOL_ID, GREATER_SHARPENING_STOOL);
		Registry.register(
			BuiltInRegistries.ITEM,
			GREATER_SHARPENING_STOOL_ID,
			new BlockItem(GREATER_SHARPENING_STOOL, new Item.Properties().setId(GREATER_SHARPENING_STOOL_ITEM_KEY))
		);
		// The three boolean settings all default to true, and the menu also falls back to true
		// when it reads enable_tier1 to enable_tier3.
		PckrEngine.registerManagedMod(PckrManagedMod.builder(MOD_ID, "Sharpening Stools", PckrModSide.BOTH)
			.compatibility(PckrCompatibility.COMPATIBLE)
			.dependsOn("pckr_enchanting_overhaul")
			.value(PckrValues.bool(
				"enable_tier1",
				"Enable Tier 1",
				"Sharpening Stools",
				"Enables or disables Sharpening Stool Tier 1 upgrades.",
				true
			))
			.value(PckrValues.bool(
				"enable_tier2",
				"Enable Tier 2",
				"Sharpening Stools",
				"Enables or disables Sharpening Stool Tier 2 upgrades.",
				true
			))
			.value(PckrValues.bool(
				"enable_tier3",
				"Enable Tier 3",
				"Sharpening Stools",
				"Enables or disables Sharpening Stool Tier 3 upgrades.",
				true
			))
			.onReload(server -> "Active")
			.build());
	}

	/**
	 * Wraps the factory so the MenuType's supplier forwards create calls to it. Any reflective
	 * failure becomes an IllegalStateException, and because the callers are static field
	 * initializers, that stops this class from initializing.
	 */
	private static MenuType<SharpeningStoolMenu> createMenuType(
		BiFunction<Integer, Inventory, SharpeningStoolMenu> factory
	) {
		try {
			// MenuType.MenuSupplier and the MenuType constructor are not accessible, so both are reached reflectively
			Class<?> supplierClass = Class.forName("net.minecraft.world.inventory.MenuType$MenuSupplier");
			Object supplier = Proxy.newProxyInstance(
				MenuType.class.getClassLoader(),
				new Class<?>[] {supplierClass},
				(proxy, method, args) -> {
					// Only a two-argument create call reaches the factory. The Object methods are
					// answered by identity, and any other method throws.
					if ("create".equals(method.getName()) && args != null && args.length == 2) {
						return factory.apply((Integer)args[0], (Inventory)args[1]);
					}
					return switch (method.getName()) {
						case "toString" -> "pckr_ext menu supplier";
						case "hashCode" -> System.identityHashCode(proxy);
						case "equals" -> proxy == args[0];
						default -> throw new UnsupportedOperationException(method.toString());
					};
				}
			);
			Constructor<MenuType> constructor = MenuType.class.getDeclaredConstructor(
				supplierClass,
				FeatureFlagSet.class
			);
			constructor.setAccessible(true);
			// Menus built from this type use the default feature flags.
			return constructor.newInstance(supplier, FeatureFlags.DEFAULT_FLAGS);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Could not create PCKR menu type.", e);
		}
	}
}
