// Stand-in for Minecraft's DataComponentType (not served by any registry here): the key of an item stack component.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
