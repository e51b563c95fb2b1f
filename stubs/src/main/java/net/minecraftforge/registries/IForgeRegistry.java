// Stand-in for Forge IForgeRegistry: a named registry of game objects.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    V getValue(ResourceLocation key);

    Collection<V> getValues();
}
