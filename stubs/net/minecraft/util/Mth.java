// Stand-in for Minecraft's Mth (not served by any registry here).
package net.minecraft.util;

public final class Mth {
	private Mth() {
	}

	public static float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}
}
