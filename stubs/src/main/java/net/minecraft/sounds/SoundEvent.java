// Stand-in for SoundEvent: a sound id (its range does not matter here).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation location) {
    public static SoundEvent m_262824_(ResourceLocation location) { return new SoundEvent(location); }

    public static SoundEvent m_262856_(ResourceLocation location, float range) { return new SoundEvent(location); }

    @Override
    public String toString() { return location.toString(); }
}
