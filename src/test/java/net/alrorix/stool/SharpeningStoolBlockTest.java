/*
 * Checks how both stool blocks answer a player's use. A plain use opens the stool's own menu type
 * with its translated title. A sneak-use upgrades the held tool in place and charges material from
 * the inventory. A switched-off mod passes without opening anything. Each test builds its player
 * with playerAt, which places the stool at POS; the tests read the first stack from slot 0 and the
 * second from slot 1. Messages the block sends are read back from the player's message list,
 * newest last.
 */
package net.alrorix.stool;

import static net.alrorix.stool.PckrSharpeningStoolsMod.*;
import static net.alrorix.stool.StoolTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import org.junit.jupiter.api.Test;

import net.alrorix.engine.PckrEngine;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;

class SharpeningStoolBlockTest {
	/**
	 * Passes whatever sits in inventory slot 0 as the used item, so a test changes the held item
	 * by replacing slot 0.
	 */
	private static InteractionResult use(Block stool, Player player) {
		return stool.defaultBlockState().useItemOn(player.getInventory().getItem(0), player.level(), player, InteractionHand.MAIN_HAND, HIT);
	}

	/**
	 * Reads the newest message; with an empty list the get fails, so call it only after a use that
	 * is expected to send one.
	 */
	private static String lastMessage(Player player) {
		return player.messages.get(player.messages.size() - 1).getString();
	}

	@Test
	void usingAStoolOpensItsOwnMenuWithItsTitle() {
		// Map.of gives no iteration order, so each pass works out its expected menu type from the
		// stool itself, not from its place in the map.
		Map<Block, String> titles = Map.of(
			SHARPENING_STOOL, "container.pckr_stool.sharpening_stool",
			GREATER_SHARPENING_STOOL, "container.pckr_stool.greater_sharpening_stool"
		);
		titles.forEach((stool, title) -> {
			Object menuType = stool == SHARPENING_STOOL ? SHARPENING_STOOL_MENU : GREATER_SHARPENING_STOOL_MENU;
			Player player = playerAt(stool, new ItemStack(Items.DIAMOND));
			// The player is not sneaking, so holding a non-tool diamond still opens the menu
			// instead of attempting an upgrade.
			assertEquals(InteractionResult.SUCCESS_SERVER, use(stool, player));
			assertSame(menuType, player.containerMenu.getType());
			assertEquals(title, player.containerTitle.getString());
			// Clearing the menu makes the next check prove that the empty-hand open sets a menu of
			// its own, rather than leaving the one from the item use.
			player.containerMenu = null;
			open(stool, player);
			assertSame(menuType, player.containerMenu.getType());
			// The game asks the block for its provider when it opens the menu on its own.
			MenuProvider provider = stool.defaultBlockState().getMenuProvider(player.level(), POS);
			assertEquals(title, provider.getDisplayName().getString());
			// Only the type of the created menu is checked, not the id passed in.
			assertSame(menuType, provider.createMenu(3, player.getInventory(), player).getType());
		});
	}

	@Test
	void switchedOffModPassesAndOpensNothing() {
		Player player = playerAt(SHARPENING_STOOL, new ItemStack(Items.DIAMOND_SWORD));
		// Engine settings are static and shared by every test, so the finally block restores the
		// switch even when an assertion fails.
		PckrEngine.setBoolValue(MOD_ID, "enabled", false);
		try {
			assertEquals(InteractionResult.PASS, use(SHARPENING_STOOL, player));
			// Both use paths, with an item and without one, must pass while the mod is off.
			assertEquals(InteractionResult.PASS, SHARPENING_STOOL.defaultBlockState().useWithoutItem(player.level(), player, HIT));
			assertNull(player.containerMenu);
		} finally {
			PckrEngine.setBoolValue(MOD_ID, "enabled", true);
		}
	}

