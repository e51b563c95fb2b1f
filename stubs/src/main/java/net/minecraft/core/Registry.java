// Stand-in for Registry: type only (registry keys name it).
package net.minecraft.core;

public interface Registry<T> {
}
