/*
 * Checks start-up through the mod's entrypoints, which run once when StoolTestSupport is loaded.
 * After that, the blocks, block items, menu types and the managed mod with its settings must all
 * be registered. On the client side, both menu types must lead to the stool screen.
 */
package net.alrorix.stool;

import static net.alrorix.stool.PckrSharpeningStoolsMod.*;
import static net.alrorix.stool.StoolTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.alrorix.engine.PckrEngine;
import net.alrorix.stool.client.SharpeningStoolScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

class StoolStartTest {
	@BeforeAll
	static void start() {
		// startMod has an empty body; calling it only makes StoolTestSupport's static initializer
		// run, and that starts the entrypoints.
		startMod();
	}

	@Test
	void modStartRegistersBlocksItemsMenusAndTheManagedMod() {
		assertSame(SHARPENING_STOOL, BuiltInRegistries.BLOCK.getValue(SHARPENING_STOOL_ID));
		assertSame(GREATER_SHARPENING_STOOL, BuiltInRegistries.BLOCK.getValue(GREATER_SHARPENING_STOOL_ID));
		assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.getValue(SHARPENING_STOOL_ID));
		// Item description keys use the pckr_ext namespace, while menu titles use pckr_stool; both
		// are pinned by these tests.
		assertEquals("block.pckr_ext.sharpening_stool", BuiltInRegistries.ITEM.getValue(SHARPENING_STOOL_ID).getDescriptionId());
		assertEquals("block.pckr_ext.greater_sharpening_stool", BuiltInRegistries.ITEM.getValue(GREATER_SHARPENING_STOOL_ID).getDescriptionId());
		assertSame(SHARPENING_STOOL_MENU, BuiltInRegistries.MENU.getValue(SHARPENING_STOOL_ID));
		assertSame(GREATER_SHARPENING_STOOL_MENU, BuiltInRegistries.MENU.getValue(GREATER_SHARPENING_STOOL_ID));
		assertTrue(PckrEngine.isModEnabled(MOD_ID));
		for (int tier = 1; tier <= 3; tier++) {
			// Passing false as the default makes a tier switch that was never registered fail, so
			// each must exist and default to on.
			assertTrue(PckrEngine.getBoolValue(MOD_ID, "enable_tier" + tier, false));
		}
		// reload runs the mod's reload callback, which must report Active.
		assertEquals("Active", PckrEngine.reload(new MinecraftServer()).get(MOD_ID));
	}

	@Test
	void clientStartGivesBothMenuTypesTheStoolScreen() {
		for (Block stool : List.of(SHARPENING_STOOL, GREATER_SHARPENING_STOOL)) {
			Player player = playerAt(stool);
			open(stool, player);
			assertInstanceOf(SharpeningStoolScreen.class, MenuScreens.create(new Minecraft(player), 176, 166));
		}
		Player player = playerAt(SHARPENING_STOOL);
		// Menus made straight from the registered types keep their stool type: only the greater
		// one offers Fortune for a pickaxe.
		SharpeningStoolMenu greater = GREATER_SHARPENING_STOOL_MENU.create(1, player.getInventory());
		SharpeningStoolMenu basic = SHARPENING_STOOL_MENU.create(2, player.getInventory());
		greater.getSlot(0).set(new ItemStack(Items.DIAMOND_PICKAXE));
		basic.getSlot(0).set(new ItemStack(Items.DIAMOND_PICKAXE));
		assertTrue(greater.getAvailableTargets().stream().anyMatch(t -> t.kind() == StoolUpgradeKind.FORTUNE));
		assertFalse(basic.getAvailableTargets().stream().anyMatch(t -> t.kind() == StoolUpgradeKind.FORTUNE));
	}
}
