// Stand-in for Minecraft EntityRendererProvider: builds an entity renderer; nothing is drawn in the stand-in.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    class Context {
        public ItemRenderer m_174025_() { return new ItemRenderer(); }
    }
}
