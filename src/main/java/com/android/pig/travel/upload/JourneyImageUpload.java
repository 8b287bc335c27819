/*
 * Compressed journey image upload to app-file; tag 12345 gives the key journey_img/u_45/45/
 * followed by a random UUID and the extension.
 */
package com.android.pig.travel.upload;

import java.util.UUID;

public class JourneyImageUpload extends UploadTask {

    public JourneyImageUpload(String localPath, long tag) {
        super(localPath, tag);
    }

    @Override
    protected String buildKey() {
        return "journey_img/u_" + (tag % 100) + "/" + (tag % 100) + "/" + UUID.randomUUID().toString() + extension;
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
