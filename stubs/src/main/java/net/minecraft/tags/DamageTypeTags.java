// Stand-in for DamageTypeTags: the damage type tags the mod tests.
package net.minecraft.tags;

import net.minecraft.resources.*;
import net.minecraft.world.damagesource.DamageType;

/**
 * Three tag keys in the damage_type registry.
 */
public interface DamageTypeTags {
    TagKey<DamageType> f_268745_ = create("is_fire");
    TagKey<DamageType> f_268549_ = create("is_fall");
    TagKey<DamageType> f_268415_ = create("is_explosion");

    private static TagKey<DamageType> create(String name) {
        return TagKey.m_203882_(ResourceKey.m_135788_(new ResourceLocation("minecraft", "damage_type")), new ResourceLocation("minecraft", name));
    }
}
