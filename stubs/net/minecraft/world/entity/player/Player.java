// Stand-in for Minecraft's Player (not served by any registry here): a level, an inventory, the sneak and
// creative switches, the chat it was sent and the menu it has open.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player {
	private final Level level;
	private final Inventory inventory = new Inventory(this);
	public boolean sneaking;
	public boolean creative;
	public final List<Component> messages = new ArrayList<>();
	public AbstractContainerMenu containerMenu;
	public Component containerTitle;
	private int containerCounter;

	public Player(Level level) {
		this.level = level;
	}

	public Level level() {
		return level;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public boolean isSecondaryUseActive() {
		return sneaking;
	}

	public boolean isCreative() {
		return creative;
	}

	public void sendSystemMessage(Component message) {
		messages.add(message);
	}

	public void openMenu(MenuProvider provider) {
		if (containerMenu != null) {
			containerMenu.removed(this);
		}
		// Ids count up without bound here; Minecraft cycles them through 1 to 100.
		containerMenu = provider.createMenu(++containerCounter, inventory, this);
		containerTitle = provider.getDisplayName();
	}
}
