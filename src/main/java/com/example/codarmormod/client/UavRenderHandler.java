package com.example.codarmormod.client;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;

/**
 * UAV highlight: the scanned entity ids stay marked for 100 client game ticks and show as red
 * dots on a small radar in the top left corner, turned to where the player faces. (A client-side
 * glowing tag would not show: on the client the glow flag comes only from the server.)
 */
public final class UavRenderHandler {
    private static final int HIGHLIGHT_TICKS = 100;
    /** Blocks from the player to the radar's edge: the default UAV scan range. */
    private static final double RADAR_RANGE = 64.0D;
    private static final int RADAR_SIZE = 64;
    /** Entity id → client game time at which its mark goes. */
    private static final Map<Integer, Long> HIGHLIGHTED = new HashMap<>();

    private UavRenderHandler() {}

    public static void addHighlightedEntities(List<Integer> entityIds) {
        long hideAt = ModKeys.gameTime() + HIGHLIGHT_TICKS;
        for (int id : entityIds) {
            HIGHLIGHTED.put(id, hideAt);
        }
    }

    static void render(GuiGraphics guiGraphics, int screenWidth, int screenHeight) {
        long now = ModKeys.gameTime();
        HIGHLIGHTED.values().removeIf(hideAt -> now >= hideAt || hideAt - now > HIGHLIGHT_TICKS);
        Minecraft client = Minecraft.m_91087_();
        LocalPlayer player = client.f_91074_;
        if (HIGHLIGHTED.isEmpty() || player == null || client.f_91073_ == null) return;

        int half = RADAR_SIZE / 2;
        int left = 6;
        int top = 6;
        int centerX = left + half;
        int centerY = top + half;
        guiGraphics.m_280509_(left, top, left + RADAR_SIZE, top + RADAR_SIZE, 0x88000000);
        guiGraphics.m_280056_(client.f_91062_, "БПЛА", left + 2, top + 2, 0xFFFF5555, true);
        guiGraphics.m_280509_(centerX - 1, centerY - 1, centerX + 1, centerY + 1, 0xFFFFCC00);

        double yaw = Math.toRadians(player.m_146908_());
        int reach = half - 2;
        for (int id : HIGHLIGHTED.keySet()) {
            Entity entity = client.f_91073_.m_6815_(id);
            if (entity == null) continue;
            double dx = entity.m_20185_() - player.m_20185_();
            double dz = entity.m_20189_() - player.m_20189_();
            // The player faces (-sin yaw, cos yaw), drawn upward; their right is (-cos yaw, -sin yaw).
            double right = -dx * Math.cos(yaw) - dz * Math.sin(yaw);
            double forward = -dx * Math.sin(yaw) + dz * Math.cos(yaw);
            int x = centerX + (int) Math.max(-reach, Math.min(reach, Math.round(right / RADAR_RANGE * reach)));
            int y = centerY - (int) Math.max(-reach, Math.min(reach, Math.round(forward / RADAR_RANGE * reach)));
            guiGraphics.m_280509_(x - 1, y - 1, x + 2, y + 2, 0xFFFF3333);
        }
    }
}
