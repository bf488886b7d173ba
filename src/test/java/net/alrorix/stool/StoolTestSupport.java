package net.alrorix.stool;

import example.StoolExample;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Starts the mod once through its entrypoints, as its host does, and places stools for players to use.
 */
public final class StoolTestSupport {
	public static final BlockPos POS = new BlockPos(0, 64, 0);
	public static final BlockHitResult HIT = new BlockHitResult(POS);

	static {
		// Runs once, on first use of this class; a static initializer cannot throw checked
		// exceptions, and after a failure every later use gets NoClassDefFoundError.
		try {
			StoolExample.startEntrypoints();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private StoolTestSupport() {
	}

	/** Loading this class starts the mod, once; a test that needs nothing else of it calls this. */
	public static void startMod() {
	}

	/** A player in a server level with the stool at POS, holding the first stack. */
	public static Player playerAt(Block stool, ItemStack... stacks) {
		Level level = new Level(false);
		level.setBlock(POS, stool.defaultBlockState());
		Player player = new Player(level);
		for (ItemStack stack : stacks) {
			// Order matters: the cases expect the first stack in hotbar place 0 and the second in
			// place 1.
			player.getInventory().add(stack);
		}
		return player;
	}

	/** Opens the stool's menu by an empty-hand use. */
	public static SharpeningStoolMenu open(Block stool, Player player) {
		stool.defaultBlockState().useWithoutItem(player.level(), player, HIT);
		// Null when the use opens no menu, as with the mod switched off.
		return (SharpeningStoolMenu) player.containerMenu;
	}

	/** Opens the stool's menu and puts the tool and the material into their slots. */
	public static SharpeningStoolMenu open(Block stool, Player player, ItemStack tool, ItemStack material) {
		SharpeningStoolMenu menu = open(stool, player);
		menu.getSlot(0).set(tool);
		menu.getSlot(1).set(material);
		return menu;
	}

	public static ItemStack enchant(ItemStack stack, ResourceKey<Enchantment> key, int level) {
		// Replaces any level of that enchantment and gives back the same stack, so calls can nest.
		EnchantmentHelper.updateEnchantments(stack, mutable -> mutable.set(holder(key), level));
		return stack;
	}

	public static int levelOf(ItemStack stack, ResourceKey<Enchantment> key) {
		// 0 when the stack lacks the enchantment.
		return EnchantmentHelper.getItemEnchantmentLevel(holder(key), stack);
	}

	private static Holder<Enchantment> holder(ResourceKey<Enchantment> key) {
		// Throws if the key is not in the shared registry access.
		return RegistryAccess.SHARED.lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(key);
	}
}
