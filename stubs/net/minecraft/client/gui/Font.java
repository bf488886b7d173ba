// Stand-in for Minecraft's Font (not served by any registry here): nothing is rendered.
package net.minecraft.client.gui;

public class Font {
}
