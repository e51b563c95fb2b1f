/*
 * Represents a bounty contract entity that carries a reward and mirrors its target name and reward
 * into two synced data entries. Interacting with it on the server side sends a packet with the
 * entity id and reward to a player who has no active hunt. pickupByPlayer then picks a random
 * eligible target in the hunter's level, registers the hunt through BountyContractManager,
 * messages both players and calls m_146870_. Target, reward, lifetime and age are written to and
 * read from a tag, so a reloaded contract keeps its remaining lifetime.
 */
package com.example.codarmormod;

import com.example.codarmormod.network.ModMessages;
import com.example.codarmormod.network.OpenBountyContractPacket;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class BountyContractEntity extends Entity {
    /**
     * Both accessors are registered against this class; the constructors and the tag reader copy
     * the fields into them so the synced values match the fields.
     */
    public static final EntityDataAccessor<String> DATA_TARGET_NAME = SynchedEntityData.m_135353_(BountyContractEntity.class, EntityDataSerializers.f_135030_);
    public static final EntityDataAccessor<Integer> DATA_REWARD = SynchedEntityData.m_135353_(BountyContractEntity.class, EntityDataSerializers.f_135028_);

    private UUID targetUUID;
    private String targetName;
    private int reward;
    /**
     * The default 20 * 60 * 5 = 6000 survives only the type-only constructor, because the other
     * constructors and the tag reader overwrite it.
     */
    private int lifetimeTicks = 20 * 60 * 5;
    private float bobOffset = 0.0F;

    public BountyContractEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = false;
        m_20242_(true);
    }

    public BountyContractEntity(Level level, double x, double y, double z, UUID targetUUID, String targetName, int reward) {
        this(level, x, y, z, targetUUID, targetName, reward, Config.BOUNTY_LIFETIME_TICKS.get());
    }

    public BountyContractEntity(Level level, double x, double y, double z, UUID targetUUID, String targetName, int reward, int lifetimeTicks) {
        this(ModEntities.BOUNTY_CONTRACT.get(), level);
        m_6034_(x, y, z);
        this.targetUUID = targetUUID;
        // Inputs are clamped: a null name becomes "", a negative reward becomes 0, and a lifetime
        // below 20 is raised to 20 (5 becomes 20).
        this.targetName = targetName == null ? "" : targetName;
        this.reward = Math.max(0, reward);
        this.lifetimeTicks = Math.max(20, lifetimeTicks);
        // These set calls rely on the entries that m_8097_ defines with defaults "" and 0.
        this.f_19804_.m_135381_(DATA_TARGET_NAME, this.targetName);
        this.f_19804_.m_135381_(DATA_REWARD, this.reward);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_TARGET_NAME, "");
        this.f_19804_.m_135372_(DATA_REWARD, 0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // When the level's f_46443_ flag is set, this branch advances bobOffset and adds 2.0 to
        // the value from m_146908_ on each call.
        if (this.m_9236_().f_46443_) {
            bobOffset += 0.05F;
            m_146922_(m_146908_() + 2.0F);
        }
        // The lifetime is clamped to at least 20 again here, so the check cannot be undercut; with
        // 6000, m_146870_ is first called once the age counter reaches 6001.
        if (this.f_19797_ > Math.max(20, lifetimeTicks)) {
            m_146870_();
        }
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        // When the flag is set, this returns SUCCESS without any checks, so every contract check
        // below runs only when it is clear.
        if (this.m_9236_().f_46443_) {
            return InteractionResult.SUCCESS;
        }
        if (player instanceof ServerPlayer serverPlayer && !player.m_5833_()) {
            if (!canBeAcceptedBy(serverPlayer)) {
                serverPlayer.m_213846_(Component.m_237113_("§c[КОНТРАКТ] §fЭтот контракт сейчас недоступен."));
                return InteractionResult.CONSUME;
            }
            // The packet carries fixed placeholder text instead of a target name, because a target
            // is chosen only later, in pickupByPlayer.
            ModMessages.sendToPlayer(new OpenBountyContractPacket(this.m_19879_(), "Цель будет выбрана после принятия", getReward()), serverPlayer);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    /**
     * Returns false without messaging for a non-ServerPlayer or a hunter who is refused; it
     * messages the hunter when no target exists or when the manager rejects the contract.
     */
    public boolean pickupByPlayer(Player player) {
        if (!(player instanceof ServerPlayer hunter)) return false;
        if (!canBeAcceptedBy(hunter)) return false;

        ServerPlayer target = findTargetFor(hunter);
        if (target == null) {
            hunter.m_213846_(Component.m_237113_("§c[КОНТРАКТ] §fСейчас нет доступной цели для охоты."));
            return false;
        }

        // The target fields are set before startContract so the messages can use them, and they
        // stay overwritten even if startContract returns false.
        targetUUID = target.m_20148_();
        targetName = target.m_7755_().getString();

        if (!BountyContractManager.startContract(hunter, target, reward)) {
            hunter.m_213846_(Component.m_237113_("§c[КОНТРАКТ] §fНельзя принять этот контракт: цель уже занята или недоступна."));
            return false;
        }

        hunter.m_213846_(Component.m_237113_("§c§l[КОНТРАКТ] §fЦель: §6" + targetName + " §f| Награда: §a" + reward + " XP"));
        target.m_213846_(Component.m_237113_("§c§l[КОНТРАКТ] §fНа вас объявлена охота. Охотник: §6" + hunter.m_7755_().getString()));
        // m_146870_ is reached only on the success path, so a failed acceptance leaves this
        // contract in place.
        m_146870_();
        return true;
    }

    private boolean canBeAcceptedBy(ServerPlayer hunter) {
        if (hunter == null || hunter.m_20194_() == null || hunter.m_5833_()) return false;
        // Cleanup runs before hasActiveHunt, so the check sees the manager's state after stale
        // entries are cleared.
        BountyContractManager.cleanupStaleState(hunter);
        return !BountyContractManager.hasActiveHunt(hunter);
    }

    // Picks a random eligible player in the hunter's level: not a spectator, not the hunter, not hunted, not allied.
    private ServerPlayer findTargetFor(ServerPlayer hunter) {
        List<ServerPlayer> candidates = hunter.m_284548_().m_6907_().stream()
                .filter(candidate -> !candidate.m_5833_())
                .filter(candidate -> !candidate.m_20148_().equals(hunter.m_20148_()))
                .filter(candidate -> !BountyContractManager.isAlreadyHunted(candidate))
                .filter(candidate -> !CodTeamManager.areAllied(hunter.m_20148_(), candidate.m_20148_()))
                .filter(candidate -> BountyContractManager.canAccept(hunter, candidate))
                .toList();
        // An empty list yields null; otherwise the index comes from the level's random source via
        // m_188503_ with the list size.
        return candidates.isEmpty() ? null : candidates.get(hunter.m_284548_().f_46441_.m_188503_(candidates.size()));
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // The UUID is read only when present; otherwise the field keeps its current value.
        if (tag.m_128403_("TargetUUID")) {
            this.targetUUID = tag.m_128342_("TargetUUID");
        }
        this.targetName = tag.m_128461_("TargetName");
        this.reward = Math.max(0, tag.m_128451_("Reward"));
        this.f_19804_.m_135381_(DATA_TARGET_NAME, this.targetName);
        this.f_19804_.m_135381_(DATA_REWARD, this.reward);
        // Without a saved LifetimeTicks key, the configured lifetime is used; both cases are
        // clamped to at least 20.
        this.lifetimeTicks = Math.max(20, tag.m_128441_("LifetimeTicks") ? tag.m_128451_("LifetimeTicks") : Config.BOUNTY_LIFETIME_TICKS.get());
        // Restoring the age keeps the remaining lifetime; if a contract is saved at age 5000 with
        // lifetime 6000, it has 1000 more to go.
        this.f_19797_ = tag.m_128451_("Age");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // The UUID is written only when it is non-null, which matches the presence check in the
        // reader.
        if (targetUUID != null) {
            tag.m_128362_("TargetUUID", targetUUID);
        }
        tag.m_128359_("TargetName", targetName == null ? "" : targetName);
        tag.m_128405_("Reward", reward);
        tag.m_128405_("LifetimeTicks", lifetimeTicks);
        tag.m_128405_("Age", this.f_19797_);
    }

    public UUID getTargetUUID() {
        return targetUUID;
    }

    public String getTargetName() {
        return targetName;
    }

    public int getReward() {
        return reward;
    }
}
