/*
 * Compressed upload to app-private; tag 12345 gives the key private/u_45/12345/ followed by a
 * random UUID and the extension, as in the other private uploads.
 */
package com.android.pig.travel.upload;

import java.util.UUID;

public class PrivateReadUpload extends UploadTask {

    public PrivateReadUpload(String localPath, long tag) {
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
        return true;
    }

}
