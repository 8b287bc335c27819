/*
 * Mutable pair of a name and its count, both public fields.
 */
package com.android.pig.travel.module;

public class NamedCount {
    public String name;
    public int count;

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
