/*
 * Renders values as indented, line-based text into a caller's StringBuilder, covering the same
 * value kinds that StructWriter encodes. Each append method writes one line at the current tab
 * depth, optionally prefixed with "name: ", and returns this so calls can chain. Arrays, lists and
 * maps print their size and an opening bracket. They then hand each element to a fresh displayer
 * one or two levels deeper that shares the same builder, and close with a bracket at the original
 * depth. appendObject picks the method by runtime type, and appendStruct lets a Struct print its
 * own fields through display at the next depth.
 */
package com.torrebex.codec.struct;

import java.util.Collection;
import java.util.List;
import java.util.Map;

final public class StructDisplayer {

    public StructDisplayer(StringBuilder sb, int indent) {
        this.sb = sb;
        this.indent = indent;
    }

    /**
     * This builder is shared by reference with every nested displayer, so output appears in call
     * order no matter which displayer writes it.
     */
    private StringBuilder sb;
    /**
     * Number of leading tab characters on each line. Container elements use indent+1, and map keys
     * and values use indent+2.
     */
    private int indent = 0;

    /**
     * A null name gives a bare indented value, which is how elements inside containers are
     * printed.
     */
    private void appendIndent(String name) {
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
        if (name != null) {
            sb.append(name).append(": ");
        }
    }

    public StructDisplayer appendBoolean(boolean b, String name) {
        appendIndent(name);
        // Booleans print as a single T or F character, not as true or false.
        sb.append(b ? 'T' : 'F').append('\n');
        return this;
    }

    public StructDisplayer appendByte(byte n, String name) {
        appendIndent(name);
        sb.append(n).append('\n');
        return this;
    }

    public StructDisplayer appendChar(char ch, String name) {
        appendIndent(name);
        sb.append(ch).append('\n');
        return this;
    }

    public StructDisplayer appendShort(short n, String name) {
        appendIndent(name);
        sb.append(n).append('\n');
        return this;
    }

    public StructDisplayer appendInt(int n, String name) {
        appendIndent(name);
        sb.append(n).append('\n');
        return this;
    }

    public StructDisplayer appendLong(long n, String name) {
        appendIndent(name);
        sb.append(n).append('\n');
        return this;
    }

    public StructDisplayer appendFloat(float f, String name) {
        appendIndent(name);
        sb.append(f).append('\n');
        return this;
    }

    public StructDisplayer appendDouble(double d, String name) {
        appendIndent(name);
        sb.append(d).append('\n');
        return this;
    }

    public StructDisplayer appendString(String str, String name) {
        appendIndent(name);
        if (str == null) {
            sb.append("null").append('\n');
        } else {
            sb.append(str).append('\n');
        }
        return this;
    }

    /**
     * Example: {1, 2} named b at indent 0 prints "b: 2, [", then "\t1" and "\t2" each on its own
     * line, then "]". An empty array stays on one line as "0, []", and null prints "null".
     */
    public StructDisplayer appendBytes(byte[] nn, String name) {
        appendIndent(name);
        if (nn == null) {
            sb.append("null").append('\n');
        } else if (nn.length == 0) {
            sb.append(nn.length).append(", []").append('\n');
        } else {
            sb.append(nn.length).append(", [").append('\n');
            StructDisplayer ittDisplayer = new StructDisplayer(sb, indent + 1);
            for (byte n : nn) {
                ittDisplayer.appendByte(n, null);
            }
            // The closing bracket goes through this displayer, not the nested one, so it lines up
            // with the line that opened the array.
            appendChar(']', null);
        }
        return this;
    }

    /**
     * Same layout as appendBytes, with each element shown as T or F one level deeper.
     */
    public StructDisplayer appendBooleans(boolean[] a, String name) {
        appendIndent(name);
        if (a == null) {
            sb.append("null").append('\n');
        } else if (a.length == 0) {
            sb.append(a.length).append(", []").append('\n');
        } else {
            sb.append(a.length).append(", [").append('\n');
            StructDisplayer ittDisplayer = new StructDisplayer(sb, indent + 1);
            for (boolean b : a) {
                ittDisplayer.appendBoolean(b, null);
            }
            appendChar(']', null);
        }
        return this;
    }

    public StructDisplayer appendShorts(short[] a, String name) {
        appendIndent(name);
        if (a == null) {
            sb.append("null").append('\n');
        } else if (a.length == 0) {
            sb.append(a.length).append(", []").append('\n');
        } else {
            sb.append(a.length).append(", [").append('\n');
            StructDisplayer ittDisplayer = new StructDisplayer(sb, indent + 1);
            for (short n : a) {
                ittDisplayer.appendShort(n, null);
            }
            appendChar(']', null);
        }
        return this;
    }

    /**
     * Same size-then-elements layout as appendBytes; the primitive array methods differ only in
     * how each element is formatted.
     */
    public StructDisplayer appendInts(int[] a, String name) {
        appendIndent(name);
        if (a == null) {
            sb.append("null").append('\n');
        } else if (a.length == 0) {
            sb.append(a.length).append(", []").append('\n');
        } else {
            sb.append(a.length).append(", [").append('\n');
            StructDisplayer ittDisplayer = new StructDisplayer(sb, indent + 1);
            for (int n : a) {
                ittDisplayer.appendInt(n, null);
            }
            appendChar(']', null);
        }
        return this;
    }

    public StructDisplayer appendLongs(long[] a, String name) {
        appendIndent(name);
        if (a == null) {
            sb.append("null").append('\n');
        } else if (a.length == 0) {
            sb.append(a.length).append(", []").append('\n');
        } else {
            sb.append(a.length).append(", [").append('\n');
            StructDisplayer ittDisplayer = new StructDisplayer(sb, indent + 1);
            for (long n : a) {
                ittDisplayer.appendLong(n, null);
            }
            appendChar(']', null);
        }
        return this;
    }

