// Stand-in for Minecraft's BlockPos (not served by any registry here).
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