	@Test
	void sneakUseRaisesTheFirstTargetAndTakesTheCost() {
		// A pickaxe with no Efficiency gets Efficiency 1 as its first target, and the diamonds
		// drop from 5 to 4, so that step costs one.
		Player player = playerAt(SHARPENING_STOOL, new ItemStack(Items.DIAMOND_PICKAXE), new ItemStack(Items.DIAMOND, 5));
		player.sneaking = true;
		assertEquals(InteractionResult.SUCCESS_SERVER, use(SHARPENING_STOOL, player));
		assertEquals(1, levelOf(player.getInventory().getItem(0), Enchantments.EFFICIENCY));
		assertEquals(4, player.getInventory().getItem(1).getCount());
		assertEquals("Upgraded to Efficiency 1", lastMessage(player));
		assertNull(player.containerMenu);
	}

	@Test
	void sneakUsePaysAcrossStacksOnlyWhenTheWholeCostIsThere() {
		// Efficiency 5 to 6 costs 6 netherite ingots. With 3 + 2 = 5 spread over slots 1 and 2,
		// the use fails and both stacks stay as they were, so payment is all or nothing.
		Player player = playerAt(SHARPENING_STOOL, enchant(new ItemStack(Items.DIAMOND_PICKAXE), Enchantments.EFFICIENCY, 5));
		player.sneaking = true;
		player.getInventory().setItem(1, new ItemStack(Items.NETHERITE_INGOT, 3));
		player.getInventory().setItem(2, new ItemStack(Items.NETHERITE_INGOT, 2));
		assertEquals(InteractionResult.FAIL, use(SHARPENING_STOOL, player));
		assertEquals("Need 6x minecraft:netherite_ingot", lastMessage(player));
		assertEquals(5, levelOf(player.getInventory().getItem(0), Enchantments.EFFICIENCY));
		assertEquals(3, player.getInventory().getItem(1).getCount());
		assertEquals(2, player.getInventory().getItem(2).getCount());

		// Slot 2 grows to 5, making 8 in all. The 6 are taken as all 3 from slot 1, which empties,
		// then 3 from slot 2, which leaves 2.
		player.getInventory().getItem(2).grow(3);
		assertEquals(InteractionResult.SUCCESS_SERVER, use(SHARPENING_STOOL, player));
		assertEquals(6, levelOf(player.getInventory().getItem(0), Enchantments.EFFICIENCY));
		assertTrue(player.getInventory().getItem(1).isEmpty());
		assertEquals(2, player.getInventory().getItem(2).getCount());
	}

	@Test
	void creativeSneakUsePaysNothing() {
		// The creative player holds no material at all, yet the upgrade to Sharpness 1 still
		// succeeds.
		Player player = playerAt(SHARPENING_STOOL, new ItemStack(Items.NETHERITE_SWORD));
		player.sneaking = true;
		player.creative = true;
		assertEquals(InteractionResult.SUCCESS_SERVER, use(SHARPENING_STOOL, player));
		assertEquals(1, levelOf(player.getInventory().getItem(0), Enchantments.SHARPNESS));
	}

	@Test
	void sneakUseRefusesNonToolsAndDeniedPlans() {
		// A diamond is refused as a non-tool. A fishing rod passes that check but its plan is
		// denied, and the planner's raw denial reason follows the "Cannot upgrade: " prefix.
		Player player = playerAt(SHARPENING_STOOL, new ItemStack(Items.DIAMOND));
		player.sneaking = true;
		assertEquals(InteractionResult.FAIL, use(SHARPENING_STOOL, player));
		assertEquals("Use a tool or weapon on the Sharpening Stool.", lastMessage(player));

		player.getInventory().setItem(0, new ItemStack(Items.FISHING_ROD));
		assertEquals(InteractionResult.FAIL, use(SHARPENING_STOOL, player));
		assertEquals("Cannot upgrade: upgrade_not_available_on_stool", lastMessage(player));
	}
}
