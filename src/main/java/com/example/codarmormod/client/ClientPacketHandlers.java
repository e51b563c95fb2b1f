/*
 * Takes values already decoded from server-to-client packets and turns each one into a client-side
 * effect through static methods. Most methods pass their arguments unchanged to a HUD handler or
 * to BountyHudState, which hold the display state between packets. The open methods build a screen
 * and hand it to m_91152_ on the Minecraft instance. The sound and armor-sync methods read the
 * f_91073_ and f_91074_ fields themselves and return early when one they need is null, so such a
 * packet has no effect until both are present. Synced armor values land in the PlayerArmorData
 * object that ArmorGameHandler.getData returns for a player.
 */
package com.example.codarmormod.client;

import com.example.codarmormod.ArmorGameHandler;
import com.example.codarmormod.ModSounds;
import com.example.codarmormod.PlayerArmorData;
import com.example.codarmormod.network.AlertnessPacket;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Client-side bodies for server-to-client packet handlers.
 */
public final class ClientPacketHandlers {

    /**
     * The private constructor prevents instances, so every entry point is called statically.
     */
    private ClientPacketHandlers() {}

    public static void showDamageIndicator(Vec3 sourcePos) {
        DamageIndicatorHandler.addIndicator(sourcePos);
    }

    public static void showArmorHitMarker(boolean armorCracked, boolean targetTempered, boolean knockout) {
        // Knockout takes precedence: when it is true, armorCracked and targetTempered are ignored
        // and only the knockout marker is shown.
        if (knockout) {
            ArmorHitMarkerHandler.showKnockout();
        } else {
            ArmorHitMarkerHandler.show(armorCracked, targetTempered);
        }
    }

    public static void showScorePopup(int points, String label) {
        ScorePopupHandler.show(points, label);
    }

    public static void showKillFeed(String killerName, String victimName, boolean squadWipe) {
        KillFeedHandler.show(killerName, victimName, squadWipe);
    }

    public static void showAlertness(AlertnessPacket.Direction direction, boolean enemyNearby) {
        AlertnessIndicatorHandler.show(direction, enemyNearby);
    }

    public static void showKnockoutState(boolean downed, int remainingTicks, int reviveProgress,
                                         int reviveDurationTicks, float protectiveHp, boolean reviving,
                                         boolean observer) {
        // The observer variant drops remainingTicks and protectiveHp, so those two values reach
        // the HUD only when observer is false.
        if (observer) {
            KnockoutHudHandler.showObserver(downed, reviveProgress, reviveDurationTicks, reviving);
        } else {
            KnockoutHudHandler.show(downed, remainingTicks, reviveProgress, reviveDurationTicks,
                    protectiveHp, reviving);
        }
    }

