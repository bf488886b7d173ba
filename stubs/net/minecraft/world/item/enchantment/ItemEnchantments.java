// Stand-in for Minecraft's ItemEnchantments (not served by any registry here): enchantment levels on a stack.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

/**
 * Changeable here; Minecraft's own ItemEnchantments is immutable.
 */
public final class ItemEnchantments {
	private final Map<Holder<Enchantment>, Integer> levels = new LinkedHashMap<>();

	public int getLevel(Holder<Enchantment> enchantment) {
		return levels.getOrDefault(enchantment, 0);
	}

	/** A level of zero or less removes the enchantment. */
	public void set(Holder<Enchantment> enchantment, int level) {
		if (level > 0) {
			levels.put(enchantment, level);
		} else {
			levels.remove(enchantment);
		}
	}

	public ItemEnchantments copy() {
		ItemEnchantments copy = new ItemEnchantments();
		copy.levels.putAll(levels);
		return copy;
	}
}
