// Stand-in for MobEffect: a potion effect type.
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
