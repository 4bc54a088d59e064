/* Stand-in for Minecraft 1.19.2's FriendlyByteBuf: an in-memory byte buffer with the game's VarInt and UTF-8 string encodings. */
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Array-backed, doubling from 64 bytes, rather than wrapping a Netty ByteBuf as Minecraft's does.
 */
public class FriendlyByteBuf {
    private byte[] bytes = new byte[64];
    private int readerIndex, writerIndex;

    private void writeByte(int b) {
        if (writerIndex == bytes.length)
            bytes = Arrays.copyOf(bytes, bytes.length * 2);
        bytes[writerIndex++] = (byte) b;
    }

    private byte readByte() {
        if (readerIndex >= writerIndex)
            throw new IndexOutOfBoundsException("read past the end of the buffer");
        return bytes[readerIndex++];
    }

    /** writeVarInt: seven bits a byte, low bits first. */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    /** readVarInt */
    public int m_130242_() {
        int value = 0, shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 127) << shift;
            shift += 7;
            if (shift > 35)
                throw new IllegalStateException("VarInt too big");
        } while ((b & 128) != 0);
        return value;
    }

    /** writeUtf: the UTF-8 length as a VarInt, then the bytes. */
    public FriendlyByteBuf m_130070_(String text) {
        byte[] utf = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(utf.length);
        for (byte b : utf)
            writeByte(b);
        return this;
    }

    /** readUtf */
    public String m_130277_() {
        // No 32767-character cap is checked here, unlike Minecraft's readUtf; only the bytes left
        // bound the length.
        int length = m_130242_();
        if (length > writerIndex - readerIndex)
            throw new IndexOutOfBoundsException("string longer than the buffer");
        String text = new String(bytes, readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        return text;
    }

    /** writeCollection: the size as a VarInt, then each element. */
    public <T> void m_236828_(Collection<T> collection, Writer<T> writer) {
        m_130130_(collection.size());
        for (T element : collection)
            writer.accept(this, element);
    }

    /** readList */
    public <T> List<T> m_236845_(Reader<T> reader) {
        int size = m_130242_();
        List<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++)
            list.add(reader.apply(this));
        return list;
    }

    @FunctionalInterface
    public interface Writer<T> extends BiConsumer<FriendlyByteBuf, T> {
    }

    @FunctionalInterface
    public interface Reader<T> extends Function<FriendlyByteBuf, T> {
    }
}
