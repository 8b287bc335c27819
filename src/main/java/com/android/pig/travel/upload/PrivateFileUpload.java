/*
 * Uncompressed upload to app-private, so the uploader sends the file from its local path; tag
 * 12345 gives private/u_45/12345/ followed by a random UUID and the extension.
 */
package com.android.pig.travel.upload;

import java.util.UUID;

public class PrivateFileUpload extends UploadTask {

    public PrivateFileUpload(String localPath, long tag) {
        super(localPath, tag);
    }

    @Override
    protected String buildKey() {
        return "private/u_" + (tag % 100) + "/" + tag + "/" + UUID.randomUUID().toString() + extension;
    }

    @Override
    protected String defaultBucket() {
        return "app-private";
    }

    @Override
    public boolean needsCompression() {
        return false;
    }

}
