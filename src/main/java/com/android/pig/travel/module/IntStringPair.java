/*
 * Pair of an int code and a message string, both set only in the constructor.
 */
package com.android.pig.travel.module;

public class IntStringPair {
    private int code;
    private String message;
    public IntStringPair(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
