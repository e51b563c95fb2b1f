/*
 * Keeps a short list of kill lines, each stamped with the client game time when it arrives, and
 * draws the live ones right-aligned at the top right of the HUD. Oldest lines are on top, and
 * squad-wipe lines are red.
 */
package com.example.codarmormod.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

/**
 * Kill feed in the top right corner: the last five kills, each for 100 ticks.
 */
public final class KillFeedHandler {
    private static final int DURATION_TICKS = 100;
    private static final int MAX_SHOWN = 5;
    private static final List<Entry> ENTRIES = new ArrayList<>();

    private record Entry(String text, boolean squadWipe, long shownAt) {}

    private KillFeedHandler() {}

    public static void show(String killerName, String victimName, boolean squadWipe) {
        String text = killerName + " ликвидировал " + victimName + (squadWipe ? " — ОТРЯД УНИЧТОЖЕН" : "");
        ENTRIES.add(new Entry(text, squadWipe, ModKeys.gameTime()));
        // Each call adds one entry, so removing index 0 once keeps the list at five and drops the
        // oldest.
        if (ENTRIES.size() > MAX_SHOWN) ENTRIES.remove(0);
    }

    static void render(GuiGraphics guiGraphics, int screenWidth, int screenHeight) {
        long now = ModKeys.gameTime();
        // This also drops stamps later than now, which occur when game time moves back, such as in
        // a newly loaded level with a smaller time.
        ENTRIES.removeIf(e -> now - e.shownAt() >= DURATION_TICKS || now < e.shownAt());
        Minecraft client = Minecraft.m_91087_();
        int y = 6;
        for (Entry entry : ENTRIES) {
            int width = client.f_91062_.m_92895_(entry.text());
            // Each line sits 6 px from the right edge: a 100 px line on a 427 px wide screen
            // starts at x = 321.
            int x = screenWidth - width - 6;
            guiGraphics.m_280509_(x - 3, y - 2, screenWidth - 3, y + 10, 0x88000000);
            guiGraphics.m_280056_(client.f_91062_, entry.text(), x, y, entry.squadWipe() ? 0xFFFF5555 : 0xFFFFFFFF, true);
            y += 13;
        }
    }
}