    public StructDisplayer appendFloats(float[] a, String name) {
        appendIndent(name);
        if (a == null) {
            sb.append("null").append('\n');
        } else if (a.length == 0) {
            sb.append(a.length).append(", []").append('\n');
        } else {
            sb.append(a.length).append(", [").append('\n');
            StructDisplayer ittDisplayer = new StructDisplayer(sb, indent + 1);
            for (float n : a) {
                ittDisplayer.appendFloat(n, null);
            }
            appendChar(']', null);
        }
        return this;
    }

    public StructDisplayer appendDoubles(double[] a, String name) {
        appendIndent(name);
        if (a == null) {
            sb.append("null").append('\n');
        } else if (a.length == 0) {
            sb.append(a.length).append(", []").append('\n');
        } else {
            sb.append(a.length).append(", [").append('\n');
            StructDisplayer ittDisplayer = new StructDisplayer(sb, indent + 1);
            for (double n : a) {
                ittDisplayer.appendDouble(n, null);
            }
            appendChar(']', null);
        }
        return this;
    }

    public <K, V> StructDisplayer appendMap(Map<K, V> map, String name) {
        appendIndent(name);
        if (map == null) {
            sb.append("null").append('\n');
        } else if (map.isEmpty()) {
            sb.append(map.size()).append(", {}").append('\n');
        } else {
            sb.append(map.size()).append(", {").append('\n');
            // Two depths are used: entry parentheses sit one level in, and keys and values sit two
            // levels in. For {"a"=1} at indent 0 the body lines are "\t(", "\t\ta", "\t\t1" and
            // "\t)", followed by "}".
            StructDisplayer ittDisplayer = new StructDisplayer(sb, indent + 1);
            StructDisplayer subDisplayer = new StructDisplayer(sb, indent + 2);

            // Entries come out in the map's own iteration order.
            for (Map.Entry<K, V> entry : map.entrySet()) {
                ittDisplayer.appendChar('(', null);
                subDisplayer.appendObject(entry.getKey(), null);
                subDisplayer.appendObject(entry.getValue(), null);
                ittDisplayer.appendChar(')', null);
            }
            appendChar('}', null);
        }
        return this;
    }

    /**
     * Each element goes through appendObject, so nested containers and structs expand recursively,
     * and every element's type must be one that appendObject accepts.
     */
    public <T> StructDisplayer appendArray(T[] a, String name) {
        appendIndent(name);
        if (a == null) {
            sb.append("null").append('\n');
        } else if (a.length == 0) {
            sb.append(a.length).append(", []").append('\n');
        } else {
            sb.append(a.length).append(", [").append('\n');
            StructDisplayer ittDisplayer = new StructDisplayer(sb, indent + 1);
            for (T n : a) {
                ittDisplayer.appendObject(n, null);
            }
            appendChar(']', null);
        }
        return this;
    }

    /**
     * Non-null collections become an array and reuse appendArray, so lists print exactly like
     * object arrays; null is handled here because toArray cannot run on it.
     */
    public <T> StructDisplayer appendCollection(Collection<T> c, String name) {
        if (c == null) {
            appendIndent(name);
            sb.append("null").append('\t');
            return this;
        }
        return appendArray(c.toArray(), name);
    }

    /**
     * Only List among collections is matched here. A Set or other non-List type falls through to
     * EncodeException, as does any other unsupported class. A null object prints "null" with
     * neither indent nor name.
     */
    public <T> StructDisplayer appendObject(T object, String name) {
        if (object == null) {
            sb.append("null").append('\n');
        } else if (object instanceof Byte) {
            appendByte(((Byte) object).byteValue(), name);
        } else if (object instanceof Boolean) {
            appendBoolean(((Boolean) object).booleanValue(), name);
        } else if (object instanceof Short) {
            appendShort(((Short) object).shortValue(), name);
        } else if (object instanceof Integer) {
            appendInt(((Integer) object).intValue(), name);
        } else if (object instanceof Long) {
            appendLong(((Long) object).longValue(), name);
        } else if (object instanceof Float) {
            appendFloat(((Float) object).floatValue(), name);
        } else if (object instanceof Double) {
            appendDouble(((Double) object).doubleValue(), name);
        } else if (object instanceof String) {
            appendString((String) object, name);
        } else if (object instanceof Map) {
            appendMap((Map<?, ?>) object, name);
        } else if (object instanceof List) {
            appendCollection((List<?>) object, name);
        } else if (object instanceof Struct) {
            appendStruct((Struct) object, name);
        } else if (object instanceof byte[]) {
            appendBytes((byte[]) object, name);
        } else if (object instanceof boolean[]) {
            appendBooleans((boolean[]) object, name);
        } else if (object instanceof short[]) {
            appendShorts((short[]) object, name);
        } else if (object instanceof int[]) {
            appendInts((int[]) object, name);
        } else if (object instanceof long[]) {
            appendLongs((long[]) object, name);
        } else if (object instanceof float[]) {
            appendFloats((float[]) object, name);
        } else if (object instanceof double[]) {
            appendDoubles((double[]) object, name);
        } else if (object.getClass().isArray()) {
            appendArray((Object[]) object, name);
        } else {
            throw new EncodeException("write object error: unsupport type.");
        }
        return this;
    }

    /**
     * The opening brace carries the name at the current depth. The struct's display writes its
     * fields at indent+1, and the closing brace returns to the current depth.
     */
    public StructDisplayer appendStruct(Struct s, String name) {
        appendChar('{', name);
        if (s == null) {
            sb.append('\t').append("null");
        } else {
            s.display(sb, indent + 1);
        }

        appendChar('}', null);
        return this;
    }
}
