// Stand-in for Minecraft's client (not served by any registry here): the local player, its game mode and font.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
	public final Player player;
	public final MultiPlayerGameMode gameMode;
	public final Font font = new Font();

	public Minecraft(Player player) {
		this.player = player;
		this.gameMode = new MultiPlayerGameMode(player);
	}
}
