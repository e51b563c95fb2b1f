// Stand-in for EntityDataAccessor: id of one synced data slot.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id) {
}
