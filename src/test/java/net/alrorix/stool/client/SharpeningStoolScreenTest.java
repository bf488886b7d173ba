/*
 * Drives the stool screen as a player would, reading the lines it draws and sending mouse events
 * at button positions. Buttons sit four to a row, 16 wide and 18 high, and index i is at column i
 * % 4 and row i / 4 of the visible grid. Index 6, for example, is hit at 53 + 2*16 = 85 and 15 +
 * 18 = 33. Each button's tooltip gives the target and either its cost or why it is locked. A click
 * sends the menu the absolute target index, scroll offset included.
 */
package net.alrorix.stool.client;

import static net.alrorix.stool.PckrSharpeningStoolsMod.*;
import static net.alrorix.stool.StoolTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.alrorix.engine.PckrEngine;
import net.alrorix.stool.SharpeningStoolMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;

class SharpeningStoolScreenTest {
    /**
     * Prefix of a target button's drawn sprite line; the selected variant adds _selected.
     */
    private static final String BUTTON = "sprite minecraft:container/stonecutter/recipe";

    private Player player;
    private SharpeningStoolMenu menu;
    private SharpeningStoolScreen screen;

    /** Opens the stool with the tool and material in, and its screen over the menu at the window's top left. */
    private void openScreen(Block stool, ItemStack tool, ItemStack material) {
        player = playerAt(stool);
        menu = open(stool, player, tool, material);
        // The window is the size of the 176 by 166 screen, so the screen's origin is 0,0 and
        // button positions are window positions.
        screen = (SharpeningStoolScreen) MenuScreens.create(new Minecraft(player), 176, 166);
        screen.containerTick();
    }

    private List<String> draw(int mouseX, int mouseY) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, mouseX, mouseY, 0.0F);
        return graphics.drawn;
    }

    /** The tooltip of the button at index i of the first three rows. */
    private String tooltip(int i) {
        // Aims one pixel inside the button's corner and returns the first tooltip line;
        // orElseThrow fails the test when no tooltip was drawn.
        return draw(53 + i % 4 * 16, 15 + i / 4 * 18).stream().filter(line -> line.startsWith("tooltip ")).findFirst().orElseThrow();
    }

    private void click(int i) {
        screen.mouseClicked(new MouseButtonEvent(53 + i % 4 * 16, 15 + i / 4 * 18), false);
    }

    @Test
    void screenShowsAButtonPerTargetAndAClickSelectsIt() {
        openScreen(SHARPENING_STOOL, new ItemStack(Items.DIAMOND_SWORD), new ItemStack(Items.DIAMOND, 5));
        // Ten buttons for a basic stool's sword targets, Sharpness 1 to 10.
        assertEquals(10, draw(0, 0).stream().filter(line -> line.startsWith(BUTTON)).count());
        assertEquals("tooltip Sharpness 1 | Cost: 1 item.minecraft.diamond", tooltip(0));
        // Sharpness 2 is locked only because level 1 has not been reached.
        assertEquals("tooltip Sharpness 2 (Locked) | Missing: Upgrade previous level first", tooltip(1));
        click(0);
        assertEquals(0, menu.getSelectedIndex());
        assertEquals(1, levelOf(menu.getSlot(2).getItem(), Enchantments.SHARPNESS));
        // The selected sprite is drawn at the button's corner, 52,14, one pixel up and left of the
        // click point.
        assertTrue(draw(0, 0).contains(BUTTON + "_selected at 52,14 size 16x18"));
    }

    @Test
    void lockedButtonsGiveTheReasonAndNeverShowAsSelected() {
        openScreen(SHARPENING_STOOL, enchant(new ItemStack(Items.DIAMOND_SWORD), Enchantments.SHARPNESS, 2), ItemStack.EMPTY);
        // The missing text grows with what is in slot 1: nothing, the wrong item ("not ..."), or
        // too few ("have 2").
        assertEquals("tooltip Sharpness 3 (Locked) | Missing: Need 3x item.minecraft.diamond", tooltip(2));
        menu.getSlot(1).set(new ItemStack(Items.IRON_INGOT, 3));
        assertEquals("tooltip Sharpness 3 (Locked) | Missing: Need 3x item.minecraft.diamond, not item.minecraft.iron_ingot", tooltip(2));
        menu.getSlot(1).set(new ItemStack(Items.DIAMOND, 2));
        assertEquals("tooltip Sharpness 3 (Locked) | Missing: Need 3x item.minecraft.diamond, have 2", tooltip(2));
        assertEquals("tooltip Sharpness 2 (Locked) | Missing: Already at this level", tooltip(1));

        // A locked target can still be selected in the menu, but its button is drawn plain, at 52
        // + 2*16 = 84.
        click(2);
        assertEquals(2, menu.getSelectedIndex());
        List<String> drawn = draw(0, 0);
        assertTrue(drawn.contains(BUTTON + " at 84,14 size 16x18"));
        assertFalse(drawn.stream().anyMatch(line -> line.startsWith(BUTTON + "_selected")));
    }

    @Test
    void wheelScrollsOneRowAndClicksSendTheAbsoluteIndex() {
        openScreen(GREATER_SHARPENING_STOOL, new ItemStack(Items.DIAMOND_SWORD), ItemStack.EMPTY);
        // A negative vertical amount scrolls down one row of four, so the first visible button
        // becomes index 4. A second notch makes it 8, so the second button is 9.
        assertTrue(screen.mouseScrolled(60, 30, 0, -1));
        click(0);
        assertEquals(4, menu.getSelectedIndex());
        screen.mouseScrolled(60, 30, 0, -1);
        click(1);
        assertEquals(9, menu.getSelectedIndex());
        assertEquals("tooltip Sharpness 9 (Locked) | Missing: Upgrade previous level first", tooltip(0));

        // Swapped in while scrolled down, a tool whose list fits the grid shows it from the start.
        PckrEngine.setBoolValue(MOD_ID, "enable_tier2", false);
        try {
            // With tier 2 off, the fishing rod has 8 targets, so the earlier scroll must reset for
            // all 8 to be drawn.
            menu.getSlot(0).set(new ItemStack(Items.FISHING_ROD));
            screen.containerTick();
            assertEquals(8, draw(0, 0).stream().filter(line -> line.startsWith(BUTTON)).count());
        } finally {
            PckrEngine.setBoolValue(MOD_ID, "enable_tier2", true);
        }
    }
}
