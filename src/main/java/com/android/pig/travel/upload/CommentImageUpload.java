/*
 * Compressed comment image upload to app-file, where the caller's folder adds an extra key
 * segment; tag 12345 with folder f gives comment_img/u_45/12345/f/ followed by a random UUID and
 * the extension.
 */
package com.android.pig.travel.upload;

import java.util.UUID;

public class CommentImageUpload extends UploadTask {
    private String folder;

    public CommentImageUpload(String localPath, long tag, String folder) {
        super(localPath, tag);
        this.folder = folder;
    }

    @Override
    protected String buildKey() {
        return "comment_img/u_" + (tag % 100) + "/" + (tag) + "/" + folder + "/" + UUID.randomUUID().toString() + extension;
    }

    @Override
    protected String defaultBucket() {
        return "app-file";
    }

    @Override
    public boolean needsCompression() {
        return true;
    }
}
