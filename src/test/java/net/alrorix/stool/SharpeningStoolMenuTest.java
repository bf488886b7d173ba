/*
 * Drives the stool menu directly. Slot 0 takes the tool, slot 1 the material, and slot 2 shows a
 * preview once a target is chosen with clickMenuButton, whose id is the index into the menu's
 * target list (button 2 on a Sharpness 2 sword gives Sharpness 3). The tool in slot 0 keeps its
 * level until the preview is taken by click or shift-click, which charges the material and empties
 * slot 0. Other tests cover the engine's tier switches, giving inputs back on close, validity
 * against the block at POS, and the Unbreaking 10 capstone.
 */
package net.alrorix.stool;

import static net.alrorix.stool.PckrSharpeningStoolsMod.*;
import static net.alrorix.stool.StoolTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.alrorix.engine.PckrEngine;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;

class SharpeningStoolMenuTest {
	@Test
	void takingThePreviewChargesTheMaterialAndUsesUpTheTool() {
		Player player = playerAt(SHARPENING_STOOL);
		SharpeningStoolMenu menu = open(SHARPENING_STOOL, player, enchant(new ItemStack(Items.DIAMOND_SWORD), Enchantments.SHARPNESS, 2), new ItemStack(Items.DIAMOND, 5));
		// No target has been chosen yet, so no preview.
		assertTrue(menu.getSlot(2).getItem().isEmpty());
		assertTrue(menu.clickMenuButton(player, 2));
		assertEquals(3, levelOf(menu.getSlot(2).getItem(), Enchantments.SHARPNESS));
		// The preview is built beside the tool; slot 0 still holds Sharpness 2.
		assertEquals(2, levelOf(menu.getSlot(0).getItem(), Enchantments.SHARPNESS));

		// Taking the preview onto the cursor is what charges 3 diamonds (5 leave 2) and uses up
		// the sword in slot 0.
		menu.clicked(2, player);
		assertEquals(3, levelOf(menu.getCarried(), Enchantments.SHARPNESS));
		assertEquals(2, menu.getSlot(1).getItem().getCount());
		assertTrue(menu.getSlot(0).getItem().isEmpty());
		assertTrue(menu.getSlot(2).getItem().isEmpty());
	}

	@Test
	void aTierSwitchedOffLeavesTheListAndIsDenied() {
		Player player = playerAt(GREATER_SHARPENING_STOOL);
		SharpeningStoolMenu menu = open(GREATER_SHARPENING_STOOL, player);
		menu.getSlot(0).set(new ItemStack(Items.DIAMOND_PICKAXE));
		// One Efficiency target level inside each of tiers 1, 2 and 3, matching the boundaries
		// pinned in StoolRulesTest.
		int[] levels = {5, 6, 10};
		for (int tier = 1; tier <= 3; tier++) {
			// Settings are static, so each tier is switched back on in finally before the next
			// pass.
			PckrEngine.setBoolValue(MOD_ID, "enable_tier" + tier, false);
			try {
				// The lambda below needs an effectively final copy of the loop counter.
				int off = tier;
				assertFalse(menu.getAvailableTargets().isEmpty());
				assertTrue(menu.getAvailableTargets().stream()
					.noneMatch(t -> StoolUpgradePlanner.getUpgradeTier(t.kind(), t.targetLevel()) == off));
				// A one-step request, from levels[tier - 1] - 1 up with primary 5, whose denial
				// must name the switched-off tier.
				StoolUpgradeRequest request = new StoolUpgradeRequest(
					StoolType.GREATER, StoolUpgradeKind.EFFICIENCY, levels[tier - 1] - 1, levels[tier - 1], 5, "minecraft:diamond");
				assertEquals("tier_" + tier + "_disabled", StoolUpgradePlanner.plan(request).denialReason());
			} finally {
				PckrEngine.setBoolValue(MOD_ID, "enable_tier" + tier, true);
			}
		}
		// Once the tiers are back on, every hidden target returns.
		assertEquals(25, menu.getAvailableTargets().size());
	}

