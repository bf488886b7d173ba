// Stand-in for Minecraft's EnchantmentHelper (not served by any registry here): reads and writes a stack's levels.
package net.minecraft.world.item.enchantment;

import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
	private EnchantmentHelper() {
	}

	public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
		return stack.getEnchantments().getLevel(enchantment);
	}

	/**
	 * Changes levels in place, unlike Minecraft.
	 */
	public static void updateEnchantments(ItemStack stack, Consumer<ItemEnchantments> updater) {
		updater.accept(stack.getEnchantments());
	}
}
