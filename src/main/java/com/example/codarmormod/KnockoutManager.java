package com.example.codarmormod;

import com.example.codarmormod.network.CombatSoundPacket;
import com.example.codarmormod.network.KnockoutStatePacket;
import com.example.codarmormod.network.ModMessages;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Downed players (server side). A lethal hit downs the player instead of killing them; further
 * damage drains the protective health, and the bleed-out timer kills with the source of the hit
 * that downed them, so that attacker gets the kill. A squad mate revives by right-clicking and
 * staying close; a self-revive item does it alone. The state ends on death, revive and logout.
 */
@Mod.EventBusSubscriber(modid = "codmod")
public final class KnockoutManager {
    private static final float DOWNED_HEALTH = 1.0F;
    private static final int REVIVE_TIME_TICKS = 100;
    private static final double REVIVE_RANGE = 3.0D;
    private static final float REVIVE_HEALTH = 10.0F;
    private static final int SYNC_INTERVAL_TICKS = 10;

    private static final class Downed {
        DamageSource source;
        int remainingTicks;
        float protectiveHp;
        UUID reviver;
        int reviveTicks;
        boolean selfReviving;
        int selfReviveTicks;
        // Set once the final hit is due; handleDownedDamage then lets every hit through.
        boolean finishing;

        Downed(DamageSource source, int remainingTicks, float protectiveHp) {
            this.source = source;
            this.remainingTicks = remainingTicks;
            this.protectiveHp = protectiveHp;
        }
    }

    private static final Map<UUID, Downed> DOWNED = new HashMap<>();

    private KnockoutManager() {
    }

    public static boolean isKnockedOut(Player player) {
        return player != null && DOWNED.containsKey(player.m_20148_());
    }

    /**
     * Called for a hit that would kill. Cancels it and downs the player instead.
     */
    public static boolean tryKnockout(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || isKnockedOut(player)) return false;
        if (!Config.KNOCKOUT_ENABLED.get()) return false;

        event.setCanceled(true);
        player.m_21153_(DOWNED_HEALTH);
        Downed downed = new Downed(event.getSource(), Config.KNOCKOUT_TIME_TICKS.get(),
                Config.KNOCKOUT_HP.get().floatValue());
        DOWNED.put(player.m_20148_(), downed);

