// Stand-in for Minecraft's Enchantments (not served by any registry here): the keys of the enchantments the
// mod upgrades, each registered in the shared enchantment registry.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Enchantments {
	public static final ResourceKey<Enchantment> EFFICIENCY = register("efficiency");
	public static final ResourceKey<Enchantment> FORTUNE = register("fortune");
	public static final ResourceKey<Enchantment> UNBREAKING = register("unbreaking");
	public static final ResourceKey<Enchantment> SHARPNESS = register("sharpness");
	public static final ResourceKey<Enchantment> LOOTING = register("looting");
	public static final ResourceKey<Enchantment> POWER = register("power");
	public static final ResourceKey<Enchantment> PUNCH = register("punch");
	public static final ResourceKey<Enchantment> LURE = register("lure");

	private Enchantments() {
	}

	/**
	 * Also puts an empty Enchantment into a fixed shared registry when the class loads, whereas
	 * Minecraft only creates the key and loads enchantments from data packs.
	 */
	private static ResourceKey<Enchantment> register(String name) {
		ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse(name));
		Registry.register(RegistryAccess.ENCHANTMENTS, key.location(), new Enchantment());
		return key;
	}
}
