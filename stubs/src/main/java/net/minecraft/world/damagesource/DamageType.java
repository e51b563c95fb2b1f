// Stand-in for DamageType: message id and the tags the type is in.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.tags.TagKey;

public record DamageType(String msgId, Set<TagKey<DamageType>> tags) {
}