        sendState(player, downed);
        return true;
    }

    /**
     * Damage to a downed player drains the protective health and leaves health alone. When it runs
     * out the hit kills, with its own source, so its attacker gets the kill.
     */
    public static boolean handleDownedDamage(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return false;
        Downed downed = DOWNED.get(player.m_20148_());
        if (downed == null) return false;
        if (downed.finishing) return true;

        downed.protectiveHp -= event.getAmount();
        if (downed.protectiveHp > 0.0F) {
            event.setCanceled(true);
            sendState(player, downed);
        } else {
            downed.finishing = true;
            downed.source = event.getSource();
            event.setAmount(Float.MAX_VALUE);
        }
        return true;
    }

    /**
     * SelfRevivePacket: starts the self-revive when it is enabled and a self-revive item is in the
     * inventory. The item is used up when it finishes.
     */
    public static boolean trySelfRevive(ServerPlayer player) {
        Downed downed = DOWNED.get(player.m_20148_());
        if (downed == null || downed.finishing || downed.selfReviving) return false;
        if (!Config.SELF_REVIVE_ENABLED.get()) {
            player.m_213846_(Component.m_237113_("Самоподъём отключён.").m_130940_(ChatFormatting.RED));
            return false;
        }
        if (findSelfRevive(player) < 0) {
            player.m_213846_(Component.m_237113_("Нет набора для самоподъёма.").m_130940_(ChatFormatting.RED));
            return false;
        }
        downed.selfReviving = true;
        downed.selfReviveTicks = 0;
        playSound(player, ModSounds.REV_START.get());
        sendState(player, downed);
        return true;
    }

    // --- СОБЫТИЯ ---
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        Downed downed = DOWNED.get(player.m_20148_());
        if (downed == null) return;

        if (!downed.finishing) {
            if (tickRevives(player, downed)) return;
            if (--downed.remainingTicks > 0) {
                if (player.f_19797_ % SYNC_INTERVAL_TICKS == 0) sendState(player, downed);
                return;
            }
            downed.finishing = true;
        }
        // Bled out, or a final hit did not kill (a totem, a cancelled hit): the player dies with the
        // final source directly, since a hit from an attacker who is now knocked out is cancelled.
        player.m_21153_(0.0F);
        player.m_6667_(downed.source);
    }

    /**
     * Advances a squad mate's revive and the self-revive. True when the player got up.
     */
    private static boolean tickRevives(ServerPlayer player, Downed downed) {
        boolean changed = false;
        if (downed.reviver != null) {
            ServerPlayer reviver = player.m_20194_().m_6846_().m_11259_(downed.reviver);
            if (reviver == null || !canRevive(reviver, player)) {
                downed.reviver = null;
                downed.reviveTicks = 0;
                changed = true;
            } else if (++downed.reviveTicks >= REVIVE_TIME_TICKS) {
                getUp(player, REVIVE_HEALTH);
                return true;
            }
        }

        if (downed.selfReviving && ++downed.selfReviveTicks >= Config.SELF_REVIVE_TIME_TICKS.get()) {
            int slot = findSelfRevive(player);
            if (slot >= 0) {
                player.m_150109_().m_8020_(slot).m_41774_(1);
                getUp(player, Config.SELF_REVIVE_HEALTH.get().floatValue());
                return true;
            }
            // The item was dropped meanwhile.
            downed.selfReviving = false;
            downed.selfReviveTicks = 0;
            changed = true;
        }
        if (changed) sendState(player, downed);
        return false;
    }

    /**
     * A squad mate right-clicking a downed player starts the revive.
     */
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getEntity() instanceof ServerPlayer reviver) || !(event.getTarget() instanceof ServerPlayer target)) return;
        Downed downed = DOWNED.get(target.m_20148_());
        if (downed == null || downed.finishing || !canRevive(reviver, target)) return;
        event.setCanceled(true);
        if (reviver.m_20148_().equals(downed.reviver)) return;

        downed.reviver = reviver.m_20148_();
        downed.reviveTicks = 0;
        playSound(target, ModSounds.REV_START.get());
        sendState(target, downed);
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && DOWNED.remove(player.m_20148_()) != null) {
            sendState(player, null);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && DOWNED.remove(player.m_20148_()) != null) {
            sendState(player, null);
        }
    }

    // --- ВСПОМОГАТЕЛЬНОЕ ---
    private static boolean canRevive(ServerPlayer reviver, ServerPlayer target) {
        return !reviver.m_5833_() && !reviver.m_21224_() && !isKnockedOut(reviver)
                && CodTeamManager.areAllied(reviver.m_20148_(), target.m_20148_())
                && reviver.m_9236_() == target.m_9236_()
                && reviver.m_20280_(target) <= REVIVE_RANGE * REVIVE_RANGE;
    }

    private static void getUp(ServerPlayer player, float health) {
        DOWNED.remove(player.m_20148_());
        player.m_21153_(health);
        playSound(player, ModSounds.REVIVE.get());
        ModMessages.sendToPlayer(new CombatSoundPacket(2), player);
        sendState(player, null);
    }

    private static int findSelfRevive(ServerPlayer player) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            if (player.m_150109_().m_8020_(i).m_150930_(ModItems.SELF_REVIVE.get())) return i;
        }
        return -1;
    }

    private static void playSound(ServerPlayer player, SoundEvent sound) {
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound,
                SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    /**
     * The player gets the full state; online squad mates get the observer view. A null state
     * means the knockout has ended.
     */
    private static void sendState(ServerPlayer player, Downed downed) {
        boolean reviving = downed != null && (downed.reviver != null || downed.selfReviving);
        int progress = 0;
        int duration = 0;
        if (downed != null && downed.reviver != null) {
            progress = downed.reviveTicks;
            duration = REVIVE_TIME_TICKS;
        } else if (downed != null && downed.selfReviving) {
            progress = downed.selfReviveTicks;
            duration = Config.SELF_REVIVE_TIME_TICKS.get();
        }
        int remaining = downed != null ? downed.remainingTicks : 0;
        float protectiveHp = downed != null ? downed.protectiveHp : 0.0F;

        ModMessages.sendToPlayer(new KnockoutStatePacket(downed != null, remaining, progress, duration,
                protectiveHp, reviving, false), player);

        UUID leader = CodTeamManager.getTeamLeader(player.m_20148_());
        if (leader == null || player.m_20194_() == null) return;
        KnockoutStatePacket observerPacket = new KnockoutStatePacket(downed != null, remaining, progress,
                duration, protectiveHp, reviving, true);
        for (UUID memberId : CodTeamManager.getTeamMembers(leader)) {
            if (memberId.equals(player.m_20148_())) continue;
            ServerPlayer member = player.m_20194_().m_6846_().m_11259_(memberId);
            if (member != null) ModMessages.sendToPlayer(observerPacket, member);
        }
    }
}
