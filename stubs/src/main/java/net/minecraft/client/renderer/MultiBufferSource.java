// Stand-in for Minecraft MultiBufferSource: type only (the stand-in renders no world).
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
