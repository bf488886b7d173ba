// The host's part, standing in for Fabric Loader and the game: starts the mod's entrypoints as fabric.mod.json
// names them, then uses a Greater Sharpening Stool once through its menu and screen, and once by sneaking.
package example;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.alrorix.stool.PckrSharpeningStoolsMod;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class StoolExample {
	private StoolExample() {
	}

	/** Starts the main entrypoints, then the client ones, as fabric.mod.json lists them. */
	public static void startEntrypoints() throws Exception {
		String json;
		try (InputStream in = StoolExample.class.getResourceAsStream("/fabric.mod.json")) {
			json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		// Fabric Loader runs client entrypoints only in a client environment; here they always
		// run, after the main ones.
		for (String entrypoint : new String[] {"main", "client"}) {
			// Fabric Loader parses fabric.mod.json as JSON and also accepts entrypoint objects
			// with adapter and value. This pattern takes only quoted strings, so an object's keys
			// would be read as class names.
			Matcher list = Pattern.compile("\"" + entrypoint + "\"\\s*:\\s*\\[([^\\]]*)\\]").matcher(json);
			Matcher name = Pattern.compile("\"([^\"]+)\"").matcher(list.find() ? list.group(1) : "");
			while (name.find()) {
				Object instance = Class.forName(name.group(1)).getDeclaredConstructor().newInstance();
				if (instance instanceof ModInitializer mod) {
					mod.onInitialize();
				} else {
					((ClientModInitializer) instance).onInitializeClient();
				}
			}
		}
	}

	public static void main(String[] args) throws Exception {
		startEntrypoints();
		Level level = new Level(false);
		BlockPos pos = new BlockPos(0, 64, 0);
		BlockState stool = PckrSharpeningStoolsMod.GREATER_SHARPENING_STOOL.defaultBlockState();
		level.setBlock(pos, stool);
		Player player = new Player(level);
		player.getInventory().add(new ItemStack(Items.DIAMOND_SWORD));
		player.getInventory().add(new ItemStack(Items.DIAMOND, 5));

		// The sword is held: the hotbar's first place.
		stool.useItemOn(player.getInventory().getItem(0), level, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
		AbstractContainerMenu menu = player.containerMenu;
		System.out.println("Opened: " + player.containerTitle.getString());
		// The hotbar's first two places are menu slots 30 and 31; a shift-click moves each into the stool.
		menu.quickMoveStack(player, 30);
		menu.quickMoveStack(player, 31);

		Minecraft minecraft = new Minecraft(player);
		AbstractContainerScreen<?> screen = MenuScreens.create(minecraft, 320, 240);
		screen.containerTick();
		int mouseX = (320 - 176) / 2 + 52 + 8;
		int mouseY = (240 - 166) / 2 + 14 + 9;
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		screen.extractRenderState(graphics, mouseX, mouseY, 0.0F);
		System.out.println("Screen drew " + graphics.drawn.size() + " things, among them:");
		graphics.drawn.stream().filter(line -> line.startsWith("sprite") || line.startsWith("tooltip")).limit(4)
			.forEach(line -> System.out.println("  " + line));
		screen.mouseClicked(new MouseButtonEvent(mouseX, mouseY), false);

		menu.clicked(2, player);
		int sharpness = EnchantmentHelper.getItemEnchantmentLevel(
			level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SHARPNESS),
			menu.getCarried()
		);
		System.out.println("Took the sword with Sharpness " + sharpness + "; diamonds left: " + menu.getSlot(1).getItem().getCount());

		player.sneaking = true;
		stool.useItemOn(new ItemStack(Items.NETHERITE_PICKAXE), level, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
		System.out.println("Sneak-use with a netherite pickaxe: " + player.messages.get(player.messages.size() - 1).getString());
	}
}
