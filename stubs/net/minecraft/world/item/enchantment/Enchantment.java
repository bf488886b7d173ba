// Stand-in for Minecraft's Enchantment (not served by any registry here): a registered enchantment.
package net.minecraft.world.item.enchantment;

/**
 * Empty, unlike Minecraft's.
 */
public final class Enchantment {
}
