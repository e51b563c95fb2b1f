/*
 * Queues score popups with their client game time and draws the live ones as a centred column
 * under the crosshair, oldest on top. show caps the queue at four, dropping the oldest, and render
 * prunes entries that have expired or carry a future stamp.
 */
package com.example.codarmormod.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

/**
 * Score popups ("+150 ЛИКВИДАЦИЯ") stacked under the crosshair, each for 60 ticks.
 */
public final class ScorePopupHandler {
    private static final int DURATION_TICKS = 60;
    private static final int MAX_SHOWN = 4;
    private static final List<Popup> POPUPS = new ArrayList<>();

    private record Popup(int points, String label, long shownAt) {}

    private ScorePopupHandler() {}

    public static void show(int points, String label) {
        POPUPS.add(new Popup(points, label, ModKeys.gameTime()));
        if (POPUPS.size() > MAX_SHOWN) POPUPS.remove(0);
    }

    static void render(GuiGraphics guiGraphics, int screenWidth, int screenHeight) {
        long now = ModKeys.gameTime();
        POPUPS.removeIf(p -> now - p.shownAt() >= DURATION_TICKS || now < p.shownAt());
        Minecraft client = Minecraft.m_91087_();
        // Rows start 20 px below centre and each one is 11 px lower: on a 240 px high screen they
        // sit at 140, 151, 162 and 173.
        int y = screenHeight / 2 + 20;
        for (Popup popup : POPUPS) {
            guiGraphics.m_280137_(client.f_91062_, "+" + popup.points() + " " + popup.label(), screenWidth / 2, y,
                    0xFFFFCC00);
            y += 11;
        }
    }
}
