/*
 * Sends the distance in blocks to the opponent in one duel slot, or marks that opponent as
 * unavailable. The client handler receives the slot, the flag and the distance on its work queue.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Сервер отправляет клиенту расстояние до соперника в слоте дуэли или сбрасывает tracker,
 * если соперник недоступен.
 */
public class BountyTrackerPacket {
    private final int slot;
    private final boolean opponentAvailable;
    private final int distanceBlocks;

    /**
     * Without an explicit slot, slot 0 is used.
     */
    public BountyTrackerPacket(boolean opponentAvailable, int distanceBlocks) {
        this(0, opponentAvailable, distanceBlocks);
    }

    public BountyTrackerPacket(int slot, boolean opponentAvailable, int distanceBlocks) {
        this.slot = slot;
        this.opponentAvailable = opponentAvailable;
        // An unavailable opponent always carries -1, and negative distances are raised to 0.
        this.distanceBlocks = opponentAvailable ? Math.max(0, distanceBlocks) : -1;
    }

    public BountyTrackerPacket(FriendlyByteBuf buffer) {
        // The distance is sent shifted up by one so that -1 stays non-negative on the wire; 12
        // blocks go out as 13 and come back as 12, and -1 goes out as 0.
        this.slot = buffer.readByte();
        this.opponentAvailable = buffer.readBoolean();
        // Храним "нет дистанции" как 0 на проводе, а клиент видит привычный -1 после декодирования.
        this.distanceBlocks = buffer.m_130242_() - 1;
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.writeByte(slot);
        buffer.writeBoolean(opponentAvailable);
        buffer.m_130130_(distanceBlocks + 1);
    }

    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> ClientPacketHandlers.updateBountyDistance(slot, opponentAvailable, distanceBlocks));
        context.setPacketHandled(true);
        return true;
    }
}
