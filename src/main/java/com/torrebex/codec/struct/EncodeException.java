package com.torrebex.codec.struct;

/**
 * Thrown when a value can't be written: a tag too large or a type the codec doesn't know.
 */
public class EncodeException extends RuntimeException {

    public EncodeException(String message) {
        super(message);
    }
}
