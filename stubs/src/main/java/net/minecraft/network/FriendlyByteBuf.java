// Stand-in for FriendlyByteBuf: packet codec helpers over a wrapped netty buffer.
package net.minecraft.network;

import io.netty.buffer.*;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;

public class FriendlyByteBuf extends DuplicatedByteBuf {
    /**
     * As a netty duplicate this buffer moves its own reader and writer indexes and leaves the
     * source's unchanged, unlike Minecraft, whose buffer forwards every call to the source.
     */
    public FriendlyByteBuf(ByteBuf source) { super(source); }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) { writeByte(value & 0x7F | 0x80); value >>>= 7; }
        writeByte(value);
        return this;
    }

    public UUID m_130259_() { return new UUID(readLong(), readLong()); }

    public FriendlyByteBuf m_130077_(UUID id) {
        writeLong(id.getMostSignificantBits());
        writeLong(id.getLeastSignificantBits());
        return this;
    }

    /**
     * Bad lengths throw IllegalStateException here, where Minecraft throws netty's
     * DecoderException.
     */
    public String m_130136_(int maxLength) {
        int bytes = m_130242_();
        if (bytes > maxLength * 3) throw new IllegalStateException("String too long: " + bytes + " bytes, max " + maxLength * 3);
        if (bytes < 0) throw new IllegalStateException("Negative string length");
        String s = toString(readerIndex(), bytes, StandardCharsets.UTF_8);
        readerIndex(readerIndex() + bytes);
        if (s.length() > maxLength) throw new IllegalStateException("String too long: " + s.length() + " chars, max " + maxLength);
        return s;
    }

    public FriendlyByteBuf m_130072_(String s, int maxLength) {
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(b.length);
        writeBytes(b);
        return this;
    }

    public BlockPos m_130135_() { return BlockPos.m_122022_(readLong()); }

    public FriendlyByteBuf m_130064_(BlockPos pos) { writeLong(pos.m_121878_()); return this; }

    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }

    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }

    /**
     * Uses its own layout (presence flag, VarInt-length keys and strings, zero end byte) instead
     * of Minecraft's NBT binary format, and reads with no size limit, unlike Minecraft.
     */
    public CompoundTag m_130260_() { return readBoolean() ? readCompound() : null; }

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        writeBoolean(tag != null);
        if (tag != null) writeCompound(tag);
        return this;
    }

    private void writeCompound(CompoundTag c) {
        for (String key : c.m_128431_()) {
            Tag t = c.m_128423_(key);
            writeByte(t.m_7060_());
            m_130072_(key, 32767);
            if (t instanceof CompoundTag sub) writeCompound(sub);
            else if (t instanceof StringTag str) m_130072_(str.m_7916_(), 32767);
            else if (t instanceof IntArrayTag a) {
                m_130130_(a.m_128648_().length);
                for (int i : a.m_128648_()) writeInt(i);
            } else {
                Number n = ((NumericTag) t).m_8103_();
                switch (t.m_7060_()) {
                    case 1 -> writeByte(n.byteValue());
                    case 3 -> writeInt(n.intValue());
                    case 4 -> writeLong(n.longValue());
                    default -> writeFloat(n.floatValue());
                }
            }
        }
        writeByte(0);
    }

    private CompoundTag readCompound() {
        CompoundTag c = new CompoundTag();
        for (byte type = readByte(); type != 0; type = readByte()) {
            String key = m_130136_(32767);
            switch (type) {
                case 10 -> c.m_128365_(key, readCompound());
                case 8 -> c.m_128359_(key, m_130136_(32767));
                case 11 -> {
                    int[] a = new int[m_130242_()];
                    for (int i = 0; i < a.length; i++) a[i] = readInt();
                    c.m_128365_(key, new IntArrayTag(a));
                }
                case 1 -> c.m_128379_(key, readByte() != 0);
                case 3 -> c.m_128405_(key, readInt());
                case 4 -> c.m_128356_(key, readLong());
                default -> c.m_128350_(key, readFloat());
            }
        }
        return c;
    }
}
