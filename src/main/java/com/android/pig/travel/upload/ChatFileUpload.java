/*
 * Chat file upload to app-file; tag 12345 gives chat_file/u_45/12345/ plus a random UUID and the
 * extension, and needsCompression is not overridden.
 */
package com.android.pig.travel.upload;

import java.util.UUID;

public class ChatFileUpload extends UploadTask {

    public ChatFileUpload(String localPath, long tag) {
        super(localPath, tag);
    }

    @Override
    protected String buildKey() {
        return "chat_file/u_" + (tag % 100) + "/" + tag + "/" + UUID.randomUUID().toString() + extension;
    }

    @Override
    protected String defaultBucket() {
        return "app-file";
    }
}
