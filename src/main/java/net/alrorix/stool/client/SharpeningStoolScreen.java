/*
 * Draws the sharpening stool menu on the stonecutter layout: a grid of four columns and three rows
 * of upgrade targets taken from the menu, with a scroll bar once there are more than twelve.
 * containerTick, the mouse handlers and rendering share two values: scrollOffs, a scroll fraction
 * from 0 to 1, and startIndex, the list index of the top-left button, which is derived from it. A
 * button is drawn unlocked only when the menu's plan for the tool in slot 0 allows the upgrade and
 * slot 1 holds enough of the cost item. Clicking a button sends its list index to the server as a
 * menu button press.
 */
package net.alrorix.stool.client;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.alrorix.stool.SharpeningStoolMenu;
import net.alrorix.stool.StoolToolRules;
import net.alrorix.stool.StoolUpgradePlan;

public class SharpeningStoolScreen extends AbstractContainerScreen<SharpeningStoolMenu> {
    /**
     * The texture and sprites come from the vanilla stonecutter, so the pixel offsets used below
     * follow its layout.
     */
    private static final Identifier BG_LOCATION =
            Identifier.parse("textures/gui/container/stonecutter.png");
    private static final Identifier SCROLLER_SPRITE =
            Identifier.parse("container/stonecutter/scroller");
    private static final Identifier SCROLLER_DISABLED_SPRITE =
            Identifier.parse("container/stonecutter/scroller_disabled");
    private static final Identifier RECIPE_SELECTED_SPRITE =
            Identifier.parse("container/stonecutter/recipe_selected");
    private static final Identifier RECIPE_HIGHLIGHTED_SPRITE =
            Identifier.parse("container/stonecutter/recipe_highlighted");
    private static final Identifier RECIPE_SPRITE =
            Identifier.parse("container/stonecutter/recipe");

    /**
     * Fraction of the off-screen rows scrolled past, from 0 at the top to 1 at the end. The drag
     * and wheel handlers clamp it, and containerTick zeroes it whenever the list fits in the grid.
     */
    private float scrollOffs;
    /**
     * Set only by a press on the scroll bar and cleared at the start of every click, so drags move
     * the list only after the scroller has been grabbed.
     */
    private boolean scrolling;
    /**
     * Index in the target list of the top-left visible button; it always starts a whole row, so it
     * is a multiple of 4.
     */
    private int startIndex;
    /**
     * Refreshed every tick; when false, the grid is not drawn, grid clicks are ignored and the
     * scroll bar is disabled.
     */
    private boolean displayRecipes;

