// Stand-in for Attribute: an attribute with its default value.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(double defaultValue) {
}
