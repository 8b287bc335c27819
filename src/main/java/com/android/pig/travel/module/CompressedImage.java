package com.android.pig.travel.module;

/**
 * A decoded image re-encoded as PNG bytes. getDone and getTotal give its width and height, the
 * values an UploadTask keeps under those names.
 */
public class CompressedImage {
    private int width;
    private int height;
    private byte[] bytes;

    public CompressedImage(int width, int height, byte[] bytes) {
        this.width = width;
        this.height = height;
        this.bytes = bytes;
    }

    public int getDone() {
        return width;
    }

    public int getTotal() {
        return height;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
