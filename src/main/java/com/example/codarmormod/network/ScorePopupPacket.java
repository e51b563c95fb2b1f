/*
 * Sends a score amount and its label to a client, which shows them through
 * ClientPacketHandlers.showScorePopup on the main thread. The amount is written before the label
 * and read back in that order.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Сервер → игрок: всплывающие очки с подписью.
 */
public class ScorePopupPacket {
    private final int amount;
    private final String label;

    public ScorePopupPacket(int amount, String label) {
        this.amount = amount;
        this.label = label;
    }

    public ScorePopupPacket(FriendlyByteBuf buffer) {
        // The buffer holds no field markers, so reading the label before the amount would misread
        // both.
        this.amount = buffer.m_130242_();
        this.label = buffer.m_130136_(64);
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130130_(amount);
        // 64 is the label cap both here and in the decoder.
        buffer.m_130072_(label, 64);
    }

    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> ClientPacketHandlers.showScorePopup(amount, label));
        context.setPacketHandled(true);
        return true;
    }
}
