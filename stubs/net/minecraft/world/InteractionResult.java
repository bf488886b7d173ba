// Stand-in for Minecraft's InteractionResult (not served by any registry here).
package net.minecraft.world;

public enum InteractionResult {
	PASS,
	SUCCESS,
	SUCCESS_SERVER,
	FAIL
}
