/*
 * Sends the position a hit came from to a client as three doubles. On arrival the decoder rebuilds
 * the Vec3, and handle passes it to ClientPacketHandlers.showDamageIndicator on the main thread.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/**
 * Сервер → игрок: откуда пришёл урон, для индикатора направления.
 */
public class DamagePacket {
    private final Vec3 sourcePos;

    public DamagePacket(Vec3 sourcePos) {
        this.sourcePos = sourcePos;
    }

    public DamagePacket(FriendlyByteBuf buffer) {
        // Java evaluates arguments left to right, so the three doubles are read in the order
        // toBytes wrote the three components.
        this.sourcePos = new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.writeDouble(sourcePos.f_82479_);
        buffer.writeDouble(sourcePos.f_82480_);
        buffer.writeDouble(sourcePos.f_82481_);
    }

    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> ClientPacketHandlers.showDamageIndicator(sourcePos));
        context.setPacketHandled(true);
        return true;
    }
}
