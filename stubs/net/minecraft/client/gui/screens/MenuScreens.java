// Stand-in for Minecraft's MenuScreens (not served by any registry here): the screen constructor of each menu type.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
	private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

	private MenuScreens() {
	}

	public static <M extends AbstractContainerMenu, U extends AbstractContainerScreen<M>> void register(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
		// A second registration of a type replaces the first here; Minecraft throws
		// IllegalStateException.
		SCREENS.put(type, constructor);
	}

	/** Builds the screen of the menu the player has open, sized to the window; null when its type has none. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static AbstractContainerScreen<?> create(Minecraft minecraft, int width, int height) {
		AbstractContainerMenu menu = minecraft.player.containerMenu;
		ScreenConstructor constructor = SCREENS.get(menu.getType());
		if (constructor == null) {
			return null;
		}
		AbstractContainerScreen<?> screen = constructor.create(menu, minecraft.player.getInventory(), minecraft.player.containerTitle);
		screen.init(minecraft, width, height);
		return screen;
	}

	public interface ScreenConstructor<M extends AbstractContainerMenu, U extends AbstractContainerScreen<M>> {
		U create(M menu, Inventory inventory, Component title);
	}
}
