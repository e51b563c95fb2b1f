/*
 * Runs the server-side rules for a body armor, perk and knockout game. Forge event handlers cancel
 * the actions of knocked-out players, send damage through an armor health pool, and react to
 * kills, heals, falls, right-clicks and per-tick timers. Each player's PlayerArmorData lives in
 * playerDataMap and is mirrored into the player's persistent tag and into the worn BODY_ARMOR
 * stack's tag, so armor state follows the item. sync writes both copies, then pushes the record,
 * the team membership and armor summaries to clients. Timers and flags sit in UUID-keyed static
 * maps that logout and clone clear.
 */
package com.example.codarmormod;

import com.example.codarmormod.network.AlertnessPacket;
import com.example.codarmormod.network.ArmorHitPacket;
import com.example.codarmormod.network.ArmorImpactSoundPacket;
import com.example.codarmormod.network.CombatSoundPacket;
import com.example.codarmormod.network.DamagePacket;
import com.example.codarmormod.network.KillFeedPacket;
import com.example.codarmormod.network.ModMessages;
import com.example.codarmormod.network.OpenPerkReplacementPacket;
import com.example.codarmormod.network.ScorePopupPacket;
import com.example.codarmormod.network.SyncAllArmorPacket;
import com.example.codarmormod.network.SyncArmorDataPacket;
import com.example.codarmormod.network.SyncTeamPacket;
import com.example.codarmormod.network.UavHighlightPacket;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Every handler is static and all state is class-wide, so each map is shared by all players and
 * keyed by UUID.
 */
@Mod.EventBusSubscriber(modid = "codmod")
public class ArmorGameHandler {

