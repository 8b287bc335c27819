/*
 * Describes one file to upload: the constructor takes the file name and extension from the local
 * path and keeps the second argument as tag, and prepare() asks the subclass for the key and
 * bucket. prepare must run before getKey or setBaseUrl, otherwise the key is null and the url ends
 * in "null". Width and height stay 0 unless an uploader sets them.
 */
package com.android.pig.travel.upload;

import android.text.TextUtils;

public abstract class UploadTask {

    private String fileName;
    private String localPath;
    protected long tag;
    private String bucket;
    private String key;
    private String url;
    protected String extension;
    private int width = 0;
    private int height = 0;
    private int type;


    public UploadTask(String localPath, long timestamp) {
        this.localPath = localPath;
        // Text after the last slash, so "a/b.jpg" gives "b.jpg"; a path with no slash is returned
        // whole.
        fileName = extractFileName(localPath);
        extension = extractExtension(localPath);
        this.tag = timestamp;
    }

    /**
     * Returns this so it can be chained; a second call builds a new key, which in the subclasses
     * shown gets a fresh UUID.
     */
    public UploadTask prepare(){
        key = buildKey();
        bucket = defaultBucket();
        return this;
    }

    public String getBucket() {
        return bucket;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public void setBaseUrl(String baseUrl) {
        // Plain concatenation with no separator added: base "b/" and key "k" give "b/k".
        url = baseUrl + key;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLocalPath() {
        return localPath;
    }

    protected abstract String buildKey();

    protected abstract String defaultBucket();

    private String extractFileName(String localPath) {
        return TextUtils.isEmpty(localPath) ? null : localPath.substring(localPath.lastIndexOf("/") + 1);
    }

    private String extractExtension(String localPath) {
        // Keeps the dot, so "b.jpg" gives ".jpg". Null or empty input gives null, and a file name
        // with no dot gives an empty string.
        if (TextUtils.isEmpty(localPath)) {
            return null;
        }
        int dot = localPath.lastIndexOf(".");
        // A dot only in a directory name does not count: in "a.b/c" the dot at 1 comes before the
        // slash at 3, giving "".
        return dot > localPath.lastIndexOf("/") ? localPath.substring(dot) : "";
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public boolean needsCompression(){
        return false;
    }
}
