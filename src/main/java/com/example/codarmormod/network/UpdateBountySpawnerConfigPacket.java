/*
 * Carries new settings for a bounty spawner from a client to the server: a block position plus
 * interval, reward range and lifetime values. The buffer constructor and toBytes must handle these
 * five values in the same order. handle queues work that checks the sender and its distance to
 * pos, then passes the values to the spawner's applySettings.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.block.entity.BountySpawnerBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class UpdateBountySpawnerConfigPacket {
    private final BlockPos pos;
    private final int intervalTicks;
    private final int minReward;
    private final int maxReward;
    private final int lifetimeTicks;

    public UpdateBountySpawnerConfigPacket(BlockPos pos, int intervalTicks, int minReward, int maxReward, int lifetimeTicks) {
        this.pos = pos;
        this.intervalTicks = intervalTicks;
        this.minReward = minReward;
        this.maxReward = maxReward;
        this.lifetimeTicks = lifetimeTicks;
    }

    /**
     * Reads the values in the exact order toBytes writes them, so reordering either side would
     * shift every later value.
     */
    public UpdateBountySpawnerConfigPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        this.intervalTicks = buf.m_130242_();
        this.minReward = buf.m_130242_();
        this.maxReward = buf.m_130242_();
        this.lifetimeTicks = buf.m_130242_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.m_130130_(intervalTicks);
        buf.m_130130_(minReward);
        buf.m_130130_(maxReward);
        buf.m_130130_(lifetimeTicks);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The checks and the update run inside enqueueWork, not directly on the network thread.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Only creative operators within 8 blocks may reconfigure the spawner
            if (player == null || !player.m_7500_() || !player.m_20310_(2)) return;
            if (player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) > 64.0D) return;

            BlockEntity blockEntity = player.m_9236_().m_7702_(pos);
            // A null block entity or one of another type fails instanceof, so the packet then
            // changes nothing.
            if (blockEntity instanceof BountySpawnerBlockEntity spawner) {
                spawner.applySettings(intervalTicks, minReward, maxReward, lifetimeTicks);
            }
        });
        // Marked handled even when a check rejects the sender, so refused requests are dropped
        // silently.
        context.setPacketHandled(true);
        return true;
    }
}
