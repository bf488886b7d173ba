/*
 * Applies an allowed plan to a copy of a tool stack. It either sets the unbreakable component or
 * writes the target enchantment at the planned level.
 */
package net.alrorix.stool;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.Unit;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

public final class StoolUpgrader {
	private StoolUpgrader() {
	}

	/**
	 * Returns the input unchanged for missing arguments, a denied plan, or any exception, such as
	 * a key absent from the registry or a null level.
	 */
	public static ItemStack apply(ItemStack tool, StoolUpgradePlan plan, Level level, StoolToolRules.UpgradeTarget target) {
		if (tool == null || tool.isEmpty() || plan == null || !plan.allowed() || target == null) {
			return tool;
		}

		try {
			Holder.Reference<Enchantment> enchantment = level.registryAccess()
					.lookupOrThrow(Registries.ENCHANTMENT)
					.getOrThrow(target.enchantmentKey());

			ItemStack upgraded = tool.copy();
			
			// The unbreakable plan sets only the component, so the existing Unbreaking enchantment
			// level stays as it was.
			if (plan.applyUnbreakableTag()) {
				upgraded.set(DataComponents.UNBREAKABLE, Unit.INSTANCE);
			} else {
				EnchantmentHelper.updateEnchantments(upgraded, mutable -> mutable.set(enchantment, plan.targetLevel()));
			}
			return upgraded;
		} catch (Exception e) {
			return tool;
		}
	}
}
