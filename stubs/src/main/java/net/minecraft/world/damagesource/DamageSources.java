// Stand-in for DamageSources: factories of the damage sources used here.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

/**
 * Each factory pairs one of nine fixed types with the given direct and causing entities; a type
 * carries only the fire, fall or explosion tag given here, so tags Minecraft also puts on them,
 * such as bypasses_armor, are missing.
 */
public class DamageSources {
    private static final DamageType PLAYER_ATTACK = type("player");
    private static final DamageType MOB_ATTACK = type("mob");
    private static final DamageType THROWN = type("thrown");
    private static final DamageType FALL = type("fall", DamageTypeTags.f_268549_);
    private static final DamageType GENERIC = type("generic");
    private static final DamageType MAGIC = type("magic");
    private static final DamageType EXPLOSION = type("explosion", DamageTypeTags.f_268415_);
    private static final DamageType PLAYER_EXPLOSION = type("explosion.player", DamageTypeTags.f_268415_);
    private static final DamageType ON_FIRE = type("onFire", DamageTypeTags.f_268745_);

    @SafeVarargs
    private static DamageType type(String msgId, TagKey<DamageType>... tags) { return new DamageType(msgId, Set.of(tags)); }

    public DamageSource m_269075_(Player player) { return new DamageSource(PLAYER_ATTACK, player, player); }

    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(MOB_ATTACK, mob, mob); }

    public DamageSource m_269390_(Entity projectile, Entity thrower) { return new DamageSource(THROWN, projectile, thrower); }

    public DamageSource m_268989_() { return new DamageSource(FALL, null, null); }

    public DamageSource m_269264_() { return new DamageSource(GENERIC, null, null); }

    public DamageSource m_269425_() { return new DamageSource(MAGIC, null, null); }

    public DamageSource m_269036_(Entity source, Entity attacker) {
        return new DamageSource(attacker != null && source != null ? PLAYER_EXPLOSION : EXPLOSION, source, attacker);
    }

    public DamageSource m_269387_() { return new DamageSource(ON_FIRE, null, null); }
}
