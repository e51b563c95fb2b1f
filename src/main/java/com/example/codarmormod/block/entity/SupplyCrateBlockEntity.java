package com.example.codarmormod.block.entity;

import com.example.codarmormod.ModBlockEntities;
import com.example.codarmormod.ModBlocks;
import com.example.codarmormod.ModItems;
import com.example.codarmormod.block.SupplyCrateBlock;
import com.example.codarmormod.world.inventory.SupplyCrateMenu;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;

/**
 * A fixed supply of the mod's gear, one kind per slot. A player takes one item at a time through
 * UpdateCratePacket; the crate is not refilled.
 */
public class SupplyCrateBlockEntity extends BlockEntity implements MenuProvider {
    public static final List<RegistryObject<Item>> SUPPLIES = List.of(
            ModItems.ARMOR_PLATE, ModItems.STIM, ModItems.SELF_REVIVE, ModItems.THROWING_KNIFE, ModItems.UAV_ITEM);
    /**
     * Full count per slot, in SUPPLIES order.
     */
    public static final int[] FULL = {6, 2, 1, 4, 1};
    public static final int SLOTS = FULL.length;

    private final int[] counts = FULL.clone();

    /**
     * The menu reads and syncs the counts through this view.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return counts[index];
        }

        @Override
        public void m_8050_(int index, int value) {
            counts[index] = value;
        }

        @Override
        public int m_6499_() {
            return SLOTS;
        }
    };

    public SupplyCrateBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SUPPLY_CRATE_BE.get(), pos, state);
    }

    public int getCount(int slot) {
        return counts[slot];
    }

    /**
     * Gives the player one item of that slot if the crate still has one and the player's inventory
     * takes it; anything else changes nothing.
     */
    public void handleRequest(ServerPlayer player, int slot) {
        if (slot < 0 || slot >= SLOTS || counts[slot] <= 0) return;
        if (!player.m_150109_().m_36054_(new ItemStack(SUPPLIES.get(slot).get()))) return;
        counts[slot]--;
        m_6596_();
        updateState();
    }

    /**
     * 3 while every item is there, 0 when empty; in between the share left, rounded up to thirds.
     */
    public int getFillState() {
        int total = 0;
        int left = 0;
        for (int i = 0; i < SLOTS; i++) {
            total += FULL[i];
            left += counts[i];
        }
        return left >= total ? 3 : (3 * left + total - 1) / total;
    }

    private void updateState() {
        if (f_58857_ == null) return;
        BlockState state = f_58857_.m_8055_(f_58858_);
        if (state.m_60713_(ModBlocks.SUPPLY_CRATE.get()) && state.m_61143_(SupplyCrateBlock.STATE) != getFillState()) {
            f_58857_.m_7731_(f_58858_, state.m_61124_(SupplyCrateBlock.STATE, getFillState()), 3);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        for (int i = 0; i < SLOTS; i++) {
            tag.m_128405_("Count" + i, counts[i]);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        for (int i = 0; i < SLOTS; i++) {
            if (tag.m_128441_("Count" + i)) counts[i] = tag.m_128451_("Count" + i);
        }
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_("Ящик снабжения");
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        return new SupplyCrateMenu(containerId, f_58858_, data);
    }
}
