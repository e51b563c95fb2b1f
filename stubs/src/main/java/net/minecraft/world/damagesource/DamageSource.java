// Stand-in for DamageSource: type plus direct and causing entity.
package net.minecraft.world.damagesource;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

/**
 * Holds its type directly; tag checks read the set stored on that type.
 */
public record DamageSource(DamageType type, Entity directEntity, Entity causingEntity) {
    public Entity m_7639_() { return causingEntity; }

    public Entity m_7640_() { return directEntity; }

    public String m_19385_() { return type.msgId(); }

    public boolean m_269533_(TagKey<DamageType> tag) { return type.tags().contains(tag); }
}
