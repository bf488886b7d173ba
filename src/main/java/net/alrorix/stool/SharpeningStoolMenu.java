/*
 * Menu where the player places an upgradable tool and a material and picks one of the available
 * upgrade targets with a button. The result slot then shows a preview of the upgraded tool, which
 * is paid for when taken. Every change to the input container and every button click rebuilds the
 * preview through createResult. That method goes through planFor and the planner, and it fills the
 * result only when the plan is allowed and the material matches in kind and count. The selected
 * target is a synced data slot holding an index into the filtered target list, so that list is
 * recomputed each time it is used.
 */
package net.alrorix.stool;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.alrorix.engine.PckrEngine;

public class SharpeningStoolMenu extends AbstractContainerMenu {
	/**
	 * Menu slot indices are 0 for input, 1 for material and 2 for result, followed by 36 player
	 * slots from 3. The end value is exclusive, so the player slots run from 3 to 38.
	 */
	private static final int INPUT_SLOT = 0;
	private static final int MATERIAL_SLOT = 1;
	private static final int RESULT_SLOT = 2;
	private static final int PLAYER_INVENTORY_START = 3;
	private static final int PLAYER_INVENTORY_END = 39;

	/**
	 * Overriding setChanged sends every input edit into slotsChanged, which rebuilds the preview.
	 */
	private final Container inputSlots = new SimpleContainer(2) {
		@Override
		public void setChanged() {
			super.setChanged();
			slotsChanged(this);
		}
	};
	/**
	 * Sized three so the result can sit at index 2, the same number as its menu slot.
	 */
	private final Container resultSlots = new SimpleContainer(3);
	private final Inventory playerInventory;
	private final ContainerLevelAccess access;
	/**
	 * Index into getAvailableTargets that is synced to the client; -1 means nothing is selected.
	 */
	private final DataSlot selectedIndex = DataSlot.standalone();
	private final StoolType stoolType;

	/**
	 * Used by the basic menu type's factory; it has no level access and always uses the basic
	 * type.
	 */
	public SharpeningStoolMenu(int containerId, Inventory playerInventory) {
		this(containerId, playerInventory, ContainerLevelAccess.NULL, StoolType.BASIC);
	}

