/*
 * Task whose key lives under "receiver/", sharded twice by tag % 100 and made unique by a random
 * UUID plus the extension, stored in "tourapp-file" and compressed before upload.
 */
package com.android.pig.travel.upload;

import java.util.UUID;

public class ReceiverUploadTask extends UploadTask {


    public ReceiverUploadTask(String path, long userId) {
        super(path, userId);
    }

    @Override
    protected String buildKey() {
        return "receiver/u_" + tag % 100 + "/" + tag % 100 + "/" + UUID.randomUUID().toString() + extension;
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
