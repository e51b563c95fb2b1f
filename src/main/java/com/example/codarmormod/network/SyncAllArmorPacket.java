/*
 * Carries one player's armor state, keyed by their UUID, so another client can update that
 * player's entry through ClientPacketHandlers.syncArmor. Seven values travel in a fixed order: the
 * id, current and maximum armor health, slot count, HP per slot, and the tempered and specialist
 * flags. The decoder must read them exactly as toBytes writes them.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Сервер → союзники: броня одного игрока для карточек отряда.
 */
public class SyncAllArmorPacket {
    private final UUID playerId;
    private final float armorHealth;
    private final float maxArmorHealth;
    private final int maxSlots;
    private final float hpPerSlot;
    private final boolean tempered;
    private final boolean specialist;

    public SyncAllArmorPacket(UUID playerId, float armorHealth, float maxArmorHealth, int maxSlots, float hpPerSlot,
                              boolean tempered, boolean specialist) {
        this.playerId = playerId;
        this.armorHealth = armorHealth;
        this.maxArmorHealth = maxArmorHealth;
        this.maxSlots = maxSlots;
        this.hpPerSlot = hpPerSlot;
        this.tempered = tempered;
        this.specialist = specialist;
    }

    /**
     * A value read out of order shifts every value after it instead of failing, so this sequence
     * must change together with toBytes.
     */
    public SyncAllArmorPacket(FriendlyByteBuf buffer) {
        this.playerId = buffer.m_130259_();
        this.armorHealth = buffer.readFloat();
        this.maxArmorHealth = buffer.readFloat();
        this.maxSlots = buffer.m_130242_();
        this.hpPerSlot = buffer.readFloat();
        this.tempered = buffer.readBoolean();
        this.specialist = buffer.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130077_(playerId);
        buffer.writeFloat(armorHealth);
        buffer.writeFloat(maxArmorHealth);
        buffer.m_130130_(maxSlots);
        buffer.writeFloat(hpPerSlot);
        buffer.writeBoolean(tempered);
        buffer.writeBoolean(specialist);
    }

    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The whole snapshot is forwarded as it arrived. The packet keeps nothing for itself once
        // handled.
        context.enqueueWork(() -> ClientPacketHandlers.syncArmor(playerId, armorHealth, maxArmorHealth, maxSlots,
                hpPerSlot, tempered, specialist));
        context.setPacketHandled(true);
        return true;
    }
}
