// Stand-in for net.minecraft.world.level.block.SoundType: block sound set.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56743_ = new SoundType();
}
