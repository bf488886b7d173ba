// Stand-in for Minecraft's AbstractContainerMenu (not served by any registry here): slots, data slots and the
// shared moves between them; one process, so nothing is sent over a network.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
	public final int containerId;
	public final List<Slot> slots = new ArrayList<>();
	private final MenuType<?> menuType;
	private ItemStack carried = ItemStack.EMPTY;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() {
		return menuType;
	}

	protected Slot addSlot(Slot slot) {
		slots.add(slot);
		return slot;
	}

	/**
	 * Not tracked here, unlike Minecraft, which syncs it.
	 */
	protected DataSlot addDataSlot(DataSlot dataSlot) {
		return dataSlot;
	}

	public Slot getSlot(int index) {
		return slots.get(index);
	}

	/** A left click on a slot with an empty cursor: its stack is taken up onto the cursor. */
	public void clicked(int slotIndex, Player player) {
		Slot slot = slots.get(slotIndex);
		carried = slot.getItem();
		slot.set(ItemStack.EMPTY);
		slot.onTake(player, carried);
	}

	public ItemStack getCarried() {
		return carried;
	}

	public boolean clickMenuButton(Player player, int id) {
		return false;
	}

	public void slotsChanged(Container container) {
	}

	public void broadcastChanges() {
	}

	public void removed(Player player) {
	}

	public abstract ItemStack quickMoveStack(Player player, int slotIndex);

	public abstract boolean stillValid(Player player);

	protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
		return access.evaluate((level, pos) -> level.getBlockState(pos).is(block), true);
	}

	/** Gives each stack of the container back to the player's inventory. */
	protected void clearContainer(Player player, Container container) {
		for (int i = 0; i < container.getContainerSize(); i++) {
			// Leftovers that do not fit are lost here; Minecraft drops them at the player.
			player.getInventory().add(container.getItem(i));
			container.setItem(i, ItemStack.EMPTY);
		}
	}

	/**
	 * Moves the stack into slots start (inclusive) to end (exclusive): first onto stacks of the same
	 * item, then into empty slots that accept it, each up to its max size. True when anything moved.
	 */
	protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		for (int pass = 0; pass < 2; pass++) {
			for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
				Slot slot = slots.get(reverse ? end - 1 - n : start + n);
				ItemStack there = slot.getItem();
				int max = Math.min(slot.getMaxStackSize(), stack.getMaxStackSize());
				// Compares items only here; Minecraft also requires equal components.
				if (pass == 0 && !there.isEmpty() && there.is(stack.getItem()) && there.getCount() < max) {
					int count = Math.min(stack.getCount(), max - there.getCount());
					there.grow(count);
					stack.shrink(count);
					slot.setChanged();
					moved = true;
				} else if (pass == 1 && there.isEmpty() && slot.mayPlace(stack)) {
					slot.setByPlayer(stack.split(max));
					moved = true;
				}
			}
		}
		return moved;
	}
}
