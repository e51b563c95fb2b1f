// Stand-in for Forge IForgeMenuType: menu types whose client menu is built from extra data.
package net.minecraftforge.common.extensions;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.network.IContainerFactory;

public interface IForgeMenuType {
    Map<MenuType<?>, IContainerFactory<?>> FACTORIES = new HashMap<>();

    static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory) {
        MenuType<T> type = new MenuType<>(factory);
        FACTORIES.put(type, factory);
        return type;
    }

    /**
     * Forge puts this on the menu type as an instance method; here it is a static lookup in a map
     * keyed by type.
     */
    static AbstractContainerMenu create(MenuType<?> type, int windowId, Inventory inv, FriendlyByteBuf extraData) {
        IContainerFactory<?> f = FACTORIES.get(type);
        return f != null ? f.create(windowId, inv, extraData) : type.m_39985_(windowId, inv);
    }
}
