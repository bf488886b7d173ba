// Stand-in for Minecraft's container screen (not served by any registry here): a screen over a menu, centred in
// the window, that draws its background, the slots' items and its contents.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
	protected final T menu;
	protected Minecraft minecraft;
	protected Font font;
	protected int imageWidth = 176;
	protected int imageHeight = 166;
	protected int leftPos;
	protected int topPos;
	/**
	 * Both stay 0 here; Minecraft sets them to 6 and imageHeight - 94 (72 for 166).
	 */
	protected int titleLabelY;
	protected int inventoryLabelY;

	/**
	 * The inventory and title are dropped here; Minecraft keeps them for its labels.
	 */
	protected AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
		this.menu = menu;
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.leftPos = (width - imageWidth) / 2;
		this.topPos = (height - imageHeight) / 2;
		init();
	}

	protected void init() {
	}

	public void containerTick() {
	}

	/** Draws one frame: the background, the items in the menu's slots, then the contents. */
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		extractBackground(graphics, mouseX, mouseY, partialTick);
		for (Slot slot : menu.slots) {
			if (slot.hasItem()) {
				graphics.item(slot.getItem(), leftPos + slot.x, topPos + slot.y);
			}
		}
		extractContents(graphics, mouseX, mouseY, partialTick);
	}

	public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
	}

	public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
	}

	public boolean mouseClicked(MouseButtonEvent event, boolean isDouble) {
		return false;
	}

	public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
		return false;
	}

	public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
		return false;
	}
}
