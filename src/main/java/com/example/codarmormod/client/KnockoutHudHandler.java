/*
 * Holds the last knockout state the server sent and draws it from the combat overlay. One state
 * covers the local player being downed; the other covers the local player watching a downed squad
 * mate. The two setters only store values, and render checks the downed view first, so the
 * observer view shows only while the player is not downed.
 */
package com.example.codarmormod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

/**
 * Knockout view. The downed player sees the bleed-out time, protective health, revive progress
 * and the self-revive key; a squad mate (observer) sees that an ally is down and the revive
 * progress. Each state stays until the server sends downed = false.
 */
public final class KnockoutHudHandler {
    private static boolean downed;
    private static int remainingTicks;
    private static int reviveProgress;
    private static int reviveDurationTicks;
    private static float protectiveHp;
    private static boolean reviving;
    /**
     * Client game time of the last show call, which is the base for the local bleed-out countdown.
     */
    private static long receivedAt;

    private static boolean observerDowned;
    private static int observerReviveProgress;
    private static int observerReviveDurationTicks;
    private static boolean observerReviving;

    private KnockoutHudHandler() {}

    public static void show(boolean isDowned, int remaining, int progress, int durationTicks, float hp,
                            boolean isReviving) {
        downed = isDowned;
        remainingTicks = remaining;
        reviveProgress = progress;
        reviveDurationTicks = durationTicks;
        protectiveHp = hp;
        reviving = isReviving;
        receivedAt = ModKeys.gameTime();
    }

    /**
     * Unlike show, this takes no timestamp, so the observer's progress bar stays at the last sent
     * value until the next packet.
     */
    public static void showObserver(boolean isDowned, int progress, int durationTicks, boolean isReviving) {
        observerDowned = isDowned;
        observerReviveProgress = progress;
        observerReviveDurationTicks = durationTicks;
        observerReviving = isReviving;
    }

    /**
     * Drawn above the crosshair, clear of the score popups below it.
     */
    static void render(GuiGraphics guiGraphics, int screenWidth, int screenHeight) {
        Minecraft client = Minecraft.m_91087_();
        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;
        if (downed) {
            guiGraphics.m_280509_(0, 0, screenWidth, screenHeight, 0x55400000);
            guiGraphics.m_280137_(client.f_91062_, "НОКАУТ", centerX, centerY - 60, 0xFFFF3333);
            // Between packets the bleed-out time counts down locally, as on the server.
            long elapsed = Math.max(0, ModKeys.gameTime() - receivedAt);
            // Clamped at zero, so the timer stops at 0 instead of going negative when packets stop
            // coming.
            int leftTicks = (int) Math.max(0, remainingTicks - elapsed);
            // Ticks become seconds rounded up: 21 ticks show 2 s, 20 show 1 s and 0 shows 0 s.
            guiGraphics.m_280137_(client.f_91062_, "Кровотечение: " + (leftTicks + 19) / 20 + " с", centerX,
                    centerY - 48, 0xFFFFFFFF);
            // Rounded up, so a remaining 0.2 shows as 1 rather than 0.
            guiGraphics.m_280137_(client.f_91062_, "Защита: " + (int) Math.ceil(protectiveHp), centerX,
                    centerY - 36, 0xFF00CCFF);
            if (reviving) {
                drawProgress(guiGraphics, client, "ВОЗРОЖДЕНИЕ", reviveProgress, reviveDurationTicks, centerX,
                        centerY - 24);
            } else {
                guiGraphics.m_280137_(client.f_91062_, "Нажмите [" + ModKeys.SELF_REVIVE.m_90863_().getString()
                        + "], чтобы поднять себя", centerX, centerY - 24, 0xFFAAAAAA);
            }
        } else if (observerDowned) {
            guiGraphics.m_280137_(client.f_91062_, "СОЮЗНИК В НОКАУТЕ", centerX, centerY - 48, 0xFFFF9900);
            if (observerReviving) {
                drawProgress(guiGraphics, client, "ПОДНИМАЕМ СОЮЗНИКА", observerReviveProgress,
                        observerReviveDurationTicks, centerX, centerY - 36);
            }
        }
    }

    private static void drawProgress(GuiGraphics guiGraphics, Minecraft client, String label, int progress,
                                     int durationTicks, int centerX, int y) {
        guiGraphics.m_280137_(client.f_91062_, label, centerX, y, 0xFFFFFFFF);
        // A duration of 0 or less is raised to 1 so there is no division by zero, and the fraction
        // is clamped to 0..1. Progress 30 of 60 fills 50 of the bar's 100 px, and progress above
        // the duration fills the whole bar.
        float fraction = Math.max(0, Math.min(1, progress / (float) Math.max(1, durationTicks)));
        guiGraphics.m_280509_(centerX - 50, y + 11, centerX + 50, y + 15, 0x88000000);
        guiGraphics.m_280509_(centerX - 50, y + 11, centerX - 50 + (int) (100 * fraction), y + 15, 0xFF00CC66);
    }
}
