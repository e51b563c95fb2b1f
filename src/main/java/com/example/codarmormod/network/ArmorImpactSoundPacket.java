/*
 * Sends one flag to the attacking client, which plays the armor impact sound for it through
 * ClientPacketHandlers on the main thread.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Сервер → атакующий: звук попадания по броне или её разрушения.
 */
public class ArmorImpactSoundPacket {
    /**
     * The only value on the wire, one boolean each way.
     */
    private final boolean armorCracked;

    public ArmorImpactSoundPacket(boolean armorCracked) {
        this.armorCracked = armorCracked;
    }

    public ArmorImpactSoundPacket(FriendlyByteBuf buffer) {
        this.armorCracked = buffer.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.writeBoolean(armorCracked);
    }

    /**
     * The sound call is queued for the main thread; this method itself only marks the packet done.
     */
    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> ClientPacketHandlers.playLocalArmorImpact(armorCracked));
        context.setPacketHandled(true);
        return true;
    }
}
