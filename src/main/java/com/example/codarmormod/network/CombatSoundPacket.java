/*
 * Carries one integer sound code from the server to a client, where handle schedules
 * ClientPacketHandlers.playCombatSound. The buffer constructor and toBytes must read and write
 * that single field the same way.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Сервер → игрок: боевой звук по коду (0 = knock, 1 = eliminated, 2 = vdox).
 */
public class CombatSoundPacket {
    private final int soundType;

    public CombatSoundPacket(int soundType) {
        this.soundType = soundType;
    }

    public CombatSoundPacket(FriendlyByteBuf buffer) {
        this.soundType = buffer.m_130242_();
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130130_(soundType);
    }

    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Network handlers do not run on the main thread, so the client call is queued with
        // enqueueWork rather than made directly.
        context.enqueueWork(() -> ClientPacketHandlers.playCombatSound(soundType));
        context.setPacketHandled(true);
        return true;
    }
}
