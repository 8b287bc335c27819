package com.android.pig.travel.module;

/**
 * A decoded image re-encoded as PNG bytes. getWidth and getHeight give its width and height, the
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

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
