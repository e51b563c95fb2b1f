/*
 * Lets a client ask the server to accept a bounty contract entity by its id. The server handler
 * checks the sender, spectator status and range, then leaves the final decision to the contract
 * and reports a refusal in chat.
 */
package com.example.codarmormod.network;

import com.example.codarmormod.BountyContractEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

/**
 * Клиент просит принять контракт-голограмму. Сервер проверяет дистанцию до контракта
 * и право игрока взять его.
 */
public class AcceptBountyContractPacket {
    private final int entityId;

    public AcceptBountyContractPacket(int entityId) {
        this.entityId = entityId;
    }

    public AcceptBountyContractPacket(FriendlyByteBuf buffer) {
        this.entityId = buffer.m_130242_();
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130130_(entityId);
    }

    /**
     * The checks are queued to run later, while the packet is marked handled straight away, before
     * that queued work runs.
     */
    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer hunter = context.getSender();
            if (hunter == null) return;

            // Наблюдатели не могут принимать контракты.
            if (hunter.m_5833_()) {
                hunter.m_213846_(Component.m_237113_("§c[КОНТРАКТ] §fНаблюдатели не могут принимать контракты."));
                return;
            }

            Entity entity = hunter.m_9236_().m_6815_(entityId);
            // The 36.0 limit is a squared distance, so the contract must be within 6 blocks; an id
            // of another entity type or an unknown id ends here with no message.
            if (entity instanceof BountyContractEntity contract && contract.m_20280_(hunter) <= 36.0D) {
                // Only a false result from pickupByPlayer sends the refusal text.
                if (!contract.pickupByPlayer(hunter)) {
                    hunter.m_213846_(Component.m_237113_("§c[КОНТРАКТ] §fНельзя принять: цель недоступна, это вы/ваш союзник или у вас уже есть контракт."));
                }
            }
        });
        context.setPacketHandled(true);
        return true;
    }
}
