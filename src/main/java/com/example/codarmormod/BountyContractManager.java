/*
 * Tracks one-to-one bounty contracts between players by writing paired tags into each player's
 * persistent data: the hunter holds an ActiveBounty tag that names the target, and the target
 * holds an IncomingBounty tag that names the hunter. startContract writes both halves. Death,
 * logout, expiry and syncHud remove them through clearPair, and cleanupStaleState drops any half
 * whose partner is offline or no longer points back. HUD, tracker and sound packets go to the two
 * players and their CodTeamManager teammates. Slot 0 shows the hunting side and slot 1 the hunted
 * side; teammates also store the shown player's id so that updateProximity can keep tracking it.
 */
package com.example.codarmormod;

import com.example.codarmormod.network.BountyHudPacket;
import com.example.codarmormod.network.BountySoundPacket;
import com.example.codarmormod.network.BountyTrackerPacket;
import com.example.codarmormod.network.ModMessages;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class BountyContractManager {
    /**
     * Set on the hunter; its tag holds the target's id and name plus the reward, start tick and
     * duration.
     */
    public static final String ACTIVE_BOUNTY_KEY = "ActiveBounty";
    /**
     * Set on the target; the same layout as ActiveBounty, but it holds the hunter's id and name.
     */
    public static final String INCOMING_BOUNTY_KEY = "IncomingBounty";
    /**
     * Id of the player whose card a player's HUD shows. It is written for the leader and teammates
     * by dispatchHudToSide and read by updateProximity.
     */
    private static final String HUD_OPPONENT_UUID_KEY = "BountyHudOpponent";
    private static final double CONTRACT_SOUND_RADIUS = 500.0D;
    /**
     * Squared so it can be compared directly with squared distances without a square root: 500 ×
     * 500 = 250000.
     */
    private static final double CONTRACT_SOUND_RADIUS_SQR = CONTRACT_SOUND_RADIUS * CONTRACT_SOUND_RADIUS;
    private static final String TARGET_UUID_KEY = "TargetUUID";
    private static final String TARGET_NAME_KEY = "TargetName";
    private static final String HUNTER_UUID_KEY = "HunterUUID";
    private static final String HUNTER_NAME_KEY = "HunterName";
    private static final String REWARD_KEY = "Reward";
    private static final String START_TIME_KEY = "StartTime";
    private static final String DURATION_KEY = "Duration";

    private BountyContractManager() {
    }

    public static boolean hasActiveHunt(Player player) {
        return player.getPersistentData().m_128441_(ACTIVE_BOUNTY_KEY);
    }

    public static boolean isAlreadyHunted(Player player) {
        return player.getPersistentData().m_128441_(INCOMING_BOUNTY_KEY);
    }

    /**
     * Keeps the pairing symmetric. An ActiveBounty tag survives only if its target is online and
     * the target's IncomingBounty names this player as hunter, and IncomingBounty is checked the
     * same way in reverse. Only this player's own tags are removed, never the partner's.
     */
    public static void cleanupStaleState(ServerPlayer player) {
        if (player == null || player.m_20194_() == null) {
            return;
        }
        CompoundTag active = player.getPersistentData().m_128469_(ACTIVE_BOUNTY_KEY);
        if (active.m_128403_(TARGET_UUID_KEY)) {
            ServerPlayer target = getOnlinePlayer(player.m_20194_(), active.m_128342_(TARGET_UUID_KEY));
            if (target == null) {
                player.getPersistentData().m_128473_(ACTIVE_BOUNTY_KEY);
            } else {
                CompoundTag targetIncoming = target.getPersistentData().m_128469_(INCOMING_BOUNTY_KEY);
                if (!targetIncoming.m_128403_(HUNTER_UUID_KEY)
                        || !player.m_20148_().equals(targetIncoming.m_128342_(HUNTER_UUID_KEY))) {
                    player.getPersistentData().m_128473_(ACTIVE_BOUNTY_KEY);
                }
            }
        }

        CompoundTag incoming = player.getPersistentData().m_128469_(INCOMING_BOUNTY_KEY);
        if (incoming.m_128403_(HUNTER_UUID_KEY)) {
            ServerPlayer hunter = getOnlinePlayer(player.m_20194_(), incoming.m_128342_(HUNTER_UUID_KEY));
            if (hunter == null) {
                player.getPersistentData().m_128473_(INCOMING_BOUNTY_KEY);
            } else {
                CompoundTag hunterActive = hunter.getPersistentData().m_128469_(ACTIVE_BOUNTY_KEY);
                if (!hunterActive.m_128403_(TARGET_UUID_KEY)
                        || !player.m_20148_().equals(hunterActive.m_128342_(TARGET_UUID_KEY))) {
                    player.getPersistentData().m_128473_(INCOMING_BOUNTY_KEY);
                }
            }
        }
    }

    /**
     * Both players are cleaned first, so leftover halves from an earlier, broken pairing cannot
     * block a new contract. The checks then reject nulls, self-contracts, allies, a hunter who is
     * already hunting and a target who is already hunted, as well as either side passing the
     * m_5833_ check.
     */
    public static boolean canAccept(ServerPlayer hunter, ServerPlayer target) {
        cleanupStaleState(hunter);
        cleanupStaleState(target);
        return hunter != null && target != null && !hunter.m_5833_() && !target.m_5833_()
                && !hunter.m_20148_().equals(target.m_20148_())
                && !CodTeamManager.areAllied(hunter.m_20148_(), target.m_20148_())
                && !hasActiveHunt(hunter)
                && !isAlreadyHunted(target);
    }

    public static boolean startContract(ServerPlayer hunter, ServerPlayer target, int reward) {
        if (!canAccept(hunter, target)) {
            return false;
        }
        // Negative rewards become 0, and the lifetime is floored at 20 ticks, so the remaining
        // time is at least one second.
        int safeReward = Math.max(0, reward);
        long durationTicks = Math.max(20L, Config.BOUNTY_LIFETIME_TICKS.get());

        CompoundTag active = new CompoundTag();
        active.m_128362_(TARGET_UUID_KEY, target.m_20148_());
        active.m_128359_(TARGET_NAME_KEY, target.m_7755_().getString());
        active.m_128405_(REWARD_KEY, safeReward);
        active.m_128356_(START_TIME_KEY, hunter.m_9236_().m_46467_());
        active.m_128356_(DURATION_KEY, durationTicks);
        hunter.getPersistentData().m_128365_(ACTIVE_BOUNTY_KEY, active);

        CompoundTag incoming = new CompoundTag();
        incoming.m_128362_(HUNTER_UUID_KEY, hunter.m_20148_());
        incoming.m_128359_(HUNTER_NAME_KEY, hunter.m_7755_().getString());
        incoming.m_128405_(REWARD_KEY, safeReward);
        incoming.m_128356_(START_TIME_KEY, hunter.m_9236_().m_46467_());
        incoming.m_128356_(DURATION_KEY, durationTicks);
        target.getPersistentData().m_128365_(INCOMING_BOUNTY_KEY, incoming);

        // Current and start tick are equal here, so this is the full duration in seconds, rounded
        // up; 6000 ticks gives 300.
        int remainingSeconds = remainingSeconds(hunter.m_9236_().m_46467_(), hunter.m_9236_().m_46467_(), durationTicks);
        // Both sides get their HUD cards with sound: the hunter's side in slot 0 and the target's
        // side in slot 1.
        dispatchHudToSide(hunter, target, true, safeReward, remainingSeconds, true);
        dispatchHudToSide(target, hunter, false, safeReward, remainingSeconds, true);
        return true;
    }

    public static void handlePlayerDeath(ServerPlayer victim, ServerPlayer killer) {
        if (victim == null) {
            return;
        }

        // The victim is checked as a target first. If it also holds an ActiveBounty, that half
        // stays in place after this call returns.
        CompoundTag incoming = victim.getPersistentData().m_128469_(INCOMING_BOUNTY_KEY);
        if (!incoming.m_128456_() && incoming.m_128403_(HUNTER_UUID_KEY)) {
            ServerPlayer hunter = getOnlinePlayer(victim.m_20194_(), incoming.m_128342_(HUNTER_UUID_KEY));
            // Only a kill by the recorded hunter pays out. Any other death, including one with no
            // killer or with the hunter offline, still ends the contract below.
            boolean completed = hunter != null && killer != null && hunter.m_20148_().equals(killer.m_20148_());
            if (completed) {
                int reward = Math.max(0, incoming.m_128451_(REWARD_KEY));
                hunter.m_6756_(reward);
                playContractSoundToSide(hunter, hunter, 4);
                hunter.m_213846_(Component.m_237113_("\u00A7a\u00A7l[\u041A\u041E\u041D\u0422\u0420\u0410\u041A\u0422] \u00A7f\u0426\u0435\u043B\u044C \u043B\u0438\u043A\u0432\u0438\u0434\u0438\u0440\u043E\u0432\u0430\u043D\u0430. \u041F\u043E\u043B\u0443\u0447\u0435\u043D\u043E: \u00A7a"
                        + reward + " XP"));
            }
            // The victim is excluded here; this reaches its online teammates only when it belongs
            // to a team.
            playContractSoundToTeam(victim, victim, 6);
            clearPair(hunter, victim);
            return;
        }

        // A dying hunter forfeits its hunt, and both halves are cleared without a reward.
        CompoundTag active = victim.getPersistentData().m_128469_(ACTIVE_BOUNTY_KEY);
        if (!active.m_128456_() && active.m_128403_(TARGET_UUID_KEY)) {
            ServerPlayer target = getOnlinePlayer(victim.m_20194_(), active.m_128342_(TARGET_UUID_KEY));
            clearPair(victim, target);
        }
    }

    public static void handlePlayerLogout(ServerPlayer player) {
        if (player == null) {
            return;
        }
        // An ActiveBounty is handled first and the method then returns, so a player holding both
        // tags has only the hunt ended on that logout.
        CompoundTag active = player.getPersistentData().m_128469_(ACTIVE_BOUNTY_KEY);
        if (!active.m_128456_() && active.m_128403_(TARGET_UUID_KEY)) {
            clearPair(player, getOnlinePlayer(player.m_20194_(), active.m_128342_(TARGET_UUID_KEY)));
            return;
        }

        CompoundTag incoming = player.getPersistentData().m_128469_(INCOMING_BOUNTY_KEY);
        if (!incoming.m_128456_() && incoming.m_128403_(HUNTER_UUID_KEY)) {
            clearPair(getOnlinePlayer(player.m_20194_(), incoming.m_128342_(HUNTER_UUID_KEY)), player);
        }
    }

    /**
     * Only the hunter's tag is timed, so this has to be called for hunters for a contract to
     * expire. Example: start 1000 and duration 6000 expire once the tick reaches 7000.
     */
    public static void checkExpiration(ServerPlayer player) {
        if (player == null || player.m_20194_() == null) {
            return;
        }
        CompoundTag active = player.getPersistentData().m_128469_(ACTIVE_BOUNTY_KEY);
        if (active.m_128456_() || !active.m_128441_(START_TIME_KEY) || !active.m_128441_(DURATION_KEY)) {
            return;
        }
        long startTime = active.m_128454_(START_TIME_KEY);
        long duration = active.m_128454_(DURATION_KEY);
        if (player.m_9236_().m_46467_() < startTime + duration) {
            return;
        }

        ServerPlayer target = getOnlinePlayer(player.m_20194_(), active.m_128342_(TARGET_UUID_KEY));
        // If either side passes the m_5833_ check, the contract is removed without sounds or a
        // message.
        if (player.m_5833_() || (target != null && target.m_5833_())) {
            clearPair(player, target);
            return;
        }

        // With the target offline there is nobody to notify, so the contract is simply cleared.
        if (target != null) {
            playContractSoundToSide(player, target, 5);
            playContractSoundToSide(target, player, 5);
            target.m_213846_(Component.m_237113_("\u00A7a[\u041A\u041E\u041D\u0422\u0420\u0410\u041A\u0422] \u00A7f\u0412\u044B \u043F\u0435\u0440\u0435\u0436\u0438\u043B\u0438 \u043E\u0445\u043E\u0442\u0443 \u0434\u043E \u0438\u0441\u0442\u0435\u0447\u0435\u043D\u0438\u044F \u0432\u0440\u0435\u043C\u0435\u043D\u0438."));
        }
        clearPair(player, target);
    }

    public static void updateProximity(ServerPlayer player) {
        if (player == null || player.m_20194_() == null || player.m_5833_()) {
            return;
        }
        // A squad mate holds neither tag and tracks the player its card shows: the enemy target in
        // slot 0, or the allied target in slot 1.
        if (!hasActiveHunt(player) && !isAlreadyHunted(player) && player.getPersistentData().m_128403_(HUD_OPPONENT_UUID_KEY)) {
            UUID shown = player.getPersistentData().m_128342_(HUD_OPPONENT_UUID_KEY);
            boolean allied = CodTeamManager.areAllied(player.m_20148_(), shown);
            sendProximity(player, 0, allied ? null : shown);
            sendProximity(player, 1, allied ? shown : null);
            return;
        }
        // Contract holders track from their own tags: the target in slot 0 and the hunter in slot
        // 1. A slot with no tag gets an inactive tracker packet.
        CompoundTag active = player.getPersistentData().m_128469_(ACTIVE_BOUNTY_KEY);
        CompoundTag incoming = player.getPersistentData().m_128469_(INCOMING_BOUNTY_KEY);
        sendProximity(player, 0, active.m_128403_(TARGET_UUID_KEY) ? active.m_128342_(TARGET_UUID_KEY) : null);
        sendProximity(player, 1, incoming.m_128403_(HUNTER_UUID_KEY) ? incoming.m_128342_(HUNTER_UUID_KEY) : null);
    }

    public static void syncHud(ServerPlayer player) {
        if (player == null) {
            return;
        }

        // A player passing the m_5833_ check loses the contract instead of having it drawn. If it
        // holds both tags, only the hunting half is removed.
        if (player.m_5833_()) {
            CompoundTag active = player.getPersistentData().m_128469_(ACTIVE_BOUNTY_KEY);
            CompoundTag incoming = player.getPersistentData().m_128469_(INCOMING_BOUNTY_KEY);
            ServerPlayer target = active.m_128403_(TARGET_UUID_KEY)
                    ? getOnlinePlayer(player.m_20194_(), active.m_128342_(TARGET_UUID_KEY))
                    : null;
            ServerPlayer hunter = incoming.m_128403_(HUNTER_UUID_KEY)
                    ? getOnlinePlayer(player.m_20194_(), incoming.m_128342_(HUNTER_UUID_KEY))
                    : null;
            if (active.m_128403_(TARGET_UUID_KEY)) {
                clearPair(player, target);
            } else if (incoming.m_128403_(HUNTER_UUID_KEY)) {
                clearPair(hunter, player);
            }
            return;
        }

        // Tracks whether any card was drawn. If neither partner is online, the whole HUD is
        // cleared rather than a single slot.
        boolean sent = false;
        CompoundTag active = player.getPersistentData().m_128469_(ACTIVE_BOUNTY_KEY);
        if (!active.m_128456_() && active.m_128403_(TARGET_UUID_KEY)) {
            ServerPlayer target = getOnlinePlayer(player.m_20194_(), active.m_128342_(TARGET_UUID_KEY));
            if (target != null) {
                // The remaining time is recomputed from the stored start and duration, so a resync
                // shows the same countdown as the original cards. This is sent without sound.
                dispatchHudToSide(player, target, true, Math.max(0, active.m_128451_(REWARD_KEY)),
                        remainingSeconds(player.m_9236_().m_46467_(), active.m_128454_(START_TIME_KEY), active.m_128454_(DURATION_KEY)), false);
                sent = true;
            }
        }

        CompoundTag incoming = player.getPersistentData().m_128469_(INCOMING_BOUNTY_KEY);
        if (!incoming.m_128456_() && incoming.m_128403_(HUNTER_UUID_KEY)) {
            ServerPlayer hunter = getOnlinePlayer(player.m_20194_(), incoming.m_128342_(HUNTER_UUID_KEY));
            if (hunter != null) {
                dispatchHudToSide(player, hunter, false, Math.max(0, incoming.m_128451_(REWARD_KEY)),
                        remainingSeconds(player.m_9236_().m_46467_(), incoming.m_128454_(START_TIME_KEY), incoming.m_128454_(DURATION_KEY)), false);
                sent = true;
            }
        }

        if (!sent) {
            ModMessages.sendToPlayer(BountyHudPacket.clear(), player);
        }
    }

    /**
     * Draws one side of a contract for the leader and then for each online teammate. On the hunter
     * side, teammates are shown the enemy target. On the target side, they are shown their hunted
     * ally, the leader. With no team (null leader id), only the leader is updated.
     */
    private static void dispatchHudToSide(ServerPlayer leader, ServerPlayer opponent, boolean hunterSide,
                                          int reward, int remainingSeconds, boolean playSound) {
        leader.getPersistentData().m_128362_(HUD_OPPONENT_UUID_KEY, opponent.m_20148_());
        sendHudPacketToMember(leader, opponent, hunterSide, reward, remainingSeconds, true);

        UUID leaderId = CodTeamManager.getTeamLeader(leader.m_20148_());
        if (leaderId != null) {
            for (UUID memberId : CodTeamManager.getTeamMembers(leaderId)) {
                if (memberId.equals(leader.m_20148_())) {
                    continue;
                }
                ServerPlayer teammate = getOnlinePlayer(leader.m_20194_(), memberId);
                if (teammate != null) {
                    ServerPlayer displayTarget = hunterSide ? opponent : leader;
                    teammate.getPersistentData().m_128362_(HUD_OPPONENT_UUID_KEY, displayTarget.m_20148_());
                    sendHudPacketToMember(teammate, displayTarget, hunterSide, reward, remainingSeconds, false);
                }
            }
        }

        // Sounds go out after all cards are sent. The leader gets sound 1 or 2 and teammates get 1
        // or 3, so allies of the hunted player hear a different cue from the hunted player.
        if (playSound) {
            playContractSoundDirect(leader, hunterSide ? 1 : 2);
        }

        if (leaderId != null) {
            for (UUID memberId : CodTeamManager.getTeamMembers(leaderId)) {
                if (memberId.equals(leader.m_20148_())) continue;
                ServerPlayer teammate = getOnlinePlayer(leader.m_20194_(), memberId);
                if (teammate == null) continue;
                if (playSound) {
                    playContractSoundDirect(teammate, hunterSide ? 1 : 3);
                }
            }
        }
    }

    private static void sendHudPacketToMember(ServerPlayer member, ServerPlayer opponent, boolean hunterSide,
                                              int reward, int remainingSeconds, boolean leader) {
        // Role is the leader/teammate split crossed with the side. Example: a hunting leader gets
        // role 1, its teammate 2, a hunted leader 3 and that leader's teammate 4.
        int role = leader ? (hunterSide ? 1 : 3) : (hunterSide ? 2 : 4);
        int slot = hunterSide ? 0 : 1;
        BountyHudPacket packet = hunterSide
                ? BountyHudPacket.hunterActive(slot, role, opponent.m_20148_(), opponent.m_7755_().getString(), reward, remainingSeconds)
                : BountyHudPacket.targetActive(slot, role, opponent.m_20148_(), opponent.m_7755_().getString(), reward, remainingSeconds);
        ModMessages.sendToPlayer(packet, member);
    }

    /**
     * An inactive packet is sent when there is no opponent, the opponent is offline, or the
     * opponent is in a different level, so the client's tracker is reset in each case.
     */
    private static void sendProximity(ServerPlayer player, int slot, UUID opponentId) {
        if (opponentId == null) {
            ModMessages.sendToPlayer(new BountyTrackerPacket(slot, false, 0), player);
            return;
        }
        ServerPlayer opponent = getOnlinePlayer(player.m_20194_(), opponentId);
        if (opponent == null || !player.m_9236_().m_46472_().equals(opponent.m_9236_().m_46472_())) {
            ModMessages.sendToPlayer(new BountyTrackerPacket(slot, false, 0), player);
            return;
        }
        // The squared distance is converted and rounded up; a squared distance of 50 gives about
        // 7.07, which reports as 8.
        int distance = (int) Math.ceil(Math.sqrt(player.m_20280_(opponent)));
        ModMessages.sendToPlayer(new BountyTrackerPacket(slot, true, distance), player);
    }

    /**
     * Ticks are converted to whole seconds rounding up, and anything past the deadline clamps to
     * 0. Example: 41 ticks left gives (41 + 19) / 20 = 3 seconds.
     */
    private static int remainingSeconds(long currentTime, long startTime, long durationTicks) {
        long remainingTicks = Math.max(0L, (startTime + durationTicks) - currentTime);
        return (int) Math.min(Integer.MAX_VALUE, (remainingTicks + 19L) / 20L);
    }

    /**
     * The packet carries the source player's position and goes to each player from
     * player.m_284548_().m_6907_() within 500 blocks of it, including the source player itself.
     */
    private static void playContractSound(ServerPlayer player, int soundId) {
        if (player == null) {
            return;
        }
        BountySoundPacket packet = new BountySoundPacket(soundId, player.m_20185_(), player.m_20186_(), player.m_20189_());
        for (ServerPlayer listener : player.m_284548_().m_6907_()) {
            if (listener.m_20280_(player) <= CONTRACT_SOUND_RADIUS_SQR) {
                ModMessages.sendToPlayer(packet, listener);
            }
        }
    }

    /**
     * Unlike playContractSound, only the player itself receives this, with no radius broadcast.
     */
    private static void playContractSoundDirect(ServerPlayer player, int soundId) {
        if (player == null) {
            return;
        }
        ModMessages.sendToPlayer(new BountySoundPacket(soundId, player.m_20185_(), player.m_20186_(), player.m_20189_()), player);
    }

    /**
     * Each team member triggers its own radius broadcast, so a listener near several of them
     * receives the packet once per nearby member.
     */
    private static void playContractSoundToSide(ServerPlayer leader, ServerPlayer opponent, int soundId) {
        if (leader == null) {
            return;
        }
        playContractSound(leader, soundId);
        UUID leaderId = CodTeamManager.getTeamLeader(leader.m_20148_());
        if (leaderId != null) {
            for (UUID memberId : CodTeamManager.getTeamMembers(leaderId)) {
                if (memberId.equals(leader.m_20148_())) continue;
                ServerPlayer member = getOnlinePlayer(leader.m_20194_(), memberId);
                if (member != null) {
                    playContractSound(member, soundId);
                }
            }
        }
    }

    /**
     * Unlike playContractSoundToSide, only the member matching target is skipped; the leader is
     * skipped only when it is that player.
     */
    private static void playContractSoundToTeam(ServerPlayer leader, ServerPlayer target, int soundId) {
        UUID leaderId = CodTeamManager.getTeamLeader(leader.m_20148_());
        if (leaderId == null) {
            return;
        }
        for (UUID memberId : CodTeamManager.getTeamMembers(leaderId)) {
            if (memberId.equals(target.m_20148_())) {
                continue;
            }
            ServerPlayer member = getOnlinePlayer(leader.m_20194_(), memberId);
            if (member != null) {
                playContractSound(member, soundId);
            }
        }
    }

    /**
     * Either argument may be null when that partner is offline; the other side is still cleared.
     */
    private static void clearPair(ServerPlayer hunter, ServerPlayer target) {
        clearHudSide(hunter, ACTIVE_BOUNTY_KEY);
        clearHudSide(target, INCOMING_BOUNTY_KEY);
    }

    /**
     * Removes this player's own contract half and HUD opponent, then clears the matching slot (0
     * for ActiveBounty, 1 for IncomingBounty) for the player and every online team member.
     */
    private static void clearHudSide(ServerPlayer leader, String ownContractKey) {
        if (leader == null) {
            return;
        }
        leader.getPersistentData().m_128473_(ownContractKey);
        leader.getPersistentData().m_128473_(HUD_OPPONENT_UUID_KEY);
        int slot = ownContractKey.equals(ACTIVE_BOUNTY_KEY) ? 0 : 1;
        ModMessages.sendToPlayer(BountyHudPacket.clear(slot), leader);

        UUID leaderId = CodTeamManager.getTeamLeader(leader.m_20148_());
        if (leaderId == null) {
            return;
        }
        for (UUID memberId : CodTeamManager.getTeamMembers(leaderId)) {
            ServerPlayer member = getOnlinePlayer(leader.m_20194_(), memberId);
            if (member != null) {
                member.getPersistentData().m_128473_(HUD_OPPONENT_UUID_KEY);
                ModMessages.sendToPlayer(BountyHudPacket.clear(slot), member);
            }
        }
    }

    /**
     * A null server or id yields null directly; otherwise the lookup's result is returned, and
     * callers treat null as offline.
     */
    private static ServerPlayer getOnlinePlayer(MinecraftServer server, UUID playerId) {
        return server == null || playerId == null ? null : server.m_6846_().m_11259_(playerId);
    }
}
