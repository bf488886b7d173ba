// Stand-in for Minecraft's ItemStack (not served by any registry here): an item, a count, its enchantment
// levels and components.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);

	private final Item item;
	private int count;
	private final ItemEnchantments enchantments;
	private final Map<DataComponentType<?>, Object> components;

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this(item, count, new ItemEnchantments(), new LinkedHashMap<>());
	}

	private ItemStack(Item item, int count, ItemEnchantments enchantments, Map<DataComponentType<?>, Object> components) {
		this.item = item;
		this.count = count;
		this.enchantments = enchantments;
		this.components = components;
	}

	public boolean isEmpty() {
		return item == null || item == Items.AIR || count <= 0;
	}

	public Item getItem() {
		return isEmpty() ? Items.AIR : item;
	}

	public boolean is(Item other) {
		return getItem() == other;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	/**
	 * Reads only the item's default max stack size, so a max-stack-size component set on the stack
	 * is ignored here, unlike Minecraft, where the stack's own component decides it.
	 */
	public int getMaxStackSize() {
		return getItem().getDefaultMaxStackSize();
	}

	public void grow(int amount) {
		count += amount;
	}

	public void shrink(int amount) {
		count -= amount;
	}

	/** Takes up to amount off this stack as a new stack. */
	public ItemStack split(int amount) {
		ItemStack taken = copy();
		taken.count = Math.min(amount, getCount());
		shrink(taken.count);
		return taken;
	}

	public ItemStack copy() {
		return isEmpty() ? EMPTY : new ItemStack(item, count, enchantments.copy(), new LinkedHashMap<>(components));
	}

	public Component getHoverName() {
		return Component.translatable(getItem().getDescriptionId());
	}

	public ItemEnchantments getEnchantments() {
		return enchantments;
	}

	public <T> void set(DataComponentType<T> type, T value) {
		components.put(type, value);
	}

	public boolean has(DataComponentType<?> type) {
		return components.containsKey(type);
	}
}
