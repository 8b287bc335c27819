/*
 * CursorLoader that queries the external MediaStore files table for images with a non-zero size,
 * newest by date taken first, either across all folders or within one album bucket.
 */
package com.android.pig.travel.photopicker.loader;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;

import com.android.pig.travel.photopicker.Album;

/**
 * Description : 提供图片Media数据的Loader
 */
public class MediaCursorLoader extends CursorLoader {
    private static final Uri filesUri = MediaStore.Files.getContentUri("external");
    private static final String[] projection = new String[] { "_id", "_display_name", "mime_type", "_size", "_data", "duration" };
    /**
     * Shared argument array for the all-albums query, holding only the image media type.
     */
    private static final String[] defaultSelectionArgs = new String[] { String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) };
    
    public static final int LOADER_ALBUM_ID = 2;

    private static String[] buildArgs(String bucketId) {
        return new String[] { String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), bucketId };
    }

    public MediaCursorLoader(Context ctx, String selection, String[] selectionArgs) {
        super(ctx, filesUri, projection, selection, selectionArgs, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
    }

    public static MediaCursorLoader forAlbum(Context ctx, Album album) {
        String selection;
        String[] selectionArgs;
        if (album.isAll()) {
            selection = "media_type=? AND _size>0";
            selectionArgs = defaultSelectionArgs;
        } else {
            // The two placeholders are filled in order by buildArgs: the media type first, then
            // the bucket id.
            selection = "media_type=? AND  bucket_id=? AND _size>0";
            selectionArgs = buildArgs(album.getBucketId());
        }
        return new MediaCursorLoader(ctx, selection, selectionArgs);
    }

    @Override
    public void onContentChanged() {
        // 禁用数据变化监听
    }
}
