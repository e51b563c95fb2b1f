// Stand-in for Forge ForgeRegistry: keeps the entries the stand-in loader fills in, in order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    final int order;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    ForgeRegistry(int order) {
        this.order = order;
    }

    void add(ResourceLocation id, V value) {
        if (entries.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
    }

    @Override
    public V getValue(ResourceLocation key) {
        // Unknown keys give null, unlike Forge, whose defaulted registries return their default.
        return entries.get(key);
    }

    @Override
    public Collection<V> getValues() {
        return entries.values();
    }
}