	public SharpeningStoolMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access, StoolType stoolType) {
		// The stool type decides which registered menu type this instance reports.
		super(stoolType == StoolType.GREATER
			? PckrSharpeningStoolsMod.GREATER_SHARPENING_STOOL_MENU
			: PckrSharpeningStoolsMod.SHARPENING_STOOL_MENU, containerId);
		this.playerInventory = playerInventory;
		this.access = access;
		this.stoolType = stoolType;

		// The input slot holds one tool at a time and accepts only stacks that have at least one
		// upgrade target.
		addSlot(new Slot(inputSlots, INPUT_SLOT, 20, 33) {
			@Override
			public int getMaxStackSize() {
				return 1;
			}

			@Override
			public boolean mayPlace(ItemStack stack) {
				return !StoolToolRules.upgradeTargets(stack).isEmpty();
			}
		});
		addSlot(new Slot(inputSlots, MATERIAL_SLOT, 20, 53) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return true;
			}
		});
		addSlot(new Slot(resultSlots, RESULT_SLOT, 143, 33) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return false;
			}

			@Override
			public void onTake(Player player, ItemStack stack) {
				super.onTake(player, stack);
				StoolUpgradePlan plan = planFor(inputSlots.getItem(INPUT_SLOT), getSelectedTarget());
				if (plan != null && plan.allowed()) {
					inputSlots.getItem(MATERIAL_SLOT).shrink(plan.costCount());
					inputSlots.getItem(INPUT_SLOT).shrink(1);
				}
				createResult();
			}
		});

		// Main inventory rows use inventory indices 9 to 35 and become menu slots 3 to 29. The
		// hotbar uses 0 to 8 and becomes menu slots 30 to 38.
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 9; col++) {
				addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
			}
		}
		for (int col = 0; col < 9; col++) {
			addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));
		}
		addDataSlot(selectedIndex);
		// Starts with no selection, so no preview appears until a button is clicked.
		selectedIndex.set(-1);
	}

	public int getSelectedIndex() {
		return selectedIndex.get();
	}

	/**
	 * Keeps targets whose kind is allowed on this stool type and whose tier is enabled in the mod
	 * settings; tiers other than 1 to 3 always pass.
	 */
	public List<StoolToolRules.UpgradeTarget> getAvailableTargets() {
		return StoolToolRules.upgradeTargets(inputSlots.getItem(INPUT_SLOT)).stream()
				.filter(t -> t.kind().isAllowedOn(stoolType))
				.filter(t -> {
					int tier = StoolUpgradePlanner.getUpgradeTier(t.kind(), t.targetLevel());
					return switch (tier) {
						case 1 -> PckrEngine.getBoolValue(PckrSharpeningStoolsMod.MOD_ID, "enable_tier1", true);
						case 2 -> PckrEngine.getBoolValue(PckrSharpeningStoolsMod.MOD_ID, "enable_tier2", true);
						case 3 -> PckrEngine.getBoolValue(PckrSharpeningStoolsMod.MOD_ID, "enable_tier3", true);
						default -> true;
					};
				}).toList();
	}

	private StoolToolRules.UpgradeTarget getSelectedTarget() {
		List<StoolToolRules.UpgradeTarget> targets = getAvailableTargets();
		int idx = selectedIndex.get();
		// An index left over after the tool changed or the list shrank yields no target instead of
		// an exception.
		if (idx < 0 || idx >= targets.size()) {
			return null;
		}
		return targets.get(idx);
	}

	@Override
	public boolean clickMenuButton(Player player, int id) {
		List<StoolToolRules.UpgradeTarget> targets = getAvailableTargets();
		// Button ids are positions in the filtered list, and an out-of-range id is rejected and
		// leaves the selection unchanged.
		if (id >= 0 && id < targets.size()) {
			selectedIndex.set(id);
			createResult();
			return true;
		}
		return false;
	}

	@Override
	public void slotsChanged(Container container) {
		super.slotsChanged(container);
		if (container == inputSlots) {
			createResult();
		}
	}

	@Override
	public ItemStack quickMoveStack(Player player, int slotIndex) {
		Slot slot = this.slots.get(slotIndex);
		if (!slot.hasItem()) {
			return ItemStack.EMPTY;
		}

		ItemStack source = slot.getItem();
		ItemStack original = source.copy();
		// The result moves into the player slots starting from the end, then onTake pays for it.
		if (slotIndex == RESULT_SLOT) {
			if (!moveItemStackTo(source, PLAYER_INVENTORY_START, PLAYER_INVENTORY_END, true)) {
				return ItemStack.EMPTY;
			}
			slot.onTake(player, source);
		} else if (slotIndex >= PLAYER_INVENTORY_START) {
			// A player stack with upgrade targets goes to the input slot and anything else to the
			// material slot. The ranges end exclusive, so each range covers a single slot.
			if (!StoolToolRules.upgradeTargets(source).isEmpty()) {
				if (!moveItemStackTo(source, INPUT_SLOT, MATERIAL_SLOT, false)) {
					return ItemStack.EMPTY;
				}
			} else if (!moveItemStackTo(source, MATERIAL_SLOT, RESULT_SLOT, false)) {
				return ItemStack.EMPTY;
			}
		} else if (!moveItemStackTo(source, PLAYER_INVENTORY_START, PLAYER_INVENTORY_END, false)) {
			return ItemStack.EMPTY;
		}
		if (source.isEmpty()) {
			slot.setByPlayer(ItemStack.EMPTY);
		} else {
			slot.setChanged();
		}
		return original;
	}

	@Override
	public boolean stillValid(Player player) {
		// Either stool block keeps the menu open, because both stool types share this class.
		return stillValid(access, player, PckrSharpeningStoolsMod.SHARPENING_STOOL)
			|| stillValid(access, player, PckrSharpeningStoolsMod.GREATER_SHARPENING_STOOL);
	}

	@Override
	public void removed(Player player) {
		super.removed(player);
		// Input and material go back to the player. The result is only a preview built from them,
		// so it is discarded.
		clearContainer(player, inputSlots);
		resultSlots.setItem(RESULT_SLOT, ItemStack.EMPTY);
	}

	private void createResult() {
		ItemStack tool = inputSlots.getItem(INPUT_SLOT);
		ItemStack material = inputSlots.getItem(MATERIAL_SLOT);
		StoolToolRules.UpgradeTarget target = getSelectedTarget();
		// With no selected target or no tool, the preview is cleared and the change is still
		// broadcast.
		if (target == null || tool.isEmpty()) {
			resultSlots.setItem(RESULT_SLOT, ItemStack.EMPTY);
			broadcastChanges();
			return;
		}

		StoolUpgradePlan plan = planFor(tool, target);
		// The preview is also cleared when the plan is missing or denied, when there is too little
		// material, or when the material is the wrong item.
		if (plan == null
			|| !plan.allowed()
			|| material.getCount() < plan.costCount()
			|| !StoolToolRules.isCostItem(material, plan.costItemId())) {
			resultSlots.setItem(RESULT_SLOT, ItemStack.EMPTY);
			broadcastChanges();
			return;
		}

		// The preview comes from StoolUpgrader.apply, using the player's level and the chosen
		// target.
		ItemStack upgraded = StoolUpgrader.apply(tool, plan, playerInventory.player.level(), target);
		resultSlots.setItem(RESULT_SLOT, upgraded);
		broadcastChanges();
	}

	/**
	 * Returns null for no target or an empty tool. The primary level is the highest level among
	 * the tool's efficiency, sharpness and power targets. A tool with a sharpness target at level
	 * 4 passes 4, whatever target is chosen.
	 */
	public StoolUpgradePlan planFor(ItemStack tool, StoolToolRules.UpgradeTarget target) {
		if (target == null || tool.isEmpty()) {
			return null;
		}
		// Throws if the target's enchantment key is missing from the registry.
		Holder.Reference<Enchantment> enchantment = playerInventory.player.level().registryAccess()
			.lookupOrThrow(Registries.ENCHANTMENT)
			.getOrThrow(target.enchantmentKey());
		int currentLevel = EnchantmentHelper.getItemEnchantmentLevel(enchantment, tool);
		int primaryLevel = 0;
		for (StoolToolRules.UpgradeTarget t : StoolToolRules.upgradeTargets(tool)) {
			if (t.kind() == StoolUpgradeKind.EFFICIENCY || t.kind() == StoolUpgradeKind.SHARPNESS || t.kind() == StoolUpgradeKind.POWER) {
				Holder.Reference<Enchantment> primaryEnchantment = playerInventory.player.level().registryAccess()
					.lookupOrThrow(Registries.ENCHANTMENT)
					.getOrThrow(t.enchantmentKey());
				primaryLevel = Math.max(primaryLevel, EnchantmentHelper.getItemEnchantmentLevel(primaryEnchantment, tool));
			}
		}
		return StoolUpgradePlanner.plan(
			new StoolUpgradeRequest(
				stoolType,
				target.kind(),
				currentLevel,
				target.targetLevel(),
				primaryLevel,
				StoolToolRules.materialFor(tool)
			)
		);
	}
}
