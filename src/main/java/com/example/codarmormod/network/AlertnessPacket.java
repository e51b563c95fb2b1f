/*
 * Carries which side an enemy is looking at the player from and whether an enemy is near. The
 * client decodes it and passes both values to ClientPacketHandlers on the main thread.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Сервер → игрок с перком «Бдительность»: с какой стороны на него смотрит враг.
 */
public class AlertnessPacket {
    public enum Direction {
        NONE, LEFT, RIGHT, BACK
    }

    private final Direction direction;
    private final boolean hasNearbyEnemy;

    public AlertnessPacket(Direction direction, boolean hasNearbyEnemy) {
        this.direction = direction;
        this.hasNearbyEnemy = hasNearbyEnemy;
    }

    /**
     * Reads in the order toBytes writes, enum then boolean, so the two must change together.
     */
    public AlertnessPacket(FriendlyByteBuf buffer) {
        this.direction = buffer.m_130066_(Direction.class);
        this.hasNearbyEnemy = buffer.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130068_(direction);
        buffer.writeBoolean(hasNearbyEnemy);
    }

    /**
     * The display work is queued rather than run here, and the packet is marked handled right
     * away.
     */
    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> ClientPacketHandlers.showAlertness(direction, hasNearbyEnemy));
        context.setPacketHandled(true);
        return true;
    }
}
