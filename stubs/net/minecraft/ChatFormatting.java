// Stand-in for Minecraft's ChatFormatting (not served by any registry here).
package net.minecraft;

public enum ChatFormatting {
	GOLD,
	RED
}
