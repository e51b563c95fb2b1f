/*
 * Sends a player the member UUIDs of their squad and keeps them on the client in the nested
 * ClientTeamData, which isTeamMember answers from. The set is written as a count followed by each
 * UUID and rebuilt as a HashSet on arrival. It is then copied again on the main thread before it
 * replaces the stored set.
 */
package com.example.codarmormod.network;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Сервер → игрок: состав его отряда (сам игрок входит в список).
 */
public class SyncTeamPacket {
    private final Set<UUID> members;

    public SyncTeamPacket(Set<UUID> members) {
        this.members = members;
    }

    public SyncTeamPacket(FriendlyByteBuf buffer) {
        int count = buffer.m_130242_();
        Set<UUID> read = new HashSet<>();
        for (int i = 0; i < count; i++) {
            read.add(buffer.m_130259_());
        }
        this.members = read;
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130130_(members.size());
        for (UUID member : members) {
            buffer.m_130077_(member);
        }
    }

    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Assigning a new set replaces the old team outright, so a player dropped from the squad
        // is gone after the next sync.
        context.enqueueWork(() -> ClientTeamData.members = new HashSet<>(members));
        context.setPacketHandled(true);
        return true;
    }

    /**
     * Client copy of the last synced team list; replaced whole by every packet.
     */
    public static class ClientTeamData {
        /**
         * Until the first packet arrives, this empty default makes isTeamMember return false for
         * every id.
         */
        private static Set<UUID> members = Collections.emptySet();

        public static boolean isTeamMember(UUID playerId) {
            return members.contains(playerId);
        }
    }
}
