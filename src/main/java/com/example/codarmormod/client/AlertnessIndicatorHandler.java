package com.example.codarmormod.client;

import com.example.codarmormod.network.AlertnessPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

/**
 * Alertness perk warning: the side an enemy watches the player from, and an enemy-nearby line.
 * ClientHudOverlay draws it.
 */
public final class AlertnessIndicatorHandler {
    /**
     * The server refreshes this every 10 ticks while the perk is active, so the warning goes 30
     * ticks after the last refresh.
     */
    private static final int DURATION_TICKS = 30;
    private static AlertnessPacket.Direction direction = AlertnessPacket.Direction.NONE;
    private static boolean enemyNearby;
    /** Client game time at which the warning goes; 0 before the first packet. */
    private static long hideAt;

    private AlertnessIndicatorHandler() {}

    public static void show(AlertnessPacket.Direction newDirection, boolean newEnemyNearby) {
        direction = newDirection;
        enemyNearby = newEnemyNearby;
        hideAt = ModKeys.gameTime() + DURATION_TICKS;
    }

    public static void render(GuiGraphics guiGraphics, int screenWidth, int screenHeight) {
        long now = ModKeys.gameTime();
        // The second test drops a warning left from a level with a later game time.
        if (now >= hideAt || hideAt - now > DURATION_TICKS) return;
        Minecraft client = Minecraft.m_91087_();
        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;
        int color = 0xFFFF3333;

        switch (direction) {
            case LEFT -> {
                guiGraphics.m_280509_(centerX - 62, centerY - 12, centerX - 58, centerY + 12, color);
                guiGraphics.m_280137_(client.f_91062_, "!", centerX - 70, centerY - 4, color);
            }
            case RIGHT -> {
                guiGraphics.m_280509_(centerX + 58, centerY - 12, centerX + 62, centerY + 12, color);
                guiGraphics.m_280137_(client.f_91062_, "!", centerX + 70, centerY - 4, color);
            }
            case BACK -> {
                guiGraphics.m_280509_(centerX - 12, centerY + 58, centerX + 12, centerY + 62, color);
                guiGraphics.m_280137_(client.f_91062_, "СЗАДИ", centerX, centerY + 66, color);
            }
            default -> {
            }
        }
        if (enemyNearby) {
            guiGraphics.m_280137_(client.f_91062_, "ВРАГ РЯДОМ", centerX, 20, 0xFFFFAA00);
        }
    }
}
