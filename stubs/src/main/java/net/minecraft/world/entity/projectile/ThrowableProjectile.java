// Stand-in for ThrowableProjectile: flies along its motion with gravity and hits what it reaches.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_146892_().f_82480_ - 0.1D, shooter.m_20189_());
        m_5602_(shooter);
    }

    protected float m_7139_() { return 0.03F; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        HitResult hit = trace(m_20182_(), m_20182_().m_82549_(m_20184_()));
        if (hit != null) m_6532_(hit);
        if (m_213877_()) return;
        Vec3 motion = m_20184_();
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        // Motion always decays by 0.99 here; Minecraft slows a throwable by 0.8 while it is in
        // water.
        m_20256_(motion.m_82490_(0.99D).m_82520_(0.0D, m_20068_() ? 0.0D : -m_7139_(), 0.0D));
    }

    /**
     * Blocks are found by sampling the path every 0.05 blocks and always report the UP face,
     * unlike Minecraft's exact ray cast with the real hit face.
     */
    private HitResult trace(Vec3 from, Vec3 to) {
        HitResult result = null;
        Vec3 path = to.m_82546_(from);
        double len = path.m_82553_();
        for (double d = 0.05D; d <= len; d += 0.05D) {
            Vec3 p = from.m_82549_(path.m_82490_(d / len));
            BlockPos pos = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
            if (m_9236_().m_8055_(pos).hasCollision()) {
                result = new BlockHitResult(p, Direction.UP, pos, false);
                to = p;
                break;
            }
        }
        Entity nearest = null;
        Vec3 nearestAt = null;
        AABB area = m_20191_().m_82377_(Math.abs(path.f_82479_) + 1, Math.abs(path.f_82480_) + 1, Math.abs(path.f_82481_) + 1);
        for (Entity e : m_9236_().m_6443_(Entity.class, area, this::m_5603_)) {
            Vec3 at = e.m_20191_().m_82400_(0.3D).m_82371_(from, to).orElse(null);
            if (at != null && (nearestAt == null || at.m_82557_(from) < nearestAt.m_82557_(from))) {
                nearest = e;
                nearestAt = at;
            }
        }
        return nearest != null ? new EntityHitResult(nearest, nearestAt) : result;
    }
}
