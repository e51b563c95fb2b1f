// Stand-in for net.minecraft.network.syncher.EntityDataAccessor: id of one synced data slot.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id) {
}
