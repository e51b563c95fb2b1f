// Stand-in for Forge RenderGuiOverlayEvent: posted on the Forge bus before each HUD layer; cancelling it skips the layer.
package net.minecraftforge.client.event;

import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent extends Event {
    private final NamedGuiOverlay overlay;

    protected RenderGuiOverlayEvent(NamedGuiOverlay overlay) {
        this.overlay = overlay;
    }

    public NamedGuiOverlay getOverlay() {
        return overlay;
    }

    @Cancelable
    public static class Pre extends RenderGuiOverlayEvent {
        public Pre(NamedGuiOverlay overlay) {
            super(overlay);
        }
    }
}
