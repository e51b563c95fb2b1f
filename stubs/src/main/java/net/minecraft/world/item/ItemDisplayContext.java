// Stand-in for Minecraft ItemDisplayContext: how an item is shown.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    GROUND
}
