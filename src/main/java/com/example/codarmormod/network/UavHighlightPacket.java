/*
 * Carries the entity ids found by a UAV scan to a client, which receives them through
 * ClientPacketHandlers.highlightUavTargets on the main thread. The list is written as its size
 * followed by each id and is rebuilt in the same order.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Сервер → отряд: id сущностей, найденных БПЛА.
 */
public class UavHighlightPacket {
    private final List<Integer> entityIds;

    public UavHighlightPacket(List<Integer> entityIds) {
        this.entityIds = entityIds;
    }

    public UavHighlightPacket(FriendlyByteBuf buffer) {
        // A scan that found nothing sends a count of 0 and arrives as an empty list.
        int count = buffer.m_130242_();
        List<Integer> read = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            read.add(buffer.m_130242_());
        }
        this.entityIds = read;
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130130_(entityIds.size());
        for (int id : entityIds) {
            buffer.m_130130_(id);
        }
    }

    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> ClientPacketHandlers.highlightUavTargets(entityIds));
        context.setPacketHandled(true);
        return true;
    }
}
