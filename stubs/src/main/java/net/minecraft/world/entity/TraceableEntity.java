// Stand-in for TraceableEntity: an entity with an owner (projectiles).
package net.minecraft.world.entity;

public interface TraceableEntity {
    Entity m_19749_();
}
