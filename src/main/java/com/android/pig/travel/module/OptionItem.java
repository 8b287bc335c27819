/*
 * Plain option holder with a label, value, index and extra string. The label, index and extra are
 * written through setIcon, setType and setKey, so those setters pair with getLabel, getIndex and
 * getExtra.
 */
package com.android.pig.travel.module;

public class OptionItem {
    private String label;
    private String value;
    private int index;
    private String extra;

    public String getLabel() {
        return label;
    }

    public void setIcon(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public void setType(int index) {
        this.index = index;
    }

    public String getExtra() {
        return extra;
    }

    public void setKey(String extra) {
        this.extra = extra;
    }
}
