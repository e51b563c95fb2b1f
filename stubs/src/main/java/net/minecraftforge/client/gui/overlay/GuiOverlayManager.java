// Stand-in for Forge GuiOverlayManager: the HUD layers in drawing order, vanilla ones plus those the mod registers.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public class GuiOverlayManager {
    private static final List<NamedGuiOverlay> OVERLAYS = new ArrayList<>();

    public static List<NamedGuiOverlay> getOverlays() {
        return OVERLAYS;
    }

    public static void init(IEventBus modBus) {
        for (VanillaGuiOverlay v : VanillaGuiOverlay.values()) OVERLAYS.add(new NamedGuiOverlay(v.id(), v.overlay));
        modBus.post(new RegisterGuiOverlaysEvent(OVERLAYS));
    }
}
