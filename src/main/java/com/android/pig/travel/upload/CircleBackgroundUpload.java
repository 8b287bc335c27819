/*
 * Compressed circle background upload to app-file; tag 12345 gives the key circle_bg/u_45/45/
 * followed by a random UUID and the extension.
 */
package com.android.pig.travel.upload;

import java.util.UUID;

public class CircleBackgroundUpload extends UploadTask {

    public CircleBackgroundUpload(String localPath, long tag) {
        super(localPath, tag);
    }

    @Override
    protected String buildKey() {
        return "circle_bg/u_" + (tag % 100) + "/" + (tag % 100) + "/" + UUID.randomUUID().toString() + extension;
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