    // --- ЗАЩИТА ПОВЕРЖЕННОГО ИГРОКА (запрет действий) ---
    @SubscribeEvent
    public static void onKnockedPlayerAttack(AttackEntityEvent event) {
        Player player = event.getEntity();
        // Acts only when m_5776_() is false and KnockoutManager reports a knockout. The same guard
        // is repeated in the handlers below, so a downed player cannot attack, break, place, pick
        // up or interact.
        if (!player.m_9236_().m_5776_() && KnockoutManager.isKnockedOut(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onKnockedPlayerPickup(EntityItemPickupEvent event) {
        Player player = event.getEntity();
        if (!player.m_9236_().m_5776_() && KnockoutManager.isKnockedOut(player)) {
            // Разрешаем поднимать только самоподъём
            if (event.getItem().m_32055_().m_150930_(ModItems.SELF_REVIVE.get())) return;
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onKnockedPlayerBreakBlock(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        if (!player.m_9236_().m_5776_() && KnockoutManager.isKnockedOut(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onBountySpawnerBreak(BlockEvent.BreakEvent event) {
        // This check runs on either side and ignores knockout state: a bounty spawner can only be
        // broken by a player for whom m_7500_() is true.
        if (event.getState().m_60713_(ModBlocks.BOUNTY_SPAWNER.get()) && !event.getPlayer().m_7500_()) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onKnockedPlayerUseBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        if (!player.m_9236_().m_5776_() && KnockoutManager.isKnockedOut(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onKnockedPlayerUseEntity(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        if (!player.m_9236_().m_5776_() && KnockoutManager.isKnockedOut(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onKnockedPlayerUseEntitySpecific(PlayerInteractEvent.EntityInteractSpecific event) {
        Player player = event.getEntity();
        if (!player.m_9236_().m_5776_() && KnockoutManager.isKnockedOut(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onKnockedPlayerPlaceBlock(BlockEvent.EntityPlaceEvent event) {
        // Place events can come from any entity, so only Player placers are checked.
        if (event.getEntity() instanceof Player player) {
        if (!player.m_9236_().m_5776_() && KnockoutManager.isKnockedOut(player)) {
            event.setCanceled(true);
        }
        }
    }

    // --- ПРИВАТНЫЕ ПОЛЯ ---
    private static final Map<UUID, PlayerArmorData> playerDataMap = new ConcurrentHashMap<>();
    /**
     * Holds the tick of each player's latest hurt that got past the specialist save and downed
     * handling. The medic regen needs more than 100 ticks since this value, and resolveKiller's
     * fallback accepts at most 100.
     */
    private static final Map<UUID, Long> lastDamageTime = new HashMap<>();
    /**
     * Maps a victim to the last other player who hurt them. Self-hits are never stored, and the
     * entry is removed on every death of the victim.
     */
    private static final Map<UUID, UUID> lastAttackerByVictim = new HashMap<>();
    /**
     * Lists players who get stim healing on every tick until their health reaches max.
     */
    private static final Set<UUID> stimHealingPlayers = new HashSet<>();
    /**
     * Works like stim healing, but is started by a hostile kill while holding the quick_fix perk.
     */
    private static final Set<UUID> quickFixHealingPlayers = new HashSet<>();
    /**
     * Holds victims whose death already paid a liquidation. add() returns false for a repeat, so
     * the award cannot pay twice until respawn, clone or logout removes the entry.
     */
    private static final Set<UUID> LIQUIDATION_AWARDED = new HashSet<>();
    /**
     * Stores the tick until which quick_fix is active; onPlayerTick drops lapsed entries.
     */
    private static final Map<UUID, Long> quickFixUntil = new HashMap<>();
    /**
     * Stores the tick until which an enemy grenadier cuts this player's heals to a quarter.
     */
    private static final Map<UUID, Long> grenadierDebuffUntil = new HashMap<>();
    /**
     * Stores the tick from which specialist health regen may run. Each recorded hit moves it to 80
     * ticks later, and it is removed once health is full.
     */
    private static final Map<UUID, Long> specialistRegenAt = new HashMap<>();
    /**
     * Holds specialists who have used their one lethal-hit save. An entry is freed when health and
     * armor health are both full, or on respawn.
     */
    private static final Set<UUID> specialistOneHitUsed = new HashSet<>();

    private static final int UAV_COOLDOWN_TICKS = 11;
    private static final int STIM_COOLDOWN_TICKS = 54;
    private static final int GRENADIER_DEBUFF_DURATION_TICKS = 100;
    /**
     * An enemy within this range sets hasNearbyEnemy; the code compares it squared against
     * m_20280_().
     */
    private static final double ALERTNESS_NEARBY_RANGE = 8.0D;
    /**
     * Beyond this range an enemy's gaze is not checked for direction.
     */
    private static final double ALERTNESS_WATCH_RANGE = 32.0D;
    /**
     * This is the minimum dot product between an enemy's normalized look vector and the unit
     * vector to this player's eye.
     */
    private static final double ALERTNESS_LOOK_DOT = 0.94D;
    /**
     * This multiplier applies to every heal while BODY_ARMOR is worn.
     */
    private static final float BODY_ARMOR_HEAL_MULTIPLIER = 1.5F;
    /**
     * The ID is fixed so the sprint modifier can be looked up and removed, and is never added
     * twice.
     */
    private static final UUID SPRINTER_SPEED_MODIFIER_ID = UUID.fromString("d610704e-1345-4c4b-b6e6-1d7cc294b503");
    /**
     * Three NBT keys: the record inside player persistent data, the armor stack's instance ID, and
     * the armor stack's saved state.
     */
    private static final String PLAYER_DATA_KEY = "CodArmorData";
    private static final String ARMOR_INSTANCE_ID_KEY = "CodArmorInstanceId";
    private static final String ARMOR_STATE_KEY = "CodArmorState";

    /**
     * Creates an empty PlayerArmorData on first access for a UUID, so it never returns null.
     */
    public static PlayerArmorData getData(Player player) {
        return playerDataMap.computeIfAbsent(player.m_20148_(), k -> new PlayerArmorData());
    }

    /**
     * Overwrites the CodArmorData compound with a fresh snapshot of the in-memory record.
     */
    private static void savePersistentData(Player player) {
        CompoundTag tag = new CompoundTag();
        getData(player).saveNBT(tag);
        player.getPersistentData().m_128365_(PLAYER_DATA_KEY, tag);
    }

    private static void loadPersistentData(Player player) {
        PlayerArmorData data = new PlayerArmorData();
        CompoundTag persistent = player.getPersistentData();
        // Type 10 is a compound tag in NBT. With no stored compound, the record starts empty.
        if (persistent.m_128425_(PLAYER_DATA_KEY, 10)) {
            data.loadNBT(persistent.m_128469_(PLAYER_DATA_KEY));
        }
        data.applyServerBalance();
        // Replaces any in-memory entry outright instead of merging with it.
        playerDataMap.put(player.m_20148_(), data);
    }

    /**
     * Copies the whole record into the chest stack so the state travels with that armor piece. It
     * does nothing unless the chest holds BODY_ARMOR.
     */
    private static void saveArmorStateToStack(Player player, PlayerArmorData data) {
        ItemStack armor = player.m_6844_(EquipmentSlot.CHEST);
        if (!armor.m_150930_(ModItems.BODY_ARMOR.get())) return;

        CompoundTag armorTag = armor.m_41784_();
        CompoundTag state = new CompoundTag();
        data.saveNBT(state);
        armorTag.m_128365_(ARMOR_STATE_KEY, state);
    }

    /**
     * Returns true only when the stack carried saved state. With no stored state, a record that
     * already holds perks, armor health or the specialist flag is kept and adopted by this armor,
     * and an empty record is cleared. In both cases the record ends up bound to armorId.
     */
    private static boolean loadArmorStateFromStack(ItemStack armor, PlayerArmorData data, String armorId) {
        CompoundTag armorTag = armor.m_41784_();
        if (!armorTag.m_128425_(ARMOR_STATE_KEY, 10)) {
            boolean hadPlayerState = !data.getActivePerks().isEmpty()
                    || data.getArmorHealth() > 0.0F
                    || data.isSpecialist();
            if (!hadPlayerState) {
                data.clearForArmorChange();
            }
            data.setBoundArmorId(armorId);
            return false;
        }

        // loadNBT overwrites the record's fields, then the binding is set to this stack's ID
        // whatever the stored copy contained.
        data.loadNBT(armorTag.m_128469_(ARMOR_STATE_KEY));
        data.setBoundArmorId(armorId);
        data.applyServerBalance();
        return true;
    }

    /**
     * Returns true when the record was cleared or switched to another armor piece, and the caller
     * then saves and syncs. With no BODY_ARMOR in the chest, any leftover state, binding included,
     * is cleared.
     */
    private static boolean updateArmorBinding(Player player, PlayerArmorData data) {
        ItemStack armor = player.m_6844_(EquipmentSlot.CHEST);
        if (!armor.m_150930_(ModItems.BODY_ARMOR.get())) {
            boolean hadState = !data.getActivePerks().isEmpty()
                    || data.getArmorHealth() > 0.0F
                    || data.isSpecialist()
                    || !data.getBoundArmorId().isEmpty();
            if (hadState) {
                data.clearForArmorChange();
                return true;
            }
            return false;
        }

        CompoundTag armorTag = armor.m_41784_();
        // The ID is assigned once per stack, so two armor items of the same type can be told
        // apart.
        if (!armorTag.m_128441_(ARMOR_INSTANCE_ID_KEY)) {
            armorTag.m_128359_(ARMOR_INSTANCE_ID_KEY, UUID.randomUUID().toString());
        }

        String currentArmorId = armorTag.m_128461_(ARMOR_INSTANCE_ID_KEY);
        // A first binding, for example at login, returns false even when the stack's state was
        // loaded.
        if (data.getBoundArmorId().isEmpty()) {
            loadArmorStateFromStack(armor, data, currentArmorId);
            return false;
        }

        // Example: the record is bound to A, but the player now wears B. A's values are wiped
        // before B's saved state is read. A's stack already holds its values from the last sync
        // while A was worn.
        if (!data.getBoundArmorId().equals(currentArmorId)) {
            data.clearForArmorChange();
            loadArmorStateFromStack(armor, data, currentArmorId);
            return true;
        }

        return false;
    }

    // --- СИНХРОНИЗАЦИЯ ---
    public static void sync(Player player) {
        // Order matters: the stack copy and the persistent copy are written first, then the same
        // data goes to the owner. With a team, the owner gets the member set, and every online
        // member in it gets this player's armor summary. Without a team, the owner gets a
        // one-member team of themselves.
        if (player instanceof ServerPlayer serverPlayer) {
            saveArmorStateToStack(player, getData(player));
            savePersistentData(player);
            CompoundTag tag = new CompoundTag();
            getData(player).saveNBT(tag);
            ModMessages.sendToPlayer(new SyncArmorDataPacket(tag), serverPlayer);
            UUID leaderUUID = CodTeamManager.getTeamLeader(player.m_20148_());
            if (leaderUUID != null) {
                // The member set is copied into a new HashSet before it goes into the packet.
                Set<UUID> teamMembers = new HashSet<>(CodTeamManager.getTeamMembers(leaderUUID));
                ModMessages.sendToPlayer(new SyncTeamPacket(teamMembers), serverPlayer);
                syncArmorToTeam(serverPlayer, teamMembers);
            } else {
                ModMessages.sendToPlayer(new SyncTeamPacket(Collections.singleton(player.m_20148_())), serverPlayer);
            }
        }
    }

    /**
     * Builds one packet and sends it to each member UUID that resolves to an online player; any
     * UUID that does not resolve is skipped.
     */
    private static void syncArmorToTeam(ServerPlayer source, Set<UUID> teamMembers) {
        PlayerArmorData data = getData(source);
        SyncAllArmorPacket packet = new SyncAllArmorPacket(
                source.m_20148_(),
                data.getArmorHealth(),
                data.getMaxArmorHealth(),
                data.getMaxSlots(),
                data.getHpPerSlot(),
                data.isTempered(),
                data.isSpecialist()
        );
        for (UUID memberId : teamMembers) {
            ServerPlayer member = source.m_20194_().m_6846_().m_11259_(memberId);
            if (member != null) {
                ModMessages.sendToPlayer(packet, member);
            }
        }
    }

    private static void sendHighlightToTeam(Player source, java.util.List<Integer> entityIds) {
        // Sends the highlighted entity IDs to every online member of the source's team. With no
        // team leader, only the source gets them.
        if (source instanceof ServerPlayer serverSource) {
            UavHighlightPacket packet = new UavHighlightPacket(entityIds);
            UUID leaderUUID = CodTeamManager.getTeamLeader(source.m_20148_());
            if (leaderUUID != null) {
                Set<UUID> teamMembers = CodTeamManager.getTeamMembers(leaderUUID);
                for (UUID memberId : teamMembers) {
                    ServerPlayer member = serverSource.m_20194_().m_6846_().m_11259_(memberId);
                    if (member != null) ModMessages.sendToPlayer(packet, member);
                }
            } else {
                ModMessages.sendToPlayer(packet, serverSource);
            }
        }
    }

    private static void playUavActivationSounds(ServerPlayer activator) {
        // Every online player gets a sound through m_6330_(): the friendly variant for the
        // activator and allies, the enemy variant for everyone else.
        for (ServerPlayer target : activator.m_20194_().m_6846_().m_11314_()) {
            boolean friendly = target.m_20148_().equals(activator.m_20148_())
                    || CodTeamManager.areAllied(activator.m_20148_(), target.m_20148_());
            target.m_6330_(
                    (friendly ? ModSounds.UAV_FRIENDLY : ModSounds.UAV_ENEMY).get(),
                    SoundSource.PLAYERS,
                    1.0F,
                    1.0F
            );
        }
    }

    // --- ЛОГИКА ПЕРКОВ ---
    public static String getPerkDisplayName(String perk) {
        // Maps perk IDs to the labels used in chat messages; an unknown ID is returned unchanged.
        return switch (perk) {
            case "tempered" -> "Закалка";
            case "sprinter" -> "Спринт";
            case "medic" -> "Медик";
            case "climber" -> "Альпинист";
            case "ghost" -> "Призрак";
            case "scout" -> "Разведчик";
            case "grenadier" -> "Гренадёр";
            case "quick_fix" -> "Быстрое решение";
            case "alertness" -> "Бдительность";
            case "cold_blooded" -> "Хладнокровный";
            case "specialist" -> "Специалист";
            default -> perk;
        };
    }

    /**
     * Identifies which of the ten regular perk items the stack is. The specialist item is handled
     * separately, and null means the stack is no regular perk.
     */
    private static String getNormalPerkId(ItemStack stack) {
        if (stack.m_150930_(ModItems.TEMPERED_PERK.get())) return "tempered";
        if (stack.m_150930_(ModItems.SPRINTER_PERK.get())) return "sprinter";
        if (stack.m_150930_(ModItems.MEDIC_PERK.get())) return "medic";
        if (stack.m_150930_(ModItems.CLIMBER_PERK.get())) return "climber";
        if (stack.m_150930_(ModItems.GHOST_PERK.get())) return "ghost";
        if (stack.m_150930_(ModItems.SCOUT_PERK.get())) return "scout";
        if (stack.m_150930_(ModItems.GRENADIER_PERK.get())) return "grenadier";
        if (stack.m_150930_(ModItems.QUICK_FIX_PERK.get())) return "quick_fix";
        if (stack.m_150930_(ModItems.ALERTNESS_PERK.get())) return "alertness";
        if (stack.m_150930_(ModItems.COLD_BLOODED_PERK.get())) return "cold_blooded";
        return null;
    }

    /**
     * There are three outcomes. A duplicate perk gets a red message. A full loadout opens the
     * client's replacement screen, with the hand and current perks, so replacePerk can finish the
     * swap later. Otherwise the perk is added, one item is used unless f_35937_ is set, and the
     * player is synced.
     */
    private static void tryApplyNormalPerk(ServerPlayer player, ItemStack stack, String perk, InteractionHand hand) {
        PlayerArmorData data = getData(player);
        data.applyServerBalance();

        if (data.hasPerk(perk)) {
            player.m_213846_(
                    Component.m_237113_("Этот перк уже активен.").m_130940_(ChatFormatting.RED)
            );
            return;
        }

        // Example: with a limit of 3 and 3 active perks, nothing is consumed here; the item is
        // used up only when a replacement completes.
        if (data.getActivePerkCount() >= data.getPerkLimit()) {
            ModMessages.sendToPlayer(
                    new OpenPerkReplacementPacket(
                            perk,
                            hand,
                            data.getActivePerks()
                    ),
                    player
            );
            return;
        }

        // If addPerk refuses, the item is kept and no message is sent.
        if (data.addPerk(perk)) {
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }

            sync(player);
            player.m_213846_(
                    Component.m_237113_("Перк активирован: " + getPerkDisplayName(perk))
                            .m_130940_(ChatFormatting.GREEN)
            );
        }
    }

    /**
     * Finishes the replacement screen on the server and checks everything again, since the held
     * stack may have changed after the screen opened. The stack must still be the newPerk item and
     * the loadout must still be full. Otherwise it returns false and consumes nothing.
     */
    public static boolean replacePerk(ServerPlayer player, String newPerk, String oldPerk, InteractionHand hand) {
        PlayerArmorData data = getData(player);
        data.applyServerBalance();

        ItemStack stack = player.m_21120_(hand);
        String stackPerk = getNormalPerkId(stack);

        if (stackPerk == null || !newPerk.equals(stackPerk)) return false;
        if (data.getActivePerkCount() < data.getPerkLimit()) return false;
        // PlayerArmorData.replacePerk decides whether oldPerk can be swapped; on false the item is
        // kept.
        if (!data.replacePerk(oldPerk, newPerk)) return false;

        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }

        sync(player);
        player.m_213846_(
                Component.m_237113_("Перк " + getPerkDisplayName(oldPerk) + " заменён на " + getPerkDisplayName(newPerk) + ".")
                        .m_130940_(ChatFormatting.GREEN)
        );
        return true;
    }

    public static boolean isWearingBodyArmor(Player player) {
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        return chest.m_150930_(ModItems.BODY_ARMOR.get());
    }

    /**
     * Adds getHpPerSlot() armor health from the first ARMOR_PLATE found in the inventory, not
     * necessarily the held one. It is blocked when m_5833_() is true, when the player is knocked
     * out or has no armor, when either cooldown is running, or when armor is already full.
     */
    public static void tryInsertPlate(ServerPlayer player) {
        if (player.m_5833_() || KnockoutManager.isKnockedOut(player)) {
            return;
        }
        PlayerArmorData data = getData(player);
        data.applyServerBalance();

        if (!isWearingBodyArmor(player)) return;
        if (player.m_36335_().m_41519_(ModItems.ARMOR_PLATE.get()) || data.getArmorCooldown() > 0) return;
        if (data.getArmorHealth() >= data.getMaxArmorHealth()) return;

        ItemStack plateStack = ItemStack.f_41583_;
        int slot = -1;
        // Scans from slot 0 upward; the first non-empty matching slot wins.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack s = player.m_150109_().m_8020_(i);
            if (!s.m_41619_() && s.m_41720_() == ModItems.ARMOR_PLATE.get()) {
                plateStack = s;
                slot = i;
                break;
            }
        }

        if (plateStack.m_41619_() || slot == -1) return;

        int plateCooldownTicks = Config.PLATE_COOLDOWN_TICKS.get();
        // Worked example with a configured 100 ticks: sprinter or specialist gives round(80.0) =
        // 80, then quick_fix with a 0.5 multiplier gives 40. max(1, …) keeps a tiny multiplier
        // from reaching zero.
        int effectivePlateCooldownTicks = data.hasPerk("sprinter") || data.isSpecialist()
                ? Math.round(plateCooldownTicks * 0.8F)
                : plateCooldownTicks;
        if (isQuickFixActive(player)) {
            effectivePlateCooldownTicks = Math.max(1, Math.round(effectivePlateCooldownTicks * Config.QUICK_FIX_PLATE_COOLDOWN_MULTIPLIER.get().floatValue()));
        }

        // Both cooldowns get the same value: the record's armor cooldown and the ARMOR_PLATE item
        // cooldown.
        data.addArmorHealth(data.getHpPerSlot());
        data.setArmorCooldown(effectivePlateCooldownTicks);
        player.m_36335_().m_41524_(ModItems.ARMOR_PLATE.get(), effectivePlateCooldownTicks);
        plateStack.m_41774_(1);

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.PLATE_PLACE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

        sync(player);
    }

    // --- ТИКИ ---
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase runs, and only where m_5776_() is false. The binding is updated
        // first, so tick() and the perk logic below act on the record of the armor actually worn.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) return;
        Player player = event.player;
        PlayerArmorData data = getData(player);
        boolean bindingChanged = updateArmorBinding(player, data);
        if (bindingChanged) {
            savePersistentData(player);
            if (player instanceof ServerPlayer serverPlayer) {
                sync(serverPlayer);
            }
        }
        data.tick();

        long gameTime = player.m_9236_().m_46467_();
        // An absent entry defaults to 0, which is never above the current tick, so remove is then
        // a no-op.
        if (quickFixUntil.getOrDefault(player.m_20148_(), 0L) <= gameTime) {
            quickFixUntil.remove(player.m_20148_());
        }
        if (grenadierDebuffUntil.getOrDefault(player.m_20148_(), 0L) <= gameTime) {
            grenadierDebuffUntil.remove(player.m_20148_());
        }

        // Specialist regen starts once the stored tick has passed and health is below max. It
        // heals 1.0 on every 10th f_19797_ value, so 2.0 per 20 ticks. The entry is dropped at
        // full health, and only a new hit schedules it again.
        Long regenAt = specialistRegenAt.get(player.m_20148_());
        if (data.isSpecialist() && regenAt != null && gameTime >= regenAt && player.m_21223_() < player.m_21233_()) {
            if (player.f_19797_ % 10 == 0) {
                player.m_5634_(1.0F);
                if (player.m_21223_() >= player.m_21233_()) {
                    specialistRegenAt.remove(player.m_20148_());
                }
            }
        }

        // A periodic sync runs on every 20th f_19797_ value, on top of the event-driven ones; it
        // also rewrites the stack copy and the persistent copy.
        if (player.f_19797_ % 20 == 0) {
            sync(player);
        }

        if (player instanceof ServerPlayer serverPlayer) {
            BountyContractManager.checkExpiration(serverPlayer);
        }

        // Bounty proximity and the alertness radar refresh every 10 ticks instead of every tick.
        if (player instanceof ServerPlayer serverPlayer && player.f_19797_ % 10 == 0) {
            BountyContractManager.updateProximity(serverPlayer);
            if (data.hasPerk("alertness")) {
                updateAlertness(serverPlayer);
            }
        }

        // Stim and quick_fix healing each apply their configured per-tick amount until health
        // reaches max; both can run in the same tick.
        if (stimHealingPlayers.contains(player.m_20148_())) {
            player.m_5634_(Config.STIM_HEAL_PER_TICK.get().floatValue());
            if (player.m_21223_() >= player.m_21233_()) stimHealingPlayers.remove(player.m_20148_());
        }
        if (quickFixHealingPlayers.contains(player.m_20148_())) {
            player.m_5634_(Config.QUICK_FIX_HEAL_PER_TICK.get().floatValue());
            if (player.m_21223_() >= player.m_21233_()) quickFixHealingPlayers.remove(player.m_20148_());
        }

        // Without armor, leftover armor health is zeroed and synced at once, and the sprint
        // modifier is removed. The rest of the tick is skipped: medic, sprint, climber and the
        // specialist re-arm.
        if (!isWearingBodyArmor(player)) {
            if (data.getArmorHealth() > 0) {
                data.setArmorHealth(0);
                sync(player);
            }
            var speed = player.m_21051_(Attributes.f_22279_);
            if (speed != null && speed.m_22111_(SPRINTER_SPEED_MODIFIER_ID) != null) {
                speed.m_22120_(SPRINTER_SPEED_MODIFIER_ID);
            }
            return;
        }

        long lastDmg = lastDamageTime.getOrDefault(player.m_20148_(), 0L);
        // Example: hit at tick 1000. Medic regen of 1.0 can start on a 20th f_19797_ value once
        // m_46467_() exceeds 1100. A player never hurt defaults to 0, so only the other conditions
        // apply.
        if (data.hasPerk("medic") && player.m_9236_().m_46467_() - lastDmg > 100 && data.getArmorHealth() < data.getMaxArmorHealth() && player.f_19797_ % 20 == 0) {
            data.addArmorHealth(1.0F);
            sync(player);
        }

        var speedAttr = player.m_21051_(Attributes.f_22279_);
        if (speedAttr != null) {
            // The 20% MULTIPLY_TOTAL modifier is added once and stays only while m_20142_() is
            // true; otherwise it is removed, so it never stacks.
            if ((data.hasPerk("sprinter") || data.isSpecialist()) && player.m_20142_()) {
                if (speedAttr.m_22111_(SPRINTER_SPEED_MODIFIER_ID) == null) {
                    speedAttr.m_22118_(new AttributeModifier(SPRINTER_SPEED_MODIFIER_ID, "Sprinter Perk Speed", 0.20D, AttributeModifier.Operation.MULTIPLY_TOTAL));
                }
                // Небольшая регенерация во время спринта: 0.01 ХП за тик
                player.m_5634_(0.01F);
            } else {
                if (speedAttr.m_22111_(SPRINTER_SPEED_MODIFIER_ID) != null) {
                    speedAttr.m_22120_(SPRINTER_SPEED_MODIFIER_ID);
                }
            }
        }
        
        // Альпинист и специалист: 0.5 ХП каждые 80 тиков
        if ((data.hasPerk("climber") || data.isSpecialist()) && player.f_19797_ % 80 == 0) {
            player.m_5634_(0.5F);
        }

        // The specialist's lethal save is re-armed only when health and armor health are both at
        // their maxima.
        if (data.isSpecialist() && player.m_21223_() >= player.m_21233_()) {
            if (data.getArmorHealth() >= data.getMaxArmorHealth()) {
                specialistOneHitUsed.remove(player.m_20148_());
            }
        }
    }

    // --- ОБРАБОТКА ПРАВОГО КЛИКА ---
    @SubscribeEvent
    public static void onPlayerRightClick(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();
        PlayerArmorData data = getData(player);

        // Everything below runs only where m_5776_() is false.
        if (player.m_9236_().m_5776_()) return;

        // When m_5833_() is true or the player is knocked out, every right-click item use is
        // cancelled.
        if (player.m_5833_() || KnockoutManager.isKnockedOut(player)) {
            event.setCanceled(true);
            return;
        }

        // The UAV event is cancelled even during the cooldown. On use, one item is consumed with
        // no f_35937_ exemption, then the cooldown, sounds, enemy warnings and scan follow.
        if (stack.m_150930_(ModItems.UAV_ITEM.get())) {
            event.setCanceled(true);
            if (player.m_36335_().m_41519_(ModItems.UAV_ITEM.get())) return;

            stack.m_41774_(1);
            player.m_36335_().m_41524_(ModItems.UAV_ITEM.get(), UAV_COOLDOWN_TICKS);
            if (player instanceof ServerPlayer serverPlayer) {
                playUavActivationSounds(serverPlayer);
            }
            player.m_213846_(Component.m_237113_("БПЛА активирован. Сканирование...").m_130940_(ChatFormatting.AQUA));
            if (player.m_20194_() != null) {
                Component warning = Component.m_237113_("<WARZONE> ").m_130940_(ChatFormatting.BOLD)
                        .m_7220_(Component.m_237113_("ВРАЖЕСКИЙ БПЛА АКТИВЕН В ВАШЕМ РАЙОНЕ").m_130944_(ChatFormatting.BOLD, ChatFormatting.RED));
                // The warning goes to every online player who is neither the user nor an ally.
                for (ServerPlayer target : player.m_20194_().m_6846_().m_11314_()) {
                    if (!target.m_20148_().equals(player.m_20148_()) && !CodTeamManager.areAllied(player.m_20148_(), target.m_20148_())) {
                        target.m_213846_(warning);
                    }
                }
            }
            // The scan box is built from the user's m_20191_() box and UAV_SCAN_RANGE, truncated
            // to an int.
            AABB searchArea = player.m_20191_().m_82400_(Config.UAV_SCAN_RANGE.get().intValue());
            boolean activatorIsSpecialist = getData(player).isSpecialist();

            // The filter skips the user and allied players, and skips ghost players unless the
            // user is a specialist. Every other LivingEntity, mobs included, is kept and sent to
            // the team as entity IDs.
            java.util.List<Integer> entityIds = player.m_9236_().m_6443_(LivingEntity.class, searchArea, e -> {
                if (e == player) return false;
                if (e instanceof Player target) {
                    if (CodTeamManager.areAllied(player.m_20148_(), target.m_20148_())) return false;
                    boolean targetHasGhost = getData(target).hasPerk("ghost");
                    return activatorIsSpecialist || !targetHasGhost;
                }
                return true;
            }).stream()
              .map(Entity::m_19879_)
              .collect(java.util.stream.Collectors.toList());

            sendHighlightToTeam(player, entityIds);
            return;
        }

        // Обычные перки
        if (getNormalPerkId(stack) != null) {
            // The perk ID is resolved again for the call, and the hand is passed so the
            // replacement screen can report it back.
            event.setCanceled(true);
            if (player instanceof ServerPlayer sp) tryApplyNormalPerk(sp, stack, getNormalPerkId(stack), event.getHand());
            return;
        }

        // The specialist item is not cancelled and is consumed even when f_35937_ is set. Using it
        // while already a specialist changes nothing and keeps the item.
        if (stack.m_150930_(ModItems.SPECIALIST_PERK.get())) {
            if (data.isSpecialist()) {
                return;
            }
            data.setSpecialist(true);
            stack.m_41774_(1);
            sync(player);
            return;
        }

        // The stim starts the per-tick healing in onPlayerTick, a 60-tick effect at amplifier 1,
        // and a 54-tick item cooldown.
        if (stack.m_150930_(ModItems.STIM.get())) {
            event.setCanceled(true);
            stimHealingPlayers.add(player.m_20148_());
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 1, false, false, false));
            player.m_36335_().m_41524_(ModItems.STIM.get(), STIM_COOLDOWN_TICKS);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.STIM_USE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            if (!player.m_150110_().f_35937_) stack.m_41774_(1);
            return;
        }

        if (stack.m_150930_(ModItems.ARMOR_PLATE.get())) {
            // Only the server player path inserts a plate; the event is cancelled either way.
            event.setCanceled(true);
            if (player instanceof ServerPlayer sp) tryInsertPlate(sp);
            return;
        }
    }

    /**
     * Builds one radar reading per call. hasNearbyEnemy is set by any hostile, non-cold-blooded
     * player inside the near range. A direction is set by such an enemy inside the watch range who
     * passes m_142582_(), looks at this player and is not in front of them. The packet is sent
     * every call, with NONE when nothing qualifies.
     */
    private static void updateAlertness(ServerPlayer player) {
        if (player.m_5833_()) {
            return;
        }

        AlertnessPacket.Direction direction = AlertnessPacket.Direction.NONE;
        boolean hasNearbyEnemy = false;
        Vec3 eye = player.m_146892_();
        Vec3 forward = player.m_20252_(1.0F).m_82541_();

        for (ServerPlayer enemy : player.m_20194_().m_6846_().m_11314_()) {
            if (enemy.m_20148_().equals(player.m_20148_()) || enemy.m_5833_()) {
                continue;
            }
            if (CodTeamManager.areAllied(player.m_20148_(), enemy.m_20148_())) {
                continue;
            }
            // Cold Blooded — перк врага, не игрока: при наличии у врага радар не срабатывает.
            if (getData(enemy).hasColdBlooded()) {
                continue;
            }

            // The squared comparison gives a threshold of 64.0 for the near range and 1024.0 for
            // the watch range.
            double distanceSq = enemy.m_20280_(player);
            if (distanceSq <= ALERTNESS_NEARBY_RANGE * ALERTNESS_NEARBY_RANGE) {
                hasNearbyEnemy = true;
            }
            if (distanceSq > ALERTNESS_WATCH_RANGE * ALERTNESS_WATCH_RANGE) {
                continue;
            }
            // Стены и непрозрачные блоки блокируют обзор врага.
            if (!enemy.m_142582_(player)) {
                continue;
            }

            // Враг должен смотреть прямо на игрока.
            Vec3 enemyForward = enemy.m_20252_(1.0F).m_82541_();
            Vec3 towardPlayer = eye.m_82546_(enemy.m_146892_()).m_82541_();
            // A dot of 0.94 between unit vectors is a cone of about 20 degrees around the enemy's
            // aim.
            if (enemyForward.m_82526_(towardPlayer) < ALERTNESS_LOOK_DOT) {
                continue;
            }

            // front is the cosine between this player's look and the direction to the enemy. Above
            // 0.35 (about 70 degrees) the enemy counts as in front and is ignored, below −0.35 as
            // behind, and anything between as to one side.
            Vec3 toward = enemy.m_146892_().m_82546_(eye).m_82541_();
            double front = forward.m_82526_(toward);
            if (front > 0.35D) {
                continue;
            }
            AlertnessPacket.Direction enemyDirection;
            if (front < -0.35D) {
                enemyDirection = AlertnessPacket.Direction.BACK;
            } else {
                // planeCross is x·z − z·x of forward and toward, with positive meaning RIGHT.
                // Example: forward (0,0,1) and toward (1,0,0) give 0·0 − 1·1 = −1, so LEFT.
                double planeCross = forward.f_82479_ * toward.f_82481_ - forward.f_82481_ * toward.f_82479_;
                enemyDirection = planeCross > 0.0D ? AlertnessPacket.Direction.RIGHT : AlertnessPacket.Direction.LEFT;
            }

            // Сзади важнее всего; иначе сохраняется первое найденное направление.
            if (enemyDirection != AlertnessPacket.Direction.BACK && direction != AlertnessPacket.Direction.NONE) {
                // Example: LEFT found first and RIGHT later keeps LEFT, while a later BACK
                // replaces either.
                continue;
            }
            direction = enemyDirection;
        }

        AlertnessPacket packet = new AlertnessPacket(direction, hasNearbyEnemy);
        ModMessages.sendToPlayer(packet, player);
    }

    /**
     * True only where m_5776_() is false and quickFixUntil is strictly after the current
     * m_46467_() tick.
     */
    private static boolean isQuickFixActive(Player player) {
        return !player.m_9236_().m_5776_()
                && quickFixUntil.getOrDefault(player.m_20148_(), 0L) > player.m_9236_().m_46467_();
    }

    /**
     * Maps a source entity to the responsible ServerPlayer: the entity itself, a projectile's
     * m_19749_() owner, or an OwnableEntity's m_269323_() owner. It returns null for anything
     * else, a null source included.
     */
    private static ServerPlayer resolveAttackingPlayer(Entity source) {
        if (source instanceof ServerPlayer serverPlayer) {
            return serverPlayer;
        }
        if (source instanceof net.minecraft.world.entity.projectile.Projectile projectile
                && projectile.m_19749_() instanceof ServerPlayer serverPlayer) {
            return serverPlayer;
        }
        // Владелец скрыт за OwnableEntity
        if (source instanceof net.minecraft.world.entity.OwnableEntity ownable
                && ownable.m_269323_() instanceof ServerPlayer serverPlayer) {
            return serverPlayer;
        }
        return null;
    }

    /**
     * Tries each source in order: the m_7639_() entity, the m_7640_() entity, the victim's
     * m_21188_(), then lastAttackerByVictim. The last applies only if the recorded hit is at most
     * 100 ticks old and that player is online. Example: last hit at 500, death at 600 still
     * credits; death at 601 does not.
     */
    private static ServerPlayer resolveKiller(LivingDeathEvent event, Player victim) {
        ServerPlayer killer = resolveAttackingPlayer(event.getSource().m_7639_());
        if (killer == null) killer = resolveAttackingPlayer(event.getSource().m_7640_());
        if (killer == null && victim.m_21188_() instanceof ServerPlayer serverPlayer) killer = serverPlayer;
        if (killer == null) {
            UUID lastAttackerId = lastAttackerByVictim.get(victim.m_20148_());
            long lastHit = lastDamageTime.getOrDefault(victim.m_20148_(), 0L);
            if (lastAttackerId != null && victim.m_9236_().m_46467_() - lastHit <= 100) {
                if (victim.m_20194_() != null) killer = victim.m_20194_().m_6846_().m_11259_(lastAttackerId);
            }
        }
        return killer;
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Only player deaths where m_5776_() is false are processed.
        if (!(event.getEntity() instanceof Player victim) || victim.m_9236_().m_5776_()) return;

        ServerPlayer killer = resolveKiller(event, victim);
        if (victim instanceof ServerPlayer serverVictim) {
            // Bounty handling runs before the no-killer and self-kill checks, so it also sees
            // deaths without a killer.
            BountyContractManager.handlePlayerDeath(serverVictim, killer);
        }
        lastAttackerByVictim.remove(victim.m_20148_());
        // Self-kills and deaths with no resolved killer award nothing further.
        if (killer == null || killer.m_20148_().equals(victim.m_20148_())) return;
        boolean hostileTarget = !CodTeamManager.areAllied(killer.m_20148_(), victim.m_20148_());

        // Example: one hostile kill pays 150, and 350 in total when isEnemyTeamEliminated adds the
        // 200 squad bonus; the set entry blocks a repeat.
        if (hostileTarget && LIQUIDATION_AWARDED.add(victim.m_20148_())) {
            boolean eliminated = isEnemyTeamEliminated(victim);
            sendScorePopup(killer, 150, "ЛИКВИДАЦИЯ");
            ModMessages.sendToPlayer(new CombatSoundPacket(1), killer);
            if (eliminated) {
                sendScorePopup(killer, 200, "УНИЧТОЖЕНИЕ ОТРЯДА");
            }
            sendKillFeed(killer, victim, eliminated);
        }

        // A hostile kill with quick_fix sets the active window, clears both plate cooldowns and
        // starts per-tick healing. There is no sync here, so clients see the cleared cooldown on
        // the next periodic sync.
        if (hostileTarget && getData(killer).hasPerk("quick_fix")) {
            quickFixUntil.put(killer.m_20148_(), killer.m_9236_().m_46467_() + Config.QUICK_FIX_DURATION_TICKS.get());
            killer.m_36335_().m_41527_(ModItems.ARMOR_PLATE.get());
            getData(killer).setArmorCooldown(0);
            quickFixHealingPlayers.add(killer.m_20148_());
            killer.m_213846_(Component.m_237113_("БЫСТРОЕ РЕШЕНИЕ АКТИВИРОВАНО — 5 секунд").m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD));
        }
    }

    private static void sendScorePopup(ServerPlayer player, int amount, String label) {
        ModMessages.sendToPlayer(new ScorePopupPacket(amount, label), player);
    }

    /**
     * The feed goes to every online player whose m_9236_() is the same instance as the killer's.
     */
    private static void sendKillFeed(ServerPlayer killer, Player victim, boolean extermination) {
        KillFeedPacket packet = new KillFeedPacket(
                killer.m_36316_().getName(),
                victim.m_36316_().getName(),
                extermination);
        if (killer.m_20194_() == null) return;
        for (ServerPlayer player : killer.m_20194_().m_6846_().m_11314_()) {
            if (player.m_9236_() == killer.m_9236_()) {
                ModMessages.sendToPlayer(packet, player);
            }
        }
    }

    /**
     * True when the victim has a team and no listed member is online, not m_21224_() and not
     * knocked out; offline members count as out. No leader or an empty member set gives false, so
     * solo deaths never count as squad wipes.
     */
    private static boolean isEnemyTeamEliminated(Player victim) {
        if (victim.m_20194_() == null) return false;
        UUID leaderUUID = CodTeamManager.getTeamLeader(victim.m_20148_());
        if (leaderUUID == null) return false;
        Set<UUID> members = CodTeamManager.getTeamMembers(leaderUUID);
        if (members.isEmpty()) return false;
        for (UUID memberId : members) {
            ServerPlayer member = victim.m_20194_().m_6846_().m_11259_(memberId);
            if (member != null && !member.m_21224_() && !KnockoutManager.isKnockedOut(member)) {
                return false;
            }
        }
        return true;
    }

    // --- ЛЕЧЕНИЕ ---
    @SubscribeEvent
    public static void onLivingHeal(LivingHealEvent event) {
        // The multipliers chain, grenadier first and then armor: a 4.0 heal becomes 1.0 under the
        // debuff, then 1.5 with armor (4.0 × 0.25 × 1.5).
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().m_5776_()) return;
        long until = grenadierDebuffUntil.getOrDefault(player.m_20148_(), 0L);
        if (until > player.m_9236_().m_46467_()) {
            // Дебафф гренадёра: лечение снижено до 25%
            event.setAmount(event.getAmount() * 0.25F);
        }
        if (isWearingBodyArmor(player)) {
            event.setAmount(event.getAmount() * BODY_ARMOR_HEAL_MULTIPLIER);
        }
    }

    // --- ПОЛУЧЕНИЕ УРОНА ---
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // The steps run in this order: block hits from knocked-out players, specialist immunity to
        // one damage tag, the scout highlight, the specialist save, downed handling, the grenadier
        // debuff, bookkeeping, the direction marker, the environmental path, armor absorption,
        // then the knockout check.
        LivingEntity entity = event.getEntity();
        Entity source = event.getSource().m_7639_();

        // A hit whose m_7639_() entity, or whose projectile's owner, is a knocked-out ServerPlayer
        // is cancelled for any victim.
        if (source instanceof ServerPlayer sp && KnockoutManager.isKnockedOut(sp)) {
            event.setCanceled(true);
            return;
        }
        if (event.getSource().m_7640_() instanceof net.minecraft.world.entity.projectile.Projectile projectile
                && projectile.m_19749_() instanceof ServerPlayer sp
                && KnockoutManager.isKnockedOut(sp)) {
            event.setCanceled(true);
            return;
        }

        if (entity instanceof ServerPlayer specialist) {
            PlayerArmorData specialistData = getData(specialist);
            // A specialist cancels damage carrying DamageTypeTags.f_268745_ and calls m_20095_()
            // on itself first.
            if (specialistData.isSpecialist() && event.getSource().m_269533_(DamageTypeTags.f_268745_)) {
                specialist.m_20095_();
                event.setCanceled(true);
                return;
            }
        }

        // Scout or specialist attackers highlight the LivingEntity they hit for their team, and
        // ghost hides a player target unless the attacker is a specialist. This runs before the
        // victim checks, so mobs are highlighted too.
        if (source instanceof Player attackingPlayer && !attackingPlayer.m_9236_().m_5776_()) {
            if (getData(attackingPlayer).hasPerk("scout") || getData(attackingPlayer).isSpecialist()) {
                boolean attackerIsSpecialist = getData(attackingPlayer).isSpecialist();
                boolean targetHasGhost = entity instanceof Player targetPlayer
                        && getData(targetPlayer).hasPerk("ghost");
                if (attackerIsSpecialist || !targetHasGhost) {
                    sendHighlightToTeam(attackingPlayer, Collections.singletonList(entity.m_19879_()));
                }
            }
        }

        if (!(entity instanceof Player player) || player.m_9236_().m_5776_()) return;
        PlayerArmorData data = getData(player);

        // availableHpBuffer is armor health, counted only while armor is worn, plus m_21223_().
        // Example: 30 armor and 20 health give 50, so a 50-damage hit is lethal and 49.9 is not.
        boolean fallDamage = event.getSource().m_269533_(DamageTypeTags.f_268549_);
        float availableHpBuffer = (isWearingBodyArmor(player) ? data.getArmorHealth() : 0.0F) + player.m_21223_();
        boolean lethalHit = event.getAmount() >= availableHpBuffer;

        // Once per re-arm, a lethal hit without f_268549_ is cancelled for a specialist. Armor is
        // emptied, health is set to at most 10.0, and regen is scheduled 80 ticks later. The rest
        // of the handler, knockout included, is skipped.
        if (data.isSpecialist() && !fallDamage && lethalHit && !specialistOneHitUsed.contains(player.m_20148_())) {
            specialistOneHitUsed.add(player.m_20148_());
            data.setArmorHealth(0.0F);
            player.m_21153_(Math.min(10.0F, player.m_21233_()));
            specialistRegenAt.put(player.m_20148_(), player.m_9236_().m_46467_() + 80L);
            event.setCanceled(true);
            sync(player);
            return;
        }

        // A true result means KnockoutManager took over this hit; no timestamps, markers or armor
        // changes follow.
        if (KnockoutManager.handleDownedDamage(event)) {
            return;
        }

        // Damage with f_268415_ from another, non-allied player holding grenadier starts a
        // 100-tick heal cut and a 100-tick effect at amplifier 1; each new hit resets the end
        // tick.
        if (event.getSource().m_269533_(DamageTypeTags.f_268415_) && source instanceof Player grenadier) {
            if (!grenadier.m_20148_().equals(player.m_20148_())
                    && !CodTeamManager.areAllied(grenadier.m_20148_(), player.m_20148_())
                    && getData(grenadier).hasPerk("grenadier")) {
                grenadierDebuffUntil.put(player.m_20148_(), player.m_9236_().m_46467_() + GRENADIER_DEBUFF_DURATION_TICKS);
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, GRENADIER_DEBUFF_DURATION_TICKS, 1, false, false, false));
            }
        }

        // The hurt tick feeds the medic delay and the killer fallback; a specialist's regen moves
        // to 80 ticks after this hit.
        long hurtTime = player.m_9236_().m_46467_();
        lastDamageTime.put(player.m_20148_(), hurtTime);
        if (data.isSpecialist()) {
            specialistRegenAt.put(player.m_20148_(), hurtTime + 80L);
        }

        // Uses the same two lookups as resolveKiller's first steps; self-damage is not recorded.
        ServerPlayer attacker = resolveAttackingPlayer(source);
        if (attacker == null) attacker = resolveAttackingPlayer(event.getSource().m_7640_());
        
        if (attacker != null && !attacker.m_20148_().equals(player.m_20148_())) {
            lastAttackerByVictim.put(player.m_20148_(), attacker.m_20148_());
        }

        // Маркер направления урона
        if (source != null && !player.m_9236_().m_5776_()) {
            ModMessages.sendToPlayer(new DamagePacket(source.m_20182_()), (ServerPlayer) player);
        }

        // The damage IDs listed here bypass the armor pool: full damage goes to health and only a
        // knockout is checked. Example: a fall hit of 6.0 with 20 armor leaves armor at 20.
        String type = event.getSource().m_19385_();
        if (type.equals("fall") || type.equals("inWall") || type.equals("onFire") || type.equals("lava") || type.equals("drown") || type.equals("starve") || type.equals("magic") || type.equals("wither") || type.equals("outOfWorld")) {
            // A knockout is tried only when the hit meets or exceeds current health. If
            // tryKnockout applies it, any resolved attacker gets the marker and 150 points.
            if (event.getAmount() >= player.m_21223_() && KnockoutManager.tryKnockout(event)) {
                sendKnockoutMarker(event);
                sendKnockoutScore(event);
            }
            return;
        }

        // Example: armor 8 and a hit of 10 leave armor at 0, pass 2.0 to health and play the break
        // sound. Armor 8 and a hit of 5 leave armor at 3, leave health untouched and play the hit
        // sound.
        if (isWearingBodyArmor(player) && data.getArmorHealth() > 0) {
            float dmg = event.getAmount();
            float arm = data.getArmorHealth();
            ServerPlayer serverVictim = (ServerPlayer) player;
            if (dmg >= arm) {
                data.setArmorHealth(0);
                event.setAmount(dmg - arm);
                // A hit marker is sent only when source is itself a ServerPlayer.
                sendArmorHitMarker(source, true, data.isTempered());
                playArmorImpactSound(serverVictim, source, ModSounds.ARMOR_BREAK.get(), 1.0F, true);
            } else {
                data.setArmorHealth(remainingArmor(arm, dmg));
                event.setAmount(0);
                sendArmorHitMarker(source, false, data.isTempered());
                playArmorImpactSound(serverVictim, source, ModSounds.ARMOR_HIT.get(), 1.0F, false);
            }
            sync(player);
        }
        // This check sees the amount after armor, so a fully absorbed hit (amount 0) cannot knock
        // out a player with health left.
        if (event.getAmount() >= player.m_21223_() && KnockoutManager.tryKnockout(event)) {
            sendKnockoutMarker(event);
            sendKnockoutScore(event);
        }
    }

    /**
     * Sends a 150-point popup and combat sound 0 to whichever player resolves from the source
     * entities; a hit with no player behind it sends nothing.
     */
    private static void sendKnockoutScore(LivingHurtEvent event) {
        ServerPlayer killer = resolveAttackingPlayer(event.getSource().m_7639_());
        if (killer == null) killer = resolveAttackingPlayer(event.getSource().m_7640_());
        if (killer != null) {
            sendScorePopup(killer, 150, "НОКАУТ");
            ModMessages.sendToPlayer(new CombatSoundPacket(0), killer);
        }
    }

    /**
     * Sends the ArmorHitPacket variant with the first two flags false and the third true to the
     * responsible player.
     */
    private static void sendKnockoutMarker(LivingHurtEvent event) {
        ServerPlayer sp = resolveAttackingPlayer(event.getSource().m_7639_());
        if (sp == null) sp = resolveAttackingPlayer(event.getSource().m_7640_());
        if (sp != null) ModMessages.sendToPlayer(new ArmorHitPacket(false, false, true), sp);
    }

    private static void sendArmorHitMarker(Entity source, boolean armorBroken, boolean targetTempered) {
        if (source instanceof ServerPlayer sp) {
            ModMessages.sendToPlayer(new ArmorHitPacket(armorBroken, targetTempered), sp);
        }
    }

    /**
     * The world sound at volume 2.0 excludes an attacking ServerPlayer, who gets an
     * ArmorImpactSoundPacket instead.
     */
    private static void playArmorImpactSound(ServerPlayer victim, Entity source, SoundEvent sound, float pitch, boolean armorCracked) {
        ServerPlayer excludedListener = source instanceof ServerPlayer sp ? sp : null;
        victim.m_9236_().m_6263_(excludedListener, victim.m_20185_(), victim.m_20186_(), victim.m_20189_(), sound, SoundSource.PLAYERS, 2.0F, pitch);
        if (source instanceof ServerPlayer sp) ModMessages.sendToPlayer(new ArmorImpactSoundPacket(armorCracked), sp);
    }
    /**
     * Returns armor minus damage. The caller uses it only when damage is below armor, so a
     * non-negative hit leaves a positive result.
     */
    private static float remainingArmor(float armor, float damage) { return armor - damage; }

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        // Climber or specialist halves the fall distance, for example 10 blocks count as 5.
        if (event.getEntity() instanceof Player p && (getData(p).hasPerk("climber") || getData(p).isSpecialist())) {
            event.setDistance(event.getDistance() * 0.5f);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Order: load the stored record, bind it to the worn armor (which may pull the stack's
        // state), save the result, then sync and refresh the bounty HUD.
        Player player = event.getEntity();
        loadPersistentData(player);
        updateArmorBinding(player, getData(player));
        savePersistentData(player);
        if (player instanceof ServerPlayer sp) {
            sync(sp);
            BountyContractManager.syncHud(sp);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Bounty logout runs first, then the record is saved and every per-player entry is removed
        // from all the maps.
        Player player = event.getEntity();
        if (player instanceof ServerPlayer sp) {
            BountyContractManager.handlePlayerLogout(sp);
        }
        savePersistentData(player);
        UUID id = player.m_20148_();
        playerDataMap.remove(id); stimHealingPlayers.remove(id); quickFixHealingPlayers.remove(id);
        quickFixUntil.remove(id); grenadierDebuffUntil.remove(id); specialistRegenAt.remove(id);
        specialistOneHitUsed.remove(id);
        lastDamageTime.remove(id); lastAttackerByVictim.remove(id); LIQUIDATION_AWARDED.remove(id);
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Respawn re-arms the liquidation award and the specialist save, and cancels pending
        // specialist regen; the armor record is handled in onPlayerClone.
        UUID id = event.getEntity().m_20148_();
        if (event.getEntity() instanceof ServerPlayer sp) {
            BountyContractManager.syncHud(sp);
        }
        LIQUIDATION_AWARDED.remove(id);
        specialistOneHitUsed.remove(id);
        specialistRegenAt.remove(id);
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Fires with the new entity under the same UUID, after all transient state is dropped.
        // After a death, the fresh record is cleared and saved, so perks and armor health are
        // lost; otherwise the old record is copied into a new object.
        UUID id = event.getEntity().m_20148_();
        PlayerArmorData old = playerDataMap.get(id);
        
        // --- Сбрасываем всё состояние игрока ---
        playerDataMap.remove(id); stimHealingPlayers.remove(id); quickFixHealingPlayers.remove(id);
        quickFixUntil.remove(id); grenadierDebuffUntil.remove(id); specialistRegenAt.remove(id);
        specialistOneHitUsed.remove(id);
        lastDamageTime.remove(id); lastAttackerByVictim.remove(id); LIQUIDATION_AWARDED.remove(id);

        if (event.isWasDeath()) {
            // getData creates an empty record here, since the entry was removed above, and
            // clearForArmorChange then runs on it.
            getData(event.getEntity()).clearForArmorChange();
            savePersistentData(event.getEntity());
            sync(event.getEntity());
        } else if (old != null) {
            PlayerArmorData copy = new PlayerArmorData();
            copy.copyFrom(old);
            playerDataMap.put(id, copy);
            savePersistentData(event.getEntity());
            sync(event.getEntity());
        }
    }
}
