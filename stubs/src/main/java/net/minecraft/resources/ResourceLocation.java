// Stand-in for ResourceLocation: namespace:path id.
package net.minecraft.resources;

/**
 * No character check on namespace or path, unlike Minecraft.
 */
public record ResourceLocation(String namespace, String path) {
    public String m_135815_() { return path; }

    @Override
    public String toString() { return namespace + ":" + path; }
}
