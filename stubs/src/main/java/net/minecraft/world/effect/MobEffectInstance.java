// Stand-in for MobEffectInstance: an applied effect counting down.
package net.minecraft.world.effect;

/**
 * Keeps only effect and duration; amplifier and flags are dropped.
 */
public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
    }

    public MobEffect m_19544_() { return effect; }

    public boolean tick() { return --duration > 0; }
}
