// Stand-in for net.minecraft.core.Registry: type only (registry keys name it).
package net.minecraft.core;

public interface Registry<T> {
}
