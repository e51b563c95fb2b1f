// Stand-in for net.minecraft.world.effect.MobEffect: a potion effect type.
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
