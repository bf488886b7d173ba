// Stand-in for Minecraft's chat components (not served by any registry here): plain text pieces; a
// translatable one stands as its key.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Component {
	private final StringBuilder text;

	private Component(String text) {
		this.text = new StringBuilder(text);
	}

	public static Component literal(String text) {
		return new Component(text);
	}

	public static Component translatable(String key) {
		return new Component(key);
	}

	public static Component empty() {
		return new Component("");
	}

	public Component append(Component sibling) {
		return append(sibling.getString());
	}

	public Component append(String sibling) {
		text.append(sibling);
		return this;
	}

	/** Styles only colour the text on screen, so the plain text stays as it is. */
	public Component withStyle(ChatFormatting format) {
		return this;
	}

	public Component copy() {
		return new Component(getString());
	}

	public String getString() {
		return text.toString();
	}
}
