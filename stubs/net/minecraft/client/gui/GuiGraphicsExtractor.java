// Stand-in for Minecraft's GUI draw recorder (not served by any registry here): each draw call is kept as a
// line of text, so a run can read what a screen drew.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
	public final List<String> drawn = new ArrayList<>();

	/**
	 * Pipeline, u, v and texture size are ignored here; in Minecraft they choose the region
	 * sampled.
	 */
	public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		drawn.add("texture " + texture + " at " + x + "," + y + " size " + width + "x" + height);
	}

	public void blitSprite(String pipeline, Identifier sprite, int x, int y, int width, int height) {
		drawn.add("sprite " + sprite + " at " + x + "," + y + " size " + width + "x" + height);
	}

	public void fill(int x1, int y1, int x2, int y2, int color) {
		drawn.add("fill " + x1 + "," + y1 + " to " + x2 + "," + y2 + " colour " + Integer.toHexString(color));
	}

	public void item(ItemStack stack, int x, int y) {
		drawn.add("item " + stack.getItem().getDescriptionId() + " x" + stack.getCount() + " at " + x + "," + y);
	}

	public void setTooltipForNextFrame(Font font, List<Component> lines, Optional<?> image, int x, int y) {
		drawn.add("tooltip " + lines.stream().map(Component::getString).collect(Collectors.joining(" | ")));
	}
}
