// Stand-in for Minecraft's DataComponents (not served by any registry here).
package net.minecraft.core.component;

import net.minecraft.util.Unit;

public final class DataComponents {
	public static final DataComponentType<Unit> UNBREAKABLE = new DataComponentType<>();

	private DataComponents() {
	}
}
