/*
 * Client-to-server request to take one item from a numbered slot of a supply crate. On the
 * server's main thread the handler drops the request if there is no sender or the sender is too
 * far away. It then looks up the block entity at pos and passes the request to handleRequest only
 * if that entity is a SupplyCrateBlockEntity.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.block.entity.SupplyCrateBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

/**
 * Игрок → сервер: взять предмет из слота ящика снабжения в pos.
 */
public class UpdateCratePacket {
    private final BlockPos pos;
    private final int slot;

    public UpdateCratePacket(BlockPos pos, int slot) {
        this.pos = pos;
        this.slot = slot;
    }

    public UpdateCratePacket(FriendlyByteBuf buffer) {
        this.pos = buffer.m_130135_();
        this.slot = buffer.m_130242_();
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130064_(pos);
        buffer.m_130130_(slot);
    }

    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;
            // Only within 8 blocks of the crate's centre.
            if (player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) > 64.0D) return;
            BlockEntity blockEntity = player.m_9236_().m_7702_(pos);
            // A block broken or replaced since the request was sent is no longer a crate, so the
            // request is ignored without a reply.
            if (blockEntity instanceof SupplyCrateBlockEntity crate) {
                crate.handleRequest(player, slot);
            }
        });
        context.setPacketHandled(true);
        return true;
    }
}
