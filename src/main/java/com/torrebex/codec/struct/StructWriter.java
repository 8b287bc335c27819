/*
 * Encodes tagged values into a growable byte buffer. Every value starts with a head from writeHead
 * that packs a field tag and a small type code, followed by a payload sized by that type. Integers
 * shrink to the narrowest of byte, short, int or long that holds them, and a zero byte carries no
 * payload at all. Containers write a count and then their elements with tag 0 (tag 1 for map
 * values), while structs sit between begin and end heads around their own writeTo. The typed write
 * methods reserve room before writing, and toByteArray returns what has been written so far.
 */
package com.torrebex.codec.struct;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class StructWriter {
    /**
     * ensureCapacity swaps this for a larger buffer, so only the bytes up to its position are
     * meaningful, and toByteArray is how they are read.
     */
    private ByteBuffer bs;
    /**
     * Charset name used by writeString; when getBytes rejects it, the platform default charset is
     * used instead.
     */
    protected String encoding = "";

    public StructWriter(int size) {
        bs = ByteBuffer.allocate(size);
    }

    public StructWriter() {
        this(128);
    }

    public byte[] toByteArray() {
        // Copies only the written prefix and leaves out the buffer's spare capacity.
        byte[] vs = new byte[bs.position()];
        System.arraycopy((bs.array()), 0, vs, 0, bs.position());
        return vs;
    }

    /**
     * It grows only when remaining room is short, to twice the old capacity plus the request.
     * Example: capacity 128 at position 126 asking for 6 has 2 left, so a new 268-byte buffer
     * receives the first 126 bytes.
     */
    public void ensureCapacity(int cap) {
        if (bs.remaining() < cap) {
            ByteBuffer bf = ByteBuffer.allocate((bs.capacity() + cap) * 2);
            bf.put(bs.array(), 0, bs.position());
            bs = bf;
        }
    }

    // Tag goes in the high nibble and type in the low one; tags of 15 and above take an extra byte.
    public void writeHead(byte type, int tag) {
        // Example: tag 20 with type 0 gives the head byte 0xF0 followed by 0x14. Tag 3 with type 0
        // fits in one byte as 0x30.
        if (tag < 15) {
            bs.put((byte) ((tag << 4) | type));
        } else if (tag < 256) {
            bs.put((byte) (15 << 4 | type));
            bs.put((byte) tag);
        } else {
            throw new EncodeException("tag is too large: " + tag);
        }
    }

    public void writeBoolean(boolean b, int tag) {
        writeByte((byte) (b ? 1 : 0), tag);
    }

    public void writeByte(byte n, int tag) {
        // Reserves room for a head of up to two bytes plus one value byte.
        ensureCapacity(3);
        // Zero uses type 12 with no value byte, so writeByte(0, 3) emits only 0x3C.
        if (n == 0) {
            writeHead((byte) 12, tag);
        } else {
            writeHead((byte) 0, tag);
            bs.put(n);
        }
    }

    public void writeShort(short n, int tag) {
        ensureCapacity(4);
        // Example: writeShort(300, 2) is outside the byte range, so it writes the head 0x21 and
        // then 0x01 0x2C, which is 300 in big-endian order.
        if (n >= -128 && n <= 127) {
            writeByte((byte) n, tag);
        } else {
            writeHead((byte) 1, tag);
            bs.putShort(n);
        }
    }

    public void writeInt(int n, int tag) {
        ensureCapacity(6);
        // Values that fit a short go through writeShort, so writeInt(5, 1) ends as the two bytes
        // 0x10 0x05.
        if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) {
            writeShort((short) n, tag);
        } else {
            writeHead((byte) 2, tag);
            bs.putInt(n);
        }
    }

    public void writeLong(long n, int tag) {
        ensureCapacity(10);
        // Longs inside the int range drop to writeInt and then shrink further from there; only
        // larger values take the full eight bytes.
        if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
            writeInt((int) n, tag);
        } else {
            writeHead((byte) 3, tag);
            bs.putLong(n);
        }
    }

    public void writeFloat(float n, int tag) {
        ensureCapacity(6);
        writeHead((byte) 4, tag);
        bs.putFloat(n);
    }

    public void writeDouble(double n, int tag) {
        ensureCapacity(10);
        writeHead((byte) 5, tag);
        bs.putDouble(n);
    }

    public void writeString(String s, int tag) {
        byte[] vs;
        try {
            // Byte length, not character count, decides the head below, so multibyte characters
            // can push a string into the long form.
            vs = s.getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            vs = s.getBytes();
        }
        ensureCapacity(vs.length + 10);
        // Byte lengths up to 255 use type 6 with a one-byte length. A 300-byte string needs type 7
        // and a four-byte length before the bytes.
        if (vs.length > 0xff) {
            writeHead((byte) 7, tag);
            bs.putInt(vs.length);
            bs.put(vs);
        } else {
            writeHead((byte) 6, tag);
            bs.put((byte) vs.length);
            bs.put(vs);
        }
    }

    public <K, V> void writeMap(Map<K, V> m, int tag) {
        ensureCapacity(8);
        writeHead((byte) 8, tag);
        // A null map writes a count of 0, the same as an empty one.
        writeInt(m == null ? 0 : m.size(), 0);
        if (m != null) {
            for (Map.Entry<K, V> en : m.entrySet()) {
                // Keys carry tag 0 and values tag 1, alternating, so each entry is two tagged
                // values in a row.
                writeObject(en.getKey(), 0);
                writeObject(en.getValue(), 1);
            }
        }
    }

    public void writeBooleanArray(boolean[] a, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        writeInt(a.length, 0);
        for (boolean item : a) {
            writeBoolean(item, 0);
        }
    }

    public void writeBytes(byte[] a, int tag) {
        ensureCapacity(a.length + 8);
        writeHead((byte) 13, tag);
        // Byte arrays use type 13 and then a bare head with tag 0 and type 0, followed by the
        // count and the raw bytes. The other arrays instead write a separate head for each
        // element.
        writeHead((byte) 0, 0);
        writeInt(a.length, 0);
        bs.put(a);
    }

    public void writeShortArray(short[] a, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        writeInt(a.length, 0);
        for (short item : a) {
            writeShort(item, 0);
        }
    }

    public void writeIntArray(int[] a, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        writeInt(a.length, 0);
        for (int item : a) {
            writeInt(item, 0);
        }
    }

    public void writeLongArray(long[] a, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        writeInt(a.length, 0);
        for (long item : a) {
            writeLong(item, 0);
        }
    }

    public void writeFloatArray(float[] a, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        writeInt(a.length, 0);
        for (float item : a) {
            writeFloat(item, 0);
        }
    }

    public void writeDoubleArray(double[] a, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        writeInt(a.length, 0);
        for (double item : a) {
            writeDouble(item, 0);
        }
    }

    private void writeObjectArray(Object[] a, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        writeInt(a.length, 0);
        for (Object item : a) {
            writeObject(item, 0);
        }
    }

    public <T> void writeCollection(Collection<T> c, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        // A null collection writes a count of 0 and no elements.
        writeInt(c == null ? 0 : c.size(), 0);
        if (c != null) {
            for (T t : c) {
                writeObject(t, 0);
            }
        }
    }

    public void writeStruct(Struct s, int tag) {
        ensureCapacity(2);
        writeHead((byte) 10, tag);

        // The struct writes its own fields here. Room is checked again afterwards because those
        // writes may have filled the buffer.
        s.writeTo(this);
        ensureCapacity(2);
        writeHead((byte) 11, 0);
    }

    @SuppressWarnings("unchecked")
    public void writeObject(Object obj, int tag) {
        if (obj instanceof Byte) {
            writeByte((byte) obj, tag);
        } else if (obj instanceof Boolean) {
            writeBoolean((boolean) obj, tag);
        } else if (obj instanceof Short) {
            writeShort((short) obj, tag);
        } else if (obj instanceof Integer) {
            writeInt((int) obj, tag);
        } else if (obj instanceof Long) {
            writeLong((long) obj, tag);
        } else if (obj instanceof Float) {
            writeFloat((float) obj, tag);
        } else if (obj instanceof Double) {
            writeDouble((double) obj, tag);
        } else if (obj instanceof String) {
            writeString((String) obj, tag);
        } else if (obj instanceof Map) {
            writeMap((Map<?, ?>) obj, tag);
        } else if (obj instanceof List) {
            writeCollection((List<?>) obj, tag);
        } else if (obj instanceof Struct) {
            writeStruct((Struct) obj, tag);
        } else if (obj instanceof byte[]) {
            writeBytes((byte[]) obj, tag);
        } else if (obj instanceof boolean[]) {
            writeBooleanArray((boolean[]) obj, tag);
        } else if (obj instanceof short[]) {
            writeShortArray((short[]) obj, tag);
        } else if (obj instanceof int[]) {
            writeIntArray((int[]) obj, tag);
        } else if (obj instanceof long[]) {
            writeLongArray((long[]) obj, tag);
        } else if (obj instanceof float[]) {
            writeFloatArray((float[]) obj, tag);
        } else if (obj instanceof double[]) {
            writeDoubleArray((double[]) obj, tag);
        } else if (obj.getClass().isArray()) {
            writeObjectArray((Object[]) obj, tag);
        } else if (obj instanceof Collection) {
            writeCollection((Collection<Object>) obj, tag);
        } else {
            throw new EncodeException("write object error: unsupport type. " + obj.getClass());
        }
    }

    /**
     * The new encoding affects only strings written after this call, and the method always returns
     * 0.
     */
    public int setEncoding(String enc) {
        encoding = enc;
        return 0;
    }
}
