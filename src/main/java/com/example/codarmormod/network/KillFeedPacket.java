/*
 * Carries one kill-feed entry to a client: the killer name, the victim name and an extermination
 * flag. On the main thread the client passes all three to ClientPacketHandlers.showKillFeed. Both
 * names use a cap of 64, which the encoder and decoder share.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Сервер → все игроки: строка ленты убийств.
 */
public class KillFeedPacket {
    private final String killerName;
    private final String victimName;
    private final boolean extermination;

    public KillFeedPacket(String killerName, String victimName, boolean extermination) {
        this.killerName = killerName;
        this.victimName = victimName;
        this.extermination = extermination;
    }

    public KillFeedPacket(FriendlyByteBuf buffer) {
        // The 64 here must match the cap in toBytes. The two names are read before the flag,
        // mirroring the write order.
        this.killerName = buffer.m_130136_(64);
        this.victimName = buffer.m_130136_(64);
        this.extermination = buffer.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130072_(killerName, 64);
        buffer.m_130072_(victimName, 64);
        buffer.writeBoolean(extermination);
    }

    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> ClientPacketHandlers.showKillFeed(killerName, victimName, extermination));
        context.setPacketHandled(true);
        return true;
    }
}
