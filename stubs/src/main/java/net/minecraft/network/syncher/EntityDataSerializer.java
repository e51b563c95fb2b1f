// Stand-in for EntityDataSerializer: type marker of a synced value.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
