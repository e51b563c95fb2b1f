package com.example.codarmormod.world.inventory;

import com.example.codarmormod.block.entity.SupplyCrateBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;

/**
 * Shows how many of each supply the crate at pos holds. It has no slots: items are taken only
 * through UpdateCratePacket.
 */
public class SupplyCrateMenu extends AbstractContainerMenu {
    private final BlockPos pos;
    private final ContainerData data;

    /**
     * Client side: the counts start at 0 and arrive through the menu's data sync.
     */
    public SupplyCrateMenu(int containerId, Inventory inventory, FriendlyByteBuf buffer) {
        this(containerId, buffer.m_130135_(), new SimpleContainerData(SupplyCrateBlockEntity.SLOTS));
    }

    public SupplyCrateMenu(int containerId, BlockPos pos, ContainerData data) {
        super(ModMenus.SUPPLY_CRATE_MENU.get(), containerId);
        this.pos = pos;
        this.data = data;
        m_38884_(data);
    }

    public BlockPos getPos() {
        return pos;
    }

    public int getCount(int slot) {
        return data.m_6413_(slot);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    /**
     * Open while the player stays within 8 blocks of the crate's centre.
     */
    @Override
    public boolean m_6875_(Player player) {
        return player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 64.0D;
    }
}
