/*
 * Opens the client's contract screen for one contract entity. It carries the entity id, the
 * target's name and the reward, which the client handler receives on its work queue.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Сервер открывает клиентский GUI контрактной голограммы: id сущности контракта,
 * ник цели и награда.
 */
public class OpenBountyContractPacket {
    private final int entityId;
    private final String targetName;
    private final int reward;

    public OpenBountyContractPacket(int entityId, String targetName, int reward) {
        this.entityId = entityId;
        // May be null on the sending side; toBytes sends an empty string instead, so a decoded
        // packet never holds null.
        this.targetName = targetName;
        // The reward is sent as given, without the clamping that BountyHudPacket applies.
        this.reward = reward;
    }

    public OpenBountyContractPacket(FriendlyByteBuf buffer) {
        this.entityId = buffer.m_130242_();
        // The read limit of 64 matches the write limit in toBytes.
        this.targetName = buffer.m_130136_(64);
        this.reward = buffer.m_130242_();
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130130_(entityId);
        buffer.m_130072_(targetName == null ? "" : targetName, 64);
        buffer.m_130130_(reward);
    }

    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> ClientPacketHandlers.openBountyContract(entityId, targetName, reward));
        context.setPacketHandled(true);
        return true;
    }
}
