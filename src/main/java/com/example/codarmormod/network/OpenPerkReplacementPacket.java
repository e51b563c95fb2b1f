/*
 * Opens the perk replacement choice on a client. The packet carries the offered perk, the hand
 * that holds it and the player's current active perks. The set is copied into a list at
 * construction and sent as a count followed by each name. It is rebuilt in the same order before
 * ClientPacketHandlers.openPerkReplacement runs on the main thread.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.network.NetworkEvent;

/**
 * Сервер → игрок: все слоты перков заняты, открыть выбор перка для замены.
 */
public class OpenPerkReplacementPacket {
    private final String perk;
    private final InteractionHand hand;
    /**
     * Kept as a list in the set's iteration order, so the screen shows the perks in that order.
     */
    private final List<String> activePerks;

    public OpenPerkReplacementPacket(String perk, InteractionHand hand, Set<String> activePerks) {
        this.perk = perk;
        this.hand = hand;
        this.activePerks = new ArrayList<>(activePerks);
    }

    public OpenPerkReplacementPacket(FriendlyByteBuf buffer) {
        this.perk = buffer.m_130136_(64);
        this.hand = buffer.m_130066_(InteractionHand.class);
        // The count tells the loop how many names follow. An empty list sends 0 and decodes to an
        // empty list.
        int count = buffer.m_130242_();
        List<String> read = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            read.add(buffer.m_130136_(64));
        }
        this.activePerks = read;
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130072_(perk, 64);
        buffer.m_130068_(hand);
        // The size goes first because the decoder has no other way to know where the list ends.
        buffer.m_130130_(activePerks.size());
        for (String activePerk : activePerks) {
            buffer.m_130072_(activePerk, 64);
        }
    }

    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> ClientPacketHandlers.openPerkReplacement(perk, hand, activePerks));
        context.setPacketHandled(true);
        return true;
    }
}
