/*
 * Sends the receiving player's own armor and perk state as one NBT compound. The client applies it
 * through ClientPacketHandlers.syncLocalArmor on the main thread.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Сервер → игрок: полное состояние брони и перков самого игрока.
 */
public class SyncArmorDataPacket {
    private final CompoundTag data;

    public SyncArmorDataPacket(CompoundTag data) {
        this.data = data;
    }

    public SyncArmorDataPacket(FriendlyByteBuf buffer) {
        // This class never looks inside the tag, so whatever layout the server writes reaches
        // syncLocalArmor unchanged.
        this.data = buffer.m_130260_();
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130079_(data);
    }

    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> ClientPacketHandlers.syncLocalArmor(data));
        context.setPacketHandled(true);
        return true;
    }
}
