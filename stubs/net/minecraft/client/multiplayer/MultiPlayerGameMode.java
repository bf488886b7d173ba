// Stand-in for Minecraft's client game mode (not served by any registry here): one process, so a menu button
// click reaches the player's open menu directly.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
	private final Player player;

	public MultiPlayerGameMode(Player player) {
		this.player = player;
	}

	public void handleInventoryButtonClick(int containerId, int buttonId) {
		if (player.containerMenu != null && player.containerMenu.containerId == containerId) {
			player.containerMenu.clickMenuButton(player, buttonId);
		}
	}
}
