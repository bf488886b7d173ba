// Stand-in for Minecraft's RegistryAccess (not served by any registry here): the data registries a level
// reads; one enchantment registry is shared by every level.
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;

public final class RegistryAccess {
	public static final Registry<Enchantment> ENCHANTMENTS = new Registry<>();
	public static final RegistryAccess SHARED = new RegistryAccess();

	private RegistryAccess() {
	}

	@SuppressWarnings("unchecked")
	public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key) {
		// Every key but enchantments throws here, unlike Minecraft.
		if (!key.equals(Registries.ENCHANTMENT)) {
			throw new IllegalStateException("Missing registry " + key.location());
		}
		return (Registry<T>) ENCHANTMENTS;
	}
}
