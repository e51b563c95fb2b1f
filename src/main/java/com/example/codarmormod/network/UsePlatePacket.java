/*
 * Empty client-to-server signal, sent from a key press, that asks the server to insert an armor
 * plate for the sender. The packet has no fields, so the decoder and toBytes do nothing. handle
 * calls ArmorGameHandler.tryInsertPlate on the server's main thread when there is a sender.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.ArmorGameHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Игрок → сервер: вставить броневую пластину (клавиша). Полей нет.
 */
public class UsePlatePacket {
    public UsePlatePacket() {
    }

    public UsePlatePacket(FriendlyByteBuf buffer) {
    }

    public void toBytes(FriendlyByteBuf buffer) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // tryInsertPlate makes every check itself (armor, cooldown, plates, knockout).
            if (player != null) ArmorGameHandler.tryInsertPlate(player);
        });
        context.setPacketHandled(true);
        return true;
    }
}
