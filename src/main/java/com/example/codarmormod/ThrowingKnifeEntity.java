package com.example.codarmormod;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A thrown knife. The damage source is "thrown" with the thrower as its causing entity, so armor,
 * knockout and kill credit go through the owner. In a block it sticks and stays.
 */
public class ThrowingKnifeEntity extends ThrowableProjectile {
    private static final float KNIFE_DAMAGE = 10.0F;
    private boolean stuck;

    public ThrowingKnifeEntity(EntityType<? extends ThrowingKnifeEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Starts just below the owner's eyes; the caller gives it its motion.
     */
    public ThrowingKnifeEntity(Level level, LivingEntity owner) {
        super(ModEntities.THROWING_KNIFE.get(), owner, level);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        // A stuck knife neither moves nor hits anything again.
        if (stuck) return;
        super.m_8119_();
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        if (this.m_9236_().m_5776_()) return;
        result.m_82443_().m_6469_(this.m_9236_().m_269111_().m_269390_(this, this.m_19749_()), KNIFE_DAMAGE);
        playSound(ModSounds.KNIFE_HIT.get());
        this.m_146870_();
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        Vec3 hit = result.m_82450_();
        this.m_6034_(hit.f_82479_, hit.f_82480_, hit.f_82481_);
        this.m_20256_(Vec3.f_82478_);
        this.m_20242_(true);
        stuck = true;
        if (!this.m_9236_().m_5776_()) playSound(ModSounds.KNIFE_STICK.get());
    }

    private void playSound(SoundEvent sound) {
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), sound, SoundSource.PLAYERS, 1.0F, 1.0F);
    }
}
