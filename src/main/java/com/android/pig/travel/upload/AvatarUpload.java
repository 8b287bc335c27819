/*
 * Compressed avatar upload to the app-file bucket; for tag 12345 the key is avatar/u_45/12345/
 * followed by a random UUID and the extension.
 */
package com.android.pig.travel.upload;

import java.util.UUID;

public class AvatarUpload extends UploadTask {

    public AvatarUpload(String localPath, long tag) {
        super(localPath, tag);
    }

    @Override
    protected String buildKey() {
        return "avatar/u_" + (tag % 100) + "/" + tag + "/" + UUID.randomUUID().toString() + extension;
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
