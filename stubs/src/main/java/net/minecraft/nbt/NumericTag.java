// Stand-in for NumericTag: one number NBT value; id 1 byte, 3 int, 4 long, 5 float.
package net.minecraft.nbt;

public record NumericTag(byte id, Number value) implements Tag {
    public Number m_8103_() { return value; }

    @Override
    public byte m_7060_() { return id; }

    @Override
    public Tag m_6426_() { return this; }

    @Override
    public String toString() { return value.toString(); }
}
