// Stand-in for Minecraft EntityRenderers: binds entity types to renderers, built at once so their constructors run.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderers {
    public static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();

    public static <T extends Entity> void m_174036_(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        RENDERERS.put(type, provider.m_174009_(new EntityRendererProvider.Context()));
    }
}
