package com.example.codarmormod.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;

/**
 * Marks around the crosshair pointing to where recent damage came from, relative to where the
 * local player faces. ClientHudOverlay draws them.
 */
public final class DamageIndicatorHandler {
    /** Each mark stays 40 client game ticks (2 seconds), fading out. */
    private static final int DURATION_TICKS = 40;
    private static final int RADIUS = 40;
    private static final List<Indicator> INDICATORS = new ArrayList<>();

    private record Indicator(Vec3 sourcePos, long shownAt) {}

    private DamageIndicatorHandler() {}

    public static void addIndicator(Vec3 sourcePos) {
        INDICATORS.add(new Indicator(sourcePos, ModKeys.gameTime()));
    }

    public static void renderIndicators(GuiGraphics guiGraphics, int screenWidth, int screenHeight) {
        long now = ModKeys.gameTime();
        INDICATORS.removeIf(i -> now - i.shownAt() >= DURATION_TICKS || now < i.shownAt());
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;
        for (Indicator indicator : INDICATORS) {
            double dx = indicator.sourcePos().f_82479_ - player.m_20185_();
            double dz = indicator.sourcePos().f_82481_ - player.m_20189_();
            // Yaw 0 faces +Z and 90 faces -X, so atan2(-dx, dz) is the yaw that would face the
            // source. Relative to the player's yaw, 0 is straight ahead (drawn above the crosshair)
            // and positive angles are to the right.
            double relative = Math.toRadians(Math.toDegrees(Math.atan2(-dx, dz)) - player.m_146908_());
            int x = centerX + (int) Math.round(Math.sin(relative) * RADIUS);
            int y = centerY - (int) Math.round(Math.cos(relative) * RADIUS);
            int alpha = (int) (255 * (1.0F - (now - indicator.shownAt()) / (float) DURATION_TICKS));
            guiGraphics.m_280509_(x - 3, y - 3, x + 3, y + 3, (alpha << 24) | 0xFF2020);
        }
    }
}
