// Stand-in for Forge RegisterGuiOverlaysEvent: mods add HUD layers relative to others.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;

public class RegisterGuiOverlaysEvent extends Event {
    private final List<NamedGuiOverlay> overlays;

    public RegisterGuiOverlaysEvent(List<NamedGuiOverlay> overlays) {
        this.overlays = overlays;
    }

    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        insert(indexOf(other) + 1, id, overlay);
    }

    public void registerAboveAll(String id, IGuiOverlay overlay) {
        insert(overlays.size(), id, overlay);
    }

    private int indexOf(ResourceLocation other) {
        for (int i = 0; i < overlays.size(); i++) if (overlays.get(i).id().equals(other)) return i;
        throw new IllegalArgumentException("Attempted to order against an unregistered overlay: " + other);
    }

    private void insert(int index, String id, IGuiOverlay overlay) {
        ResourceLocation key = new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), id);
        for (NamedGuiOverlay o : overlays)
            if (o.id().equals(key)) throw new IllegalStateException("Overlay already registered: " + key);
        overlays.add(index, new NamedGuiOverlay(key, overlay));
    }
}
