/*
 * Queries the external files table for image rows of nonzero size, newest taken first, returning
 * the bucket id, bucket name and path columns that fromCursor reads.
 */
package com.android.pig.travel.photopicker.loader;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;

/**
 * Description : 提供所有图片及其目录的Loader, Album.fromCursor 从中统计出各个相册
 */
public class PhotoCursorLoader extends CursorLoader {
    private static final Uri filesUri = MediaStore.Files.getContentUri("external");
    private static final String[] projection = new String[] { "_id", "bucket_id", "bucket_display_name", "_data" };

    public PhotoCursorLoader(Context ctx) {
        super(ctx, filesUri, projection, "media_type=? AND _size>0",
                new String[] { String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) },
                MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
    }

    /**
     * With this left empty, a media change triggers no reload, so new photos appear only once the
     * loader is restarted or recreated.
     */
    @Override
    public void onContentChanged() {
        // 禁用数据变化监听
    }
}
