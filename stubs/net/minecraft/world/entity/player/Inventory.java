// Stand-in for Minecraft's player Inventory (not served by any registry here): 36 slots, the hotbar first.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public final Player player;
	private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

	public Inventory(Player player) {
		this.player = player;
	}

	public List<ItemStack> getNonEquipmentItems() {
		return items;
	}

	/** Merges into stacks of the same item, then fills empty slots; false when some is left over. */
	public boolean add(ItemStack stack) {
		for (ItemStack there : items) {
			int room = Math.min(stack.getCount(), there.getMaxStackSize() - there.getCount());
			// Matches by item only here; Minecraft also requires equal components before merging.
			if (!there.isEmpty() && there.is(stack.getItem()) && room > 0) {
				there.grow(room);
				stack.shrink(room);
			}
		}
		for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
			if (items.get(i).isEmpty()) {
				items.set(i, stack.split(stack.getMaxStackSize()));
			}
		}
		return stack.isEmpty();
	}

	@Override
	public int getContainerSize() {
		return items.size();
	}

	@Override
	public ItemStack getItem(int slot) {
		return items.get(slot);
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		items.set(slot, stack);
	}

	@Override
	public void setChanged() {
	}
}
