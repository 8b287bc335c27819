/*
 * Background-image task keyed under "user-bg/": tag 12345 gives "user-bg/u_45/45/" plus a random
 * UUID and the extension. It is stored in "tourapp-file" and compressed before upload.
 */
package com.android.pig.travel.upload;

import java.util.UUID;

public class UserBackgroundUploadTask extends UploadTask {

    public UserBackgroundUploadTask(String localPath, long userId) {
        super(localPath, userId);
    }

    @Override
    protected String buildKey() {
        return "user-bg/u_" + tag % 100 + "/" + tag % 100 + "/" + UUID.randomUUID().toString() + extension;
    }

    @Override
    protected String defaultBucket() {
        return "tourapp-file";
    }

    @Override
    public boolean needsCompression() {
        return true;
    }
}
