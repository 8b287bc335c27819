package com.torrebex.codec.struct;

/**
 * A value that writes its own fields through a StructWriter and lists them through a
 * StructDisplayer.
 */
public abstract class Struct {

    public abstract void writeTo(StructWriter writer);

    public abstract void display(StringBuilder sb, int indent);
}
