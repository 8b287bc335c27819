/*
 * Upload to the app-private bucket, keyed private/u_45/12345/ plus a random UUID and the extension
 * for tag 12345; needsCompression is not overridden.
 */
package com.android.pig.travel.upload;

import java.util.UUID;

public class PrivateDefaultUpload extends UploadTask {

    public PrivateDefaultUpload(String localPath, long tag) {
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
}