    public static void playCombatSound(int soundType) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Returns silently when either field is null, so a packet that arrives before both exist
        // plays nothing.
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) return;

        // 0 = knock, 1 = eliminated, 2 = vdox
        SoundEvent event = switch (soundType) {
            case 0 -> ModSounds.KNOCK.get();
            case 1 -> ModSounds.ELIMINATED.get();
            case 2 -> ModSounds.VDOX.get();
            // Any code outside 0..2, for example 3 or -1, maps to null and is dropped by the check
            // below rather than throwing.
            default -> null;
        };
        if (event == null) return;

        // The sound is placed at the three coordinates read from f_91074_ and uses the PLAYERS
        // source with 1.0f in both float slots.
        minecraft.f_91073_.m_7785_(minecraft.f_91074_.m_20185_(), minecraft.f_91074_.m_20186_(), minecraft.f_91074_.m_20189_(), event, SoundSource.PLAYERS, 1.0f, 1.0f, false);
    }

    public static void playLocalArmorImpact(boolean armorCracked) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) return;
        // armorCracked chooses ARMOR_BREAK, otherwise ARMOR_HIT. This call passes 2.0f where
        // playCombatSound passes 1.0f in the same argument position.
        minecraft.f_91073_.m_7785_(minecraft.f_91074_.m_20185_(), minecraft.f_91074_.m_20186_(), minecraft.f_91074_.m_20189_(), armorCracked ? ModSounds.ARMOR_BREAK.get() : ModSounds.ARMOR_HIT.get(), SoundSource.PLAYERS, 2.0f, 1.0f, false);
    }

    public static void openBalanceConfig(double maxArmorHealth, double armorHpPerPlate, int maxActivePerks,
                                         int plateCooldownTicks, int uavScanRange,
                                         double stimHealPerTick, int quickFixDurationTicks,
                                         double quickFixPlateCooldownMultiplier, double quickFixHealPerTick) {
        // Every tuning value goes straight into the BalanceConfigScreen constructor, and the new
        // screen replaces whatever screen is current.
        Minecraft.m_91087_().m_91152_(new BalanceConfigScreen(maxArmorHealth, armorHpPerPlate,
                maxActivePerks, plateCooldownTicks, uavScanRange, stimHealPerTick,
                quickFixDurationTicks, quickFixPlateCooldownMultiplier, quickFixHealPerTick));
    }

    public static void openPerkReplacement(String newPerk, InteractionHand hand, List<String> activePerks) {
        Minecraft.m_91087_().m_91152_(new PerkReplacementScreen(newPerk, hand, activePerks));
    }

    public static void openBountyContract(int entityId, String targetName, int reward) {
        Minecraft.m_91087_().m_91152_(new BountyContractScreen(entityId, targetName, reward));
    }

    public static void openBountySpawnerConfig(BlockPos pos, int intervalTicks, int minReward, int maxReward,
                                               int lifetimeTicks) {
        Minecraft.m_91087_().m_91152_(new BountySpawnerConfigScreen(pos, intervalTicks,
                minReward, maxReward, lifetimeTicks));
    }

    /** Single-marker payload. */
    public static void updateBountyHud(boolean active, boolean localPlayerIsHunter, int role,
                                       UUID opponentUuid, String opponentName, int reward,
                                       int remainingSeconds) {
        // This slotless form forwards to the matching slotless overload of BountyHudState.
        BountyHudState.update(active, localPlayerIsHunter, role, opponentUuid, opponentName,
                reward, remainingSeconds);
    }

    /** Slot-indexed marker payload — slot < 0 clears every marker. */
    public static void updateBountyHud(int slot, boolean active, boolean localPlayerIsHunter, int role,
                                       UUID opponentUuid, String opponentName, int reward,
                                       int remainingSeconds) {
        // A negative slot such as -1 clears every marker and ignores all the other arguments,
        // while 0 and above update that one slot.
        if (slot < 0) {
            BountyHudState.clearAll();
        } else {
            BountyHudState.update(slot, active, localPlayerIsHunter, role, opponentUuid, opponentName,
                    reward, remainingSeconds);
        }
    }

    public static void updateBountyDistance(boolean opponentAvailable, int distanceBlocks) {
        // The distance overloads pair with the two HUD overloads: one is slotless and one takes a
        // slot, but this pair has no negative-slot clearing.
        BountyHudState.updateDistance(opponentAvailable, distanceBlocks);
    }

    public static void updateBountyDistance(int slot, boolean opponentAvailable, int distanceBlocks) {
        BountyHudState.updateDistance(slot, opponentAvailable, distanceBlocks);
    }

    public static void syncLocalArmor(CompoundTag data) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Only f_91074_ is checked here, because the data comes from that object rather than from
        // a world lookup.
        if (minecraft.f_91074_ == null) return;
        PlayerArmorData armorData = ArmorGameHandler.getData(minecraft.f_91074_);
        // The whole tag goes to loadNBT, so what it replaces depends on that method rather than on
        // a field-by-field copy like syncArmor's.
        armorData.loadNBT(data);
    }

    public static void syncArmor(UUID playerId, float armorHealth, float maxArmorHealth, int maxSlots,
                                 float hpPerSlot, boolean tempered, boolean specialist) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) return;
        // The player is looked up by UUID in f_91073_ through m_46003_. A null result makes the
        // packet a no-op, so values for a player not found are discarded rather than queued.
        Player player = minecraft.f_91073_.m_46003_(playerId);
        if (player == null) return;
        PlayerArmorData data = ArmorGameHandler.getData(player);
        // All six values are written to the same PlayerArmorData object, with the maximum set
        // before the current health.
        data.setMaxArmorHealth(maxArmorHealth);
        data.setArmorHealth(armorHealth);
        data.setMaxSlots(maxSlots);
        data.setHpPerSlot(hpPerSlot);
        data.setTempered(tempered);
        data.setSpecialist(specialist);
    }

    public static void highlightUavTargets(List<Integer> entityIds) {
        // The entity ids are passed through as a list; what happens to earlier highlights is
        // decided inside UavRenderHandler.
        UavRenderHandler.addHighlightedEntities(entityIds);
    }
}
