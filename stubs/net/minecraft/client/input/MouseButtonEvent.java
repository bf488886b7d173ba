// Stand-in for Minecraft's MouseButtonEvent (not served by any registry here): where the mouse was pressed.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y) {
}
