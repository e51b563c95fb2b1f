// Stand-in for AbstractContainerMenu: an open container with its data slots.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    private final List<ContainerData> dataSlots = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; }

    public MenuType<?> m_6772_() { return menuType; }

    protected void m_38884_(ContainerData data) { dataSlots.add(data); }

    public void m_7511_(int id, int value) {
        for (ContainerData d : dataSlots) {
            if (id < d.m_6499_()) { d.m_8050_(id, value); return; }
            id -= d.m_6499_();
        }
    }

    /**
     * Values go straight into the client menu here; in Minecraft they travel by network packet,
     * and only when changed.
     */
    public void copyDataTo(AbstractContainerMenu client) {
        int id = 0;
        for (ContainerData d : dataSlots) for (int i = 0; i < d.m_6499_(); i++) client.m_7511_(id++, d.m_6413_(i));
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);
}