    public SharpeningStoolScreen(SharpeningStoolMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void init() {
        super.init();
        this.titleLabelY = 6;
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    public void containerTick() {
        super.containerTick();
        // Re-read every tick because the menu's target list changes as the tool slot changes; a
        // list that fits the grid resets the scroll, and a longer one keeps the view inside it.
        this.displayRecipes = !this.menu.getAvailableTargets().isEmpty();
        if (!this.isScrollBarActive()) {
            this.scrollOffs = 0.0F;
            this.startIndex = 0;
        } else {
            // Rounds to the nearest row: with 20 targets there are 2 off-screen rows, so
            // scrollOffs 0.6 gives (int)(1.2 + 0.5) = 1, and startIndex becomes 4.
            this.startIndex = (int) (this.scrollOffs * this.getOffscreenRows() + 0.5) * 4;
        }
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        int x = this.leftPos;
        int y = this.topPos;
        graphics.blit(RenderPipelines.GUI_TEXTURED, BG_LOCATION, x, y, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);
        // The scroller travels 41 pixels, from y+15 at scrollOffs 0 down to y+56 at scrollOffs 1.
        int scrollY = (int) (41.0F * this.scrollOffs);
        Identifier scrollerSprite = this.isScrollBarActive() ? SCROLLER_SPRITE : SCROLLER_DISABLED_SPRITE;
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, scrollerSprite, x + 119, y + 15 + scrollY, 12, 15);

        // Draws an 18x18 dark box with a lighter left and top edge at x+19, y+52, in the style of
        // an item slot.
        graphics.fill(x + 19, y + 52, x + 37, y + 70, 0xFF373737);
        graphics.fill(x + 19, y + 52, x + 20, y + 70, 0xFF8B8B8B);
        graphics.fill(x + 19, y + 52, x + 37, y + 53, 0xFF8B8B8B);
    }

    @Override
    public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractContents(graphics, mouseX, mouseY, partialTick);
        int x = this.leftPos;
        int y = this.topPos;

        if (this.displayRecipes) {
            List<StoolToolRules.UpgradeTarget> targets = this.menu.getAvailableTargets();
            int recipeX = x + 52;
            int recipeY = y + 14;
            int endIndex = this.startIndex + 12;

            // Draws at most twelve buttons and stops early at the end of the list. For startIndex
            // 4, i = 9 falls in view cell 5, which is column 1, row 1, at x+68, y+32.
            for (int i = this.startIndex; i < endIndex && i < targets.size(); ++i) {
                int indexInView = i - this.startIndex;
                int col = indexInView % 4;
                int row = indexInView / 4;
                int buttonX = recipeX + col * 16;
                int buttonY = recipeY + row * 18;

                // getSelectedIndex is compared with the absolute list index, not with the button's
                // position in the view.
                boolean isSelected = i == this.menu.getSelectedIndex();
                // The plan is rebuilt for every visible button each frame, using whatever tool is
                // in slot 0 at that moment.
                StoolUpgradePlan plan = this.menu.planFor(this.menu.getSlot(0).getItem(), targets.get(i));

                boolean isAllowed = false;
                Component lockReason = Component.empty();

                // A null plan leaves the button locked, with an empty reason after "Missing: ".
                if (plan == null) {
                    // Default lockReason
                } else if (!plan.allowed()) {
                    lockReason = denialReason(plan.denialReason(), targets.get(i));
                } else {
                    ItemStack material = this.menu.getSlot(1).getItem();
                    Component costItem = itemName(plan.costItemId());
                    // A button unlocks only when all three hold: the plan is allowed, slot 1 holds
                    // the cost item, and it holds at least costCount of it. Each failure gets its
                    // own wording, naming either the wrong item or the count held, shown in red.
                    if (!StoolToolRules.isCostItem(material, plan.costItemId())) {
                        if (material.isEmpty()) {
                            lockReason = Component.literal("Need ").append(Component.literal(Integer.toString(plan.costCount())).withStyle(ChatFormatting.GOLD)).append("x ").append(costItem);
                        } else {
                            lockReason = Component.literal("Need ").append(Component.literal(Integer.toString(plan.costCount())).withStyle(ChatFormatting.GOLD)).append("x ").append(costItem).append(", not ").append(material.getHoverName());
                        }
                    } else if (material.getCount() < plan.costCount()) {
                        lockReason = Component.literal("Need ").append(Component.literal(Integer.toString(plan.costCount())).withStyle(ChatFormatting.GOLD)).append("x ").append(costItem).append(", have ").append(Component.literal(Integer.toString(material.getCount())).withStyle(ChatFormatting.RED));
                    } else {
                        isAllowed = true;
                    }
                }

                Identifier sprite;
                // Locked buttons always use the plain sprite, so they never show the selected or
                // hover state; they also get a translucent dark red overlay.
                if (!isAllowed) {
                    sprite = RECIPE_SPRITE;
                } else if (isSelected) {
                    sprite = RECIPE_SELECTED_SPRITE;
                } else if (mouseX >= buttonX && mouseX < buttonX + 16 && mouseY >= buttonY && mouseY < buttonY + 18) {
                    sprite = RECIPE_HIGHLIGHTED_SPRITE;
                } else {
                    sprite = RECIPE_SPRITE;
                }

                graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, buttonX, buttonY, 16, 18);
                if (!isAllowed) {
                    graphics.fill(buttonX, buttonY, buttonX + 16, buttonY + 18, 0xAA220000);
                }
                // Every button shows an enchanted book icon whatever its target, drawn one pixel
                // down so it sits inside the 18-pixel-tall cell.
                graphics.item(new ItemStack(Items.ENCHANTED_BOOK), buttonX, buttonY + 1);

                if (mouseX >= buttonX && mouseX < buttonX + 16 && mouseY >= buttonY && mouseY < buttonY + 18) {
                    StoolToolRules.UpgradeTarget target = targets.get(i);
                    // When hideLevel is set, the target level is not appended after a space.
                    String baseName = target.hideLevel() ? target.displayName() : target.displayName() + " " + target.targetLevel();
                    Component tooltip = Component.literal(baseName);

                    if (isAllowed) {
                        Component costText = Component.literal("Cost: " + plan.costCount() + " ").withStyle(ChatFormatting.GOLD).append(itemName(plan.costItemId()));
                        graphics.setTooltipForNextFrame(this.font, List.of(tooltip, costText), Optional.empty(), mouseX, mouseY);
                    } else {
                        tooltip = tooltip.copy().append(Component.literal(" (Locked)").withStyle(ChatFormatting.RED));
                        Component reason = Component.literal("Missing: ").withStyle(ChatFormatting.RED).append(lockReason);
                        graphics.setTooltipForNextFrame(this.font, List.of(tooltip, reason), Optional.empty(), mouseX, mouseY);
                    }
                }
            }
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean isDouble) {
        // Every click first releases the scroller, so a drag that starts outside the bar never
        // scrolls the list.
        this.scrolling = false;
        if (this.displayRecipes) {
            int x = this.leftPos + 119;
            int y = this.topPos + 14;
            // The hit area covers the whole track, 12 wide and 54 tall from x+119, y+14, not just
            // the scroller itself.
            if (event.x() >= x && event.x() < x + 12 && event.y() >= y && event.y() < y + 54) {
                this.scrolling = true;
                return true;
            }

            int recipeX = this.leftPos + 52;
            int recipeY = this.topPos + 14;
            int endIndex = this.startIndex + 12;
            List<StoolToolRules.UpgradeTarget> targets = this.menu.getAvailableTargets();

            for (int i = this.startIndex; i < endIndex && i < targets.size(); ++i) {
                int indexInView = i - this.startIndex;
                int col = indexInView % 4;
                int row = indexInView / 4;
                int buttonX = recipeX + col * 16;
                int buttonY = recipeY + row * 18;
                // The lock state is not checked here: a click on any visible button sends its list
                // index i as the button id.
                if (event.x() >= buttonX && event.x() < buttonX + 16 && event.y() >= buttonY && event.y() < buttonY + 18) {
                    // Without a client game mode, the click falls through to the default container
                    // handling.
                    if (this.minecraft != null && this.minecraft.gameMode != null) {
                        this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, i);
                        return true;
                    }
                }
            }
        }
        return super.mouseClicked(event, isDouble);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        if (this.scrolling && this.isScrollBarActive()) {
            int y = this.topPos + 14;
            int bottomY = y + 54;
            // Centres the 15-pixel scroller on the cursor over a 39-pixel usable track. For
            // example, a cursor at y+27 gives (27 - 7.5) / 39 = 0.5.
            this.scrollOffs = ((float) event.y() - y - 7.5F) / (bottomY - y - 15.0F);
            this.scrollOffs = Mth.clamp(this.scrollOffs, 0.0F, 1.0F);
            this.startIndex = (int) (this.scrollOffs * this.getOffscreenRows() + 0.5) * 4;
            return true;
        }
        return super.mouseDragged(event, dragX, dragY);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // The base screen gets first chance at the scroll; only a scroll it leaves unhandled moves
        // the grid.
        if (super.mouseScrolled(mouseX, mouseY, scrollX, scrollY)) {
            return true;
        }
        if (this.isScrollBarActive()) {
            int offscreen = this.getOffscreenRows();
            // One wheel notch moves one row. With 2 off-screen rows, a scrollY of 1 lowers
            // scrollOffs by 0.5; because the step is subtracted, a positive scrollY moves the view
            // toward the first rows.
            float scrollStep = (float) scrollY / offscreen;
            this.scrollOffs = Mth.clamp(this.scrollOffs - scrollStep, 0.0F, 1.0F);
            this.startIndex = (int) (this.scrollOffs * offscreen + 0.5) * 4;
            return true;
        }
        return false;
    }

    private boolean isScrollBarActive() {
        // Active only when there are more targets than the twelve visible cells.
        return this.displayRecipes && this.menu.getAvailableTargets().size() > 12;
    }

    protected int getOffscreenRows() {
        // Total rows rounded up, minus the three visible rows: 13 targets give 4 - 3 = 1, and 20
        // give 5 - 3 = 2. Every caller checks isScrollBarActive first, so the result there is at
        // least 1 and mouseScrolled never divides by zero.
        return (this.menu.getAvailableTargets().size() + 3) / 4 - 3;
    }

    private static Component itemName(String itemId) {
        // Resolves the id string through the item registry and returns a translatable name, so the
        // item is shown in the player's language.
        return Component.translatable(BuiltInRegistries.ITEM.getValue(Identifier.parse(itemId)).getDescriptionId());
    }

    private static Component denialReason(String reason, StoolToolRules.UpgradeTarget target) {
        // A null reason is mapped to an empty string, so it reaches the default message instead of
        // throwing.
        return switch (reason == null ? "" : reason) {
            case "target_level_must_be_next" -> Component.literal("Upgrade previous level first");
            case "target_level_must_be_higher" -> Component.literal("Already at this level");
            case "upgrade_not_available_on_stool" -> Component.literal("Requires Greater Sharpening Stool");
            case "primary_enchantment_gate_not_met" -> Component.literal("Raise primary enchantment first");
            case "upgrade_already_at_cap" -> Component.literal("Already at maximum level");
            case "invalid_level", "missing_upgrade_request", "missing_cost_material" -> Component.literal("Invalid upgrade");
            // Any unrecognised code yields a generic message naming the target.
            default -> Component.literal("Cannot upgrade " + target.displayName());
        };
    }
}
