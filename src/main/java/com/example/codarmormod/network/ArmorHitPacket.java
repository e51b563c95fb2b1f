/*
 * Tells the attacking client which hit marker to show, as three flags sent in a fixed order and
 * passed to ClientPacketHandlers on the main thread.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Сервер → атакующий: маркер попадания (броня пробита, цель закалена или нокаут).
 */
public class ArmorHitPacket {
    private final boolean armorBroken;
    private final boolean targetTempered;
    private final boolean knockout;

    /**
     * For callers with no knockout to report, knockout is false.
     */
    public ArmorHitPacket(boolean armorBroken, boolean targetTempered) {
        this(armorBroken, targetTempered, false);
    }

    public ArmorHitPacket(boolean armorBroken, boolean targetTempered, boolean knockout) {
        this.armorBroken = armorBroken;
        this.targetTempered = targetTempered;
        this.knockout = knockout;
    }

    /**
     * Reads three booleans in the order toBytes writes them, so a change on one side must be made
     * on the other.
     */
    public ArmorHitPacket(FriendlyByteBuf buffer) {
        this.armorBroken = buffer.readBoolean();
        this.targetTempered = buffer.readBoolean();
        this.knockout = buffer.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.writeBoolean(armorBroken);
        buffer.writeBoolean(targetTempered);
        buffer.writeBoolean(knockout);
    }

    /**
     * Queues the marker for the main thread and marks the packet handled.
     */
    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> ClientPacketHandlers.showArmorHitMarker(armorBroken, targetTempered, knockout));
        context.setPacketHandled(true);
        return true;
    }
}
