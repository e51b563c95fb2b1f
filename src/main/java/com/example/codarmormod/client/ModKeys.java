package com.example.codarmormod.client;

import com.example.codarmormod.network.ModMessages;
import com.example.codarmormod.network.SelfRevivePacket;
import com.example.codarmormod.network.UsePlatePacket;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The plate and self-revive keys and the client tick that sends their packets, plus the one
 * overlay that draws the hit marker, score popups, kill feed, knockout view and UAV radar.
 */
public final class ModKeys {
    private static final String CATEGORY = "key.categories.codmod";
    // Default keys by GLFW code: 71 = G, 72 = H.
    public static final KeyMapping USE_PLATE = new KeyMapping("key.codmod.use_plate", 71, CATEGORY);
    public static final KeyMapping SELF_REVIVE = new KeyMapping("key.codmod.self_revive", 72, CATEGORY);

    private ModKeys() {}

    /**
     * Client level game time in ticks, or 0 without a level. Every HUD timer of this mod counts in
     * it.
     */
    static long gameTime() {
        Minecraft client = Minecraft.m_91087_();
        return client.f_91073_ != null ? client.f_91073_.m_46467_() : 0L;
    }

    public static final IGuiOverlay COMBAT_HUD = (gui, guiGraphics, partialTick, screenWidth, screenHeight) -> {
        Minecraft client = Minecraft.m_91087_();
        if (client.f_91074_ == null || client.f_91066_.f_92062_) return;
        // Each part has its own catch so one failing piece does not hide the rest.
        try {
            KnockoutHudHandler.render(guiGraphics, screenWidth, screenHeight);
        } catch (Exception ignored) {
        }
        try {
            UavRenderHandler.render(guiGraphics, screenWidth, screenHeight);
        } catch (Exception ignored) {
        }
        try {
            ArmorHitMarkerHandler.render(guiGraphics, screenWidth, screenHeight);
        } catch (Exception ignored) {
        }
        try {
            ScorePopupHandler.render(guiGraphics, screenWidth, screenHeight);
        } catch (Exception ignored) {
        }
        try {
            KillFeedHandler.render(guiGraphics, screenWidth, screenHeight);
        } catch (Exception ignored) {
        }
    };

    @Mod.EventBusSubscriber(modid = "codmod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBusEvents {
        @SubscribeEvent
        public static void registerKeys(RegisterKeyMappingsEvent event) {
            event.register(USE_PLATE);
            event.register(SELF_REVIVE);
        }

        @SubscribeEvent
        public static void registerGuiOverlays(RegisterGuiOverlaysEvent event) {
            // Above every other layer, so the knockout view covers the armor cards.
            event.registerAboveAll("cod_combat_hud", COMBAT_HUD);
        }
    }

    @Mod.EventBusSubscriber(modid = "codmod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeBusEvents {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            if (event.phase != TickEvent.Phase.END || Minecraft.m_91087_().f_91074_ == null) return;
            // One packet per press; the server makes every check.
            while (USE_PLATE.m_90859_()) {
                ModMessages.sendToServer(new UsePlatePacket());
            }
            while (SELF_REVIVE.m_90859_()) {
                ModMessages.sendToServer(new SelfRevivePacket());
            }
        }
    }
}
