// Stand-in for Minecraft's registries (not served by any registry here): values kept by id, in insertion order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
	private final Map<Identifier, T> values = new LinkedHashMap<>();

	public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
		if (registry.values.putIfAbsent(id, value) != null) {
			throw new IllegalStateException("Duplicate registration for " + id);
		}
		return value;
	}

	public T getValue(Identifier id) {
		return values.get(id);
	}

	public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
		T value = values.get(key.location());
		if (value == null) {
			throw new IllegalStateException("Missing key " + key.location());
		}
		return new Holder.Reference<>(key, value);
	}
}
