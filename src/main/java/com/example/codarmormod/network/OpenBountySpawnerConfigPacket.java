/*
 * Sends a spawner block's position and current settings to a client so that it can open the
 * spawner config screen. The values are written and read in a fixed order. They are handed
 * unchanged to ClientPacketHandlers.openBountySpawnerConfig on the client's work queue.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Сервер → клиент: открыть GUI настройки спавнера контрактов с текущими значениями блока.
 */
public class OpenBountySpawnerConfigPacket {
    /**
     * Position of the spawner block being configured.
     */
    private final BlockPos pos;
    private final int intervalTicks;
    /**
     * No range check is done here; a minReward above maxReward is passed through as is.
     */
    private final int minReward;
    private final int maxReward;
    private final int lifetimeTicks;

    public OpenBountySpawnerConfigPacket(BlockPos pos, int intervalTicks, int minReward, int maxReward, int lifetimeTicks) {
        this.pos = pos;
        this.intervalTicks = intervalTicks;
        this.minReward = minReward;
        this.maxReward = maxReward;
        this.lifetimeTicks = lifetimeTicks;
    }

    /**
     * The order must match toBytes exactly: position, interval, minimum reward, maximum reward,
     * lifetime.
     */
    public OpenBountySpawnerConfigPacket(FriendlyByteBuf buffer) {
        this.pos = buffer.m_130135_();
        this.intervalTicks = buffer.m_130242_();
        this.minReward = buffer.m_130242_();
        this.maxReward = buffer.m_130242_();
        this.lifetimeTicks = buffer.m_130242_();
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130064_(pos);
        buffer.m_130130_(intervalTicks);
        buffer.m_130130_(minReward);
        buffer.m_130130_(maxReward);
        buffer.m_130130_(lifetimeTicks);
    }

    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> ClientPacketHandlers.openBountySpawnerConfig(pos, intervalTicks, minReward, maxReward, lifetimeTicks));
        context.setPacketHandled(true);
        return true;
    }
}
