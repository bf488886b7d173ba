// Stand-in for Minecraft's Unit (not served by any registry here).
package net.minecraft.util;

public enum Unit {
	INSTANCE
}
