/*
 * Client-to-server request to swap one active perk for the perk item in a hand. The decoder reads
 * newPerk, oldPerk and hand in the order toBytes writes them. On the server's main thread, handle
 * passes them with the sending player to ArmorGameHandler.replacePerk.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.ArmorGameHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.network.NetworkEvent;

/**
 * Игрок → сервер: заменить перк oldPerk на newPerk из предмета в руке hand.
 */
public class ReplacePerkPacket {
    private final String newPerk;
    private final String oldPerk;
    private final InteractionHand hand;

    public ReplacePerkPacket(String newPerk, String oldPerk, InteractionHand hand) {
        this.newPerk = newPerk;
        this.oldPerk = oldPerk;
        this.hand = hand;
    }

    public ReplacePerkPacket(FriendlyByteBuf buffer) {
        // Both names use the 64 cap that toBytes writes them with. newPerk must come first, or the
        // two names would be swapped on the server.
        this.newPerk = buffer.m_130136_(64);
        this.oldPerk = buffer.m_130136_(64);
        this.hand = buffer.m_130066_(InteractionHand.class);
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130072_(newPerk, 64);
        buffer.m_130072_(oldPerk, 64);
        buffer.m_130068_(hand);
    }

    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // With no sending player there is nobody to apply the swap to, so the request is
            // dropped.
            if (player == null) return;
            // replacePerk checks the item in hand and the perk limit again on the server.
            ArmorGameHandler.replacePerk(player, newPerk, oldPerk, hand);
        });
        context.setPacketHandled(true);
        return true;
    }
}
