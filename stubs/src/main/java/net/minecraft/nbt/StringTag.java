// Stand-in for StringTag: a string NBT value (id 8).
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public static StringTag m_129297_(String value) { return new StringTag(value); }

    public String m_7916_() { return value; }

    @Override
    public byte m_7060_() { return 8; }

    @Override
    public Tag m_6426_() { return this; }

    /**
     * Adds quotes without escaping, unlike Minecraft's SNBT form.
     */
    @Override
    public String toString() { return '"' + value + '"'; }
}
