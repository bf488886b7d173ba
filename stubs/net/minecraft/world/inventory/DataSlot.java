// Stand-in for Minecraft's DataSlot (not served by any registry here): an int a menu keeps.
package net.minecraft.world.inventory;

public final class DataSlot {
	private int value;

	public static DataSlot standalone() {
		return new DataSlot();
	}

	public int get() {
		return value;
	}

	public void set(int value) {
		this.value = value;
	}
}
