/*
 * Registers one screen factory for both stool menu types, so the regular and the greater
 * sharpening stool open the same SharpeningStoolScreen.
 */
package net.alrorix.stool.client;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.gui.screens.MenuScreens;
import net.alrorix.stool.PckrSharpeningStoolsMod;

public final class PckrSharpeningStoolsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        MenuScreens.register(PckrSharpeningStoolsMod.SHARPENING_STOOL_MENU, SharpeningStoolScreen::new);
        MenuScreens.register(PckrSharpeningStoolsMod.GREATER_SHARPENING_STOOL_MENU, SharpeningStoolScreen::new);
    }
}
