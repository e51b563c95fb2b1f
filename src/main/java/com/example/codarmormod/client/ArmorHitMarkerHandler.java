package com.example.codarmormod.client;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Hit marker around the crosshair for the attacker: white for a hit, blue when the armor broke,
 * orange against a tempered target, a larger red one for a knockout.
 */
public final class ArmorHitMarkerHandler {
    private static final int HIT_TICKS = 10;
    private static final int KNOCKOUT_TICKS = 20;
    /** Client game time at which the marker goes; 0 before the first hit. */
    private static long hideAt;
    private static int color;
    private static boolean knockout;

    private ArmorHitMarkerHandler() {}

    public static void show(boolean armorCracked, boolean targetTempered) {
        color = armorCracked ? 0xFF00CCFF : targetTempered ? 0xFFFF9900 : 0xFFFFFFFF;
        knockout = false;
        hideAt = ModKeys.gameTime() + HIT_TICKS;
    }

    public static void showKnockout() {
        color = 0xFFFF3333;
        knockout = true;
        hideAt = ModKeys.gameTime() + KNOCKOUT_TICKS;
    }

    static void render(GuiGraphics guiGraphics, int screenWidth, int screenHeight) {
        long now = ModKeys.gameTime();
        if (now >= hideAt || hideAt - now > KNOCKOUT_TICKS) return;
        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;
        int size = knockout ? 10 : 7;
        // Four diagonal strokes that leave a gap of 3 pixels around the crosshair.
        for (int i = 3; i <= size; i++) {
            guiGraphics.m_280509_(centerX - i - 1, centerY - i - 1, centerX - i + 1, centerY - i + 1, color);
            guiGraphics.m_280509_(centerX + i - 1, centerY - i - 1, centerX + i + 1, centerY - i + 1, color);
            guiGraphics.m_280509_(centerX - i - 1, centerY + i - 1, centerX - i + 1, centerY + i + 1, color);
            guiGraphics.m_280509_(centerX + i - 1, centerY + i - 1, centerX + i + 1, centerY + i + 1, color);
        }
    }
}
