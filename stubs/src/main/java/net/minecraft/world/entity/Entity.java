// Stand-in for Entity: id, UUID, position, box, rotation, motion, ticks, data.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.commands.CommandSource;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

/**
 * Keeps position, rotation, motion and flags as plain fields, with ids from a counter starting at
 * 1; saving writes the subclass data plus a ForgeData copy of persistent data.
 */
public abstract class Entity implements CommandSource {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private final EntityType<?> type;
    private final Level level;
    private final int id = NEXT_ID.getAndIncrement();
    protected UUID f_19820_ = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean removed, noGravity, sprinting, onFire;
    public boolean f_19794_;
    public int f_19797_;
    protected final SynchedEntityData f_19804_;
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public Level m_9236_() { return level; }

    public MinecraftServer m_20194_() { return level.m_7654_(); }

    public DamageSources m_269291_() { return level.m_269111_(); }

    public int m_19879_() { return id; }

    public SynchedEntityData m_20088_() { return f_19804_; }

    public UUID m_20148_() { return f_19820_; }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public AABB m_20191_() {
        double w = type.m_20678_() / 2.0D;
        return new AABB(x - w, y, z - w, x + w, y + type.m_20679_(), z + w);
    }

    /**
     * Always 0.85 of the hitbox height, so a player's eye sits at 1.53, not the 1.62 Minecraft
     * uses.
     */
    public float m_20192_() { return type.m_20679_() * 0.85F; }

    public Vec3 m_146892_() { return new Vec3(x, y + m_20192_(), z); }

    public float m_146908_() { return yRot; }

    public void m_146922_(float yRot) { this.yRot = yRot; }

    public float m_146909_() { return xRot; }

    public void m_146926_(float xRot) { this.xRot = xRot; }

    public Vec3 m_20252_(float partialTick) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_20256_(Vec3 motion) { deltaMovement = motion; }

    public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean m_20310_(int level) { return false; }

    /**
     * Only sets a flag, with no burn countdown, so fire stays until cleared.
     */
    public void m_20254_(int seconds) { onFire = seconds > 0; }

    public boolean m_6060_() { return onFire; }

    public void m_20095_() { onFire = false; }

    public boolean m_20142_() { return sprinting; }

    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }

    public boolean m_20068_() { return noGravity; }

    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    public boolean m_5833_() { return false; }

    public Component m_7755_() { return Component.m_237115_("entity." + type); }

    public void m_8119_() { f_19797_++; }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public boolean m_6087_() { return false; }

    public boolean m_6094_() { return false; }

    public boolean m_6084_() { return !removed; }

    public boolean m_213877_() { return removed; }

    public final void m_146870_() { removed = true; }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /**
     * Writes no position, motion, rotation or UUID, unlike Minecraft, so a load brings back only
     * subclass fields and ForgeData.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        m_7380_(tag);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        if (tag.m_128425_("ForgeData", 10)) persistentData = tag.m_128469_("ForgeData");
        m_7378_(tag);
    }

    @Override
    public void m_213846_(Component message) {
    }

    @Override
    public String toString() { return getClass().getSimpleName() + "[" + m_7755_().getString() + ", id=" + id + ", " + m_20182_() + "]"; }
}
