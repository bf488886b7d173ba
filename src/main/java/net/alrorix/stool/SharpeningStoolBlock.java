/*
 * Grindstone-based block that acts only while the engine reports the mod enabled. A plain use
 * opens the sharpening menu, and using an item while sneaking upgrades that item in place. The
 * in-place path takes the first upgrade target for the held stack and asks the planner for one
 * level above the current one. It then charges the cost from the player's inventory and either
 * marks the item unbreakable or writes the new enchantment level. The stool type from getStoolType
 * goes to the planner and the menu, and it also picks the title.
 */
package net.alrorix.stool;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Unit;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.GrindstoneBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.alrorix.engine.PckrEngine;

public class SharpeningStoolBlock extends GrindstoneBlock {
	public SharpeningStoolBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	protected InteractionResult useItemOn(
		ItemStack stack,
		BlockState state,
		Level level,
		BlockPos pos,
		Player player,
		InteractionHand hand,
		BlockHitResult hit
	) {
		if (!PckrEngine.isModEnabled(PckrSharpeningStoolsMod.MOD_ID)) {
			return InteractionResult.PASS;
		}
		// A use without sneaking opens the menu even while an item is held; only sneaking goes on
		// to the direct upgrade.
		if (!player.isSecondaryUseActive()) {
			return openMenu(level, pos, player);
		}
		// The client stops here with SUCCESS; the lookup, the cost and the item changes all happen
		// on the server.
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}

		List<StoolToolRules.UpgradeTarget> targets = StoolToolRules.upgradeTargets(stack);
		if (targets.isEmpty()) {
			player.sendSystemMessage(Component.literal("Use a tool or weapon on the Sharpening Stool."));
			return InteractionResult.FAIL;
		}
		// Only the first target is upgraded here, while the menu lets the player choose among all
		// of them.
		StoolToolRules.UpgradeTarget target = targets.get(0);
		Holder.Reference<Enchantment> enchantment =
			level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(target.enchantmentKey());
		int currentLevel = EnchantmentHelper.getItemEnchantmentLevel(enchantment, stack);
		// The request asks for exactly one level up, so a stack at level 2 asks for 3. The
		// target's own current level goes in the position where the menu passes the highest
		// primary enchantment level.
		StoolUpgradePlan plan = StoolUpgradePlanner.plan(
			new StoolUpgradeRequest(
				getStoolType(),
				target.kind(),
				currentLevel,
				currentLevel + 1,
				currentLevel,
				StoolToolRules.materialFor(stack)
			)
		);
		if (!plan.allowed()) {
			player.sendSystemMessage(Component.literal("Cannot upgrade: " + plan.denialReason()));
			return InteractionResult.FAIL;
		}
		// The cost is taken only after the plan is allowed, and a false result from consumeCost
		// means nothing was removed.
		if (!consumeCost(player, plan.costItemId(), plan.costCount())) {
			player.sendSystemMessage(Component.literal("Need " + plan.costCount() + "x " + plan.costItemId()));
			return InteractionResult.FAIL;
		}
		// An unbreakable plan sets the marker component instead of changing the enchantment level,
		// yet the message below still reports the plan's target level.
		if (plan.applyUnbreakableTag()) {
			stack.set(DataComponents.UNBREAKABLE, Unit.INSTANCE);
		} else {
			EnchantmentHelper.updateEnchantments(stack, mutable -> mutable.set(enchantment, plan.targetLevel()));
		}
		player.sendSystemMessage(Component.literal("Upgraded to " + target.displayName() + " " + plan.targetLevel()));
		return InteractionResult.SUCCESS_SERVER;
	}

	/**
	 * The greater stool overrides this, and the value drives planning along with the choice of
	 * menu type and title.
	 */
	protected StoolType getStoolType() {
		return StoolType.BASIC;
	}

	/**
	 * The menu gets access to this level and position, so its stillValid check can test the block
	 * at this spot.
	 */
	@Override
	protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
		return new SimpleMenuProvider(
			(containerId, inventory, player) -> new SharpeningStoolMenu(
				containerId,
				inventory,
				ContainerLevelAccess.create(level, pos),
				getStoolType()
			),
			Component.translatable(getStoolType() == StoolType.GREATER
				? "container.pckr_stool.greater_sharpening_stool"
				: "container.pckr_stool.sharpening_stool")
		);
	}

	/**
	 * An empty hand opens the menu whether or not the player sneaks, unless the mod is disabled.
	 */
	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		if (!PckrEngine.isModEnabled(PckrSharpeningStoolsMod.MOD_ID)) {
			return InteractionResult.PASS;
		}
		return openMenu(level, pos, player);
	}

	/**
	 * Creative players pay nothing. Otherwise the first pass counts matching items across the
	 * non-equipment inventory and returns false without taking anything if the total is short, so
	 * a failed payment never drains part of the inventory.
	 */
	private static boolean consumeCost(Player player, String itemId, int count) {
		if (player.isCreative()) {
			return true;
		}
		Item costItem = StoolToolRules.itemForId(itemId);
		int available = 0;
		for (ItemStack stack : player.getInventory().getNonEquipmentItems()) {
			if (stack.getItem() == costItem) {
				available += stack.getCount();
			}
		}
		if (available < count) {
			return false;
		}
		int remaining = count;
		// The second pass takes from stacks in inventory order until the count is met. Paying 5
		// from stacks of 3 and 4 takes 3 and then 2, leaving 2.
		for (ItemStack stack : player.getInventory().getNonEquipmentItems()) {
			if (stack.getItem() != costItem) {
				continue;
			}
			int consumed = Math.min(remaining, stack.getCount());
			stack.shrink(consumed);
			remaining -= consumed;
			if (remaining == 0) {
				return true;
			}
		}
		return true;
	}

	/**
	 * Builds the same menu and title as getMenuProvider. The client returns SUCCESS, and only the
	 * server actually opens the menu.
	 */
	private InteractionResult openMenu(Level level, BlockPos pos, Player player) {
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}
		player.openMenu(
			new SimpleMenuProvider(
				(containerId, inventory, menuPlayer) -> new SharpeningStoolMenu(
					containerId,
					inventory,
					ContainerLevelAccess.create(level, pos),
					getStoolType()
				),
				Component.translatable(getStoolType() == StoolType.GREATER
					? "container.pckr_stool.greater_sharpening_stool"
					: "container.pckr_stool.sharpening_stool")
			)
		);
		return InteractionResult.SUCCESS_SERVER;
	}
}
