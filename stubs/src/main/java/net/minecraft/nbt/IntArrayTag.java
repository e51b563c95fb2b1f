// Stand-in for IntArrayTag: an int array NBT value (id 11, used for UUIDs).
package net.minecraft.nbt;

import java.util.Arrays;

public class IntArrayTag implements Tag {
    private final int[] data;

    public IntArrayTag(int[] data) { this.data = data; }

    public int[] m_128648_() { return data; }

    @Override
    public byte m_7060_() { return 11; }

    @Override
    public Tag m_6426_() { return new IntArrayTag(data.clone()); }

    @Override
    public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(t.data, data); }

    @Override
    public int hashCode() { return Arrays.hashCode(data); }

    /**
     * Prints [1, 2, 3]; Minecraft prints SNBT with a type prefix, [I;1,2,3].
     */
    @Override
    public String toString() { return Arrays.toString(data); }
}
