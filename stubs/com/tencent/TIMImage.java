// Stand-in for the Tencent IM SDK (not served by any registry): a small in-memory IM.
package com.tencent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * One size of an image message, held by its URL (http or file). The bytes are fetched from that
 * URL on a background thread; results reach the callback on the main thread.
 */
public class TIMImage {
    private final TIMImageType type;
    private final String url;
    private final long width;
    private final long height;

    public TIMImage(TIMImageType type, String url, long width, long height) {
        this.type = type;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    /**
     * Saves the image to path.
     */
    public void getImage(final String path, final TIMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] data = fetch();
                    OutputStream out = new FileOutputStream(new File(path));
                    try {
                        out.write(data);
                    } finally {
                        out.close();
                    }
                    TIMManager.postSuccess(callback);
                } catch (IOException e) {
                    TIMManager.postError(callback, TIMManager.ERR_IO, String.valueOf(e.getMessage()));
                }
            }
        }).start();
    }

    public void getImage(final TIMValueCallBack<byte[]> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    TIMManager.postValue(callback, fetch());
                } catch (IOException e) {
                    TIMManager.postError(callback, TIMManager.ERR_IO, String.valueOf(e.getMessage()));
                }
            }
        }).start();
    }

    private byte[] fetch() throws IOException {
        InputStream in = new URL(url).openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
