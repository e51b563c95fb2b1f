package com.example.codarmormod;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Squads, keyed by their leader. Every member, the leader included, maps to the leader. Squads
 * live in memory only and keep members who go offline. A squad of one is dissolved.
 */
public final class CodTeamManager {
    private static final Map<UUID, UUID> LEADER_BY_MEMBER = new HashMap<>();
    // Members in joining order; the first after the leader takes over when the leader leaves.
    private static final Map<UUID, Set<UUID>> MEMBERS_BY_LEADER = new HashMap<>();

    private CodTeamManager() {
    }

    public static UUID getTeamLeader(UUID player) {
        return LEADER_BY_MEMBER.get(player);
    }

    /**
     * The whole squad, leader included; empty when that player leads none.
     */
    public static Set<UUID> getTeamMembers(UUID leader) {
        Set<UUID> members = MEMBERS_BY_LEADER.get(leader);
        return members == null ? Collections.emptySet() : Collections.unmodifiableSet(members);
    }

    /**
     * Two different players in the same squad. A player is never allied with themselves.
     */
    public static boolean areAllied(UUID a, UUID b) {
        UUID leader = LEADER_BY_MEMBER.get(a);
        return leader != null && !a.equals(b) && leader.equals(LEADER_BY_MEMBER.get(b));
    }

    /**
     * Joins the target's squad; a target without one becomes the leader of a new squad. A player
     * already in a squad must leave it first.
     */
    public static boolean join(ServerPlayer joiner, ServerPlayer target) {
        UUID joinerId = joiner.m_20148_();
        UUID targetId = target.m_20148_();
        if (joinerId.equals(targetId)) {
            tell(joiner, "Нельзя вступить в отряд к самому себе.", ChatFormatting.RED);
            return false;
        }
        if (LEADER_BY_MEMBER.containsKey(joinerId)) {
            tell(joiner, "Вы уже в отряде. Сначала покиньте его: /codteam leave", ChatFormatting.RED);
            return false;
        }

        UUID leader = LEADER_BY_MEMBER.get(targetId);
        if (leader == null) {
            leader = targetId;
            Set<UUID> members = new LinkedHashSet<>();
            members.add(leader);
            MEMBERS_BY_LEADER.put(leader, members);
            LEADER_BY_MEMBER.put(leader, leader);
        }
        MEMBERS_BY_LEADER.get(leader).add(joinerId);
        LEADER_BY_MEMBER.put(joinerId, leader);

        tell(joiner, "Вы вступили в отряд.", ChatFormatting.GREEN);
        for (UUID memberId : MEMBERS_BY_LEADER.get(leader)) {
            ServerPlayer member = joiner.m_20194_().m_6846_().m_11259_(memberId);
            if (member == null) continue;
            if (!memberId.equals(joinerId)) {
                tell(member, joiner.m_7755_().getString() + " вступил в отряд.", ChatFormatting.GREEN);
            }
            // Team sync goes out at once, not only with the periodic one.
            ArmorGameHandler.sync(member);
        }
        return true;
    }

    /**
     * A leaving leader hands the squad to the member who joined first after them.
     */
    public static boolean leave(ServerPlayer player) {
        UUID playerId = player.m_20148_();
        UUID leader = LEADER_BY_MEMBER.remove(playerId);
        if (leader == null) {
            tell(player, "Вы не состоите в отряде.", ChatFormatting.RED);
            return false;
        }
        Set<UUID> members = MEMBERS_BY_LEADER.remove(leader);
        members.remove(playerId);
        boolean dissolved = members.size() < 2;
        if (dissolved) {
            for (UUID memberId : members) LEADER_BY_MEMBER.remove(memberId);
        } else {
            UUID newLeader = leader.equals(playerId) ? members.iterator().next() : leader;
            MEMBERS_BY_LEADER.put(newLeader, members);
            for (UUID memberId : members) LEADER_BY_MEMBER.put(memberId, newLeader);
        }

        tell(player, "Вы покинули отряд.", ChatFormatting.GREEN);
        ArmorGameHandler.sync(player);
        for (UUID memberId : members) {
            ServerPlayer member = player.m_20194_().m_6846_().m_11259_(memberId);
            if (member == null) continue;
            tell(member, player.m_7755_().getString() + (dissolved ? " покинул отряд. Отряд распущен." : " покинул отряд."),
                    ChatFormatting.YELLOW);
            ArmorGameHandler.sync(member);
        }
        return true;
    }

    private static void tell(ServerPlayer player, String text, ChatFormatting color) {
        player.m_213846_(Component.m_237113_(text).m_130940_(color));
    }
}