	@Test
	void wrongOrShortMaterialGivesNoPreview() {
		Player player = playerAt(SHARPENING_STOOL);
		// Iron ingots are not the diamond sword's material, so choosing Sharpness 3 gives no
		// preview. Two diamonds are then one short of the 3 it costs.
		SharpeningStoolMenu menu = open(SHARPENING_STOOL, player, enchant(new ItemStack(Items.DIAMOND_SWORD), Enchantments.SHARPNESS, 2), new ItemStack(Items.IRON_INGOT, 5));
		menu.clickMenuButton(player, 2);
		assertTrue(menu.getSlot(2).getItem().isEmpty());
		menu.getSlot(1).set(new ItemStack(Items.DIAMOND, 2));
		assertTrue(menu.getSlot(2).getItem().isEmpty());
		menu.getSlot(1).getItem().grow(1);
		// The stack was grown in place, so setChanged reports the change; with 3 diamonds the
		// preview must appear.
		menu.getSlot(1).setChanged();
		assertFalse(menu.getSlot(2).getItem().isEmpty());
	}

	@Test
	void shiftClickSendsToolsAndMaterialsToTheirSlotsAndStillCharges() {
		Player player = playerAt(SHARPENING_STOOL, new ItemStack(Items.DIAMOND_SWORD), new ItemStack(Items.DIAMOND, 5));
		SharpeningStoolMenu menu = open(SHARPENING_STOOL, player);
		// Hotbar places 0 and 1 are menu slots 30 and 31.
		menu.quickMoveStack(player, 31);
		// The material is moved first and the sword second, so each is routed by what it is, not
		// by order.
		menu.quickMoveStack(player, 30);
		assertEquals(Items.DIAMOND_SWORD, menu.getSlot(0).getItem().getItem());
		assertEquals(5, menu.getSlot(1).getItem().getCount());
		// Button 0 is Sharpness 1, costing one diamond.
		menu.clickMenuButton(player, 0);
		// Shift-clicking the result out also charges. The sword ends up in the player's inventory
		// at index 8, and the diamonds drop from 5 to 4.
		assertFalse(menu.quickMoveStack(player, 2).isEmpty());
		assertEquals(1, levelOf(player.getInventory().getItem(8), Enchantments.SHARPNESS));
		assertEquals(4, menu.getSlot(1).getItem().getCount());
		assertTrue(menu.getSlot(0).getItem().isEmpty());
	}

	@Test
	void closingGivesTheInputsBackAndDropsThePreview() {
		Player player = playerAt(SHARPENING_STOOL);
		SharpeningStoolMenu menu = open(SHARPENING_STOOL, player, new ItemStack(Items.IRON_SWORD), new ItemStack(Items.IRON_INGOT, 3));
		menu.clickMenuButton(player, 0);
		assertFalse(menu.getSlot(2).getItem().isEmpty());
		// The preview is dropped, not handed out, so the player gets back only the unchanged sword
		// and the 3 ingots.
		menu.removed(player);
		assertEquals(Items.IRON_SWORD, player.getInventory().getItem(0).getItem());
		assertEquals(3, player.getInventory().getItem(1).getCount());
		assertTrue(menu.getSlot(0).getItem().isEmpty() && menu.getSlot(2).getItem().isEmpty());
	}

	@Test
	void menuStaysValidOnEitherStoolUntilTheBlockIsGone() {
		Player player = playerAt(SHARPENING_STOOL);
		SharpeningStoolMenu menu = open(SHARPENING_STOOL, player);
		assertTrue(menu.stillValid(player));
		// Replacing the block with the other stool keeps the menu valid; only a block that is not
		// a stool ends it.
		player.level().setBlock(POS, GREATER_SHARPENING_STOOL.defaultBlockState());
		assertTrue(menu.stillValid(player));
		player.level().setBlock(POS, Blocks.AIR.defaultBlockState());
		assertFalse(menu.stillValid(player));
	}

	@Test
	void unbreakingTenSetsTheUnbreakableFlagOnly() {
		Player player = playerAt(GREATER_SHARPENING_STOOL);
		// Button 24 is the pickaxe's last target, Unbreaking 10, paid with netherite (32 per
		// StoolRulesTest). Its preview gets the unbreakable component while the enchantment stays
		// at 9.
		ItemStack pickaxe = enchant(enchant(new ItemStack(Items.DIAMOND_PICKAXE), Enchantments.EFFICIENCY, 5), Enchantments.UNBREAKING, 9);
		SharpeningStoolMenu menu = open(GREATER_SHARPENING_STOOL, player, pickaxe, new ItemStack(Items.NETHERITE_INGOT, 32));
		menu.clickMenuButton(player, 24);
		assertTrue(menu.getSlot(2).getItem().has(DataComponents.UNBREAKABLE));
		assertEquals(9, levelOf(menu.getSlot(2).getItem(), Enchantments.UNBREAKING));
		// The source pickaxe is untouched, so the preview is built on a copy.
		assertFalse(pickaxe.has(DataComponents.UNBREAKABLE));
	}
}
