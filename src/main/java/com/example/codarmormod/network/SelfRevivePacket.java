package com.example.codarmormod.network;

import com.example.codarmormod.KnockoutManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Игрок → сервер: запрос на самостоятельное возрождение. Полей нет.
 */
public class SelfRevivePacket {
    public SelfRevivePacket() {
    }

    public SelfRevivePacket(FriendlyByteBuf buffer) {
    }

    public void toBytes(FriendlyByteBuf buffer) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // KnockoutManager checks the downed state, the setting and the item.
            if (player != null) KnockoutManager.trySelfRevive(player);
        });
        context.setPacketHandled(true);
        return true;
    }
}
