// Stand-in for Forge VanillaGuiOverlay: the vanilla HUD layers, each drawn as a plain placeholder from the local player's state.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Each layer here draws plain boxes and items in place of the game's textured HUD, and draws
 * nothing while there is no local player.
 */
public enum VanillaGuiOverlay {
    HOTBAR("hotbar", (gui, g, pt, w, h) -> {
        LocalPlayer p = gui.getMinecraft().f_91074_;
        int x = w / 2 - 91, y = h - 22;
        g.m_280509_(x, y, x + 182, y + 22, 0x80000000);
        for (int i = 0; i < 9; i++) {
            g.m_280480_(p.m_150109_().m_8020_(i), x + 3 + i * 20, y + 3);
            g.m_280370_(gui.getMinecraft().f_91062_, p.m_150109_().m_8020_(i), x + 3 + i * 20, y + 3);
        }
        g.m_280637_(x - 1 + p.m_150109_().f_35977_ * 20, y - 1, 24, 24, 0xFFFFFFFF);
    }),
    CROSSHAIR("crosshair", (gui, g, pt, w, h) -> {
        g.m_280509_(w / 2 - 4, h / 2, w / 2 + 5, h / 2 + 1, 0xFFFFFFFF);
        g.m_280509_(w / 2, h / 2 - 4, w / 2 + 1, h / 2 + 5, 0xFFFFFFFF);
    }),
    PLAYER_HEALTH("player_health", (gui, g, pt, w, h) -> row(g, w / 2 - 91, h - 39, gui.getMinecraft().f_91074_.m_21223_(), 0xFFE02020)),
    ARMOR_LEVEL("armor_level", (gui, g, pt, w, h) -> {
        // In this stub there are always ten cells, whatever the armour, while the game draws
        // armour icons only when the player has armour.
        for (int i = 0; i < 10; i++) g.m_280637_(w / 2 - 91 + i * 8, h - 49, 7, 7, 0xFFB0B0B0);
    }),
    FOOD_LEVEL("food_level", (gui, g, pt, w, h) -> row(g, w / 2 + 11, h - 39, gui.getMinecraft().f_91074_.m_36324_().m_38702_(), 0xFFA0602A)),
    EXPERIENCE_BAR("experience_bar", (gui, g, pt, w, h) -> {
        g.m_280509_(w / 2 - 91, h - 29, w / 2 + 91, h - 24, 0xFF202020);
        g.m_280637_(w / 2 - 91, h - 29, 182, 5, 0xFF40A040);
    });

    private final ResourceLocation id;
    final IGuiOverlay overlay;

    VanillaGuiOverlay(String id, IGuiOverlay overlay) {
        this.id = new ResourceLocation("minecraft", id);
        this.overlay = (gui, g, pt, w, h) -> {
            if (gui.getMinecraft().f_91074_ != null) overlay.render(gui, g, pt, w, h);
        };
    }

    public ResourceLocation id() {
        return id;
    }

    private static void row(GuiGraphics g, int x, int y, float points, int color) {
        for (int i = 0; i < 10; i++) {
            g.m_280509_(x + i * 8, y, x + i * 8 + 7, y + 7, 0xFF303030);
            float cell = Math.max(0, Math.min(2, points - i * 2));
            if (cell > 0) g.m_280509_(x + i * 8, y, x + i * 8 + (cell >= 2 ? 7 : 4), y + 7, color);
        }
    }
}
