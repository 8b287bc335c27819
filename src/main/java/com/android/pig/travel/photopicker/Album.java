/*
 * Turns a cursor of image rows into the picker's album list. fromCursor walks the rows once,
 * keeping one Album per bucket id in the order buckets are first met and counting every row toward
 * a leading all-photos entry. photoCount is the only mutable field, bumped in place during that
 * walk.
 */
package com.android.pig.travel.photopicker;

import android.database.Cursor;
import android.provider.MediaStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description : 相册(图片目录)实体类; bucketId 为 null 的是包含所有照片的相册
 */
public class Album implements Serializable {

    private static final String ALL_NAME = "所有照片";

    private final String bucketId;
    private final String name;
    private final String coverPath;
    private int photoCount;

    public Album(String bucketId, String name, String coverPath, int photoCount) {
        this.bucketId = bucketId;
        this.name = name;
        this.coverPath = coverPath;
        this.photoCount = photoCount;
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public boolean isAll() {
        return bucketId == null;
    }

    /**
     * @param cursor 照片游标(PhotoCursorLoader), 最新的在前
     * @return 相册列表: 第一个是所有照片, 其后每个目录一个, 封面是目录中最新的照片
     */
    public static List<Album> fromCursor(Cursor cursor) {
        // LinkedHashMap keeps buckets in first-seen order, so with rows newest first, the bucket
        // holding the newest photo comes first.
        Map<String, Album> buckets = new LinkedHashMap<>();
        String allCover = null;
        int total = 0;
        if (cursor != null) {
            int idColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
            int nameColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
            int dataColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            // Rewinding to before the first row makes the loop read every row wherever the cursor
            // was left.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataColumn);
                String bucketId = cursor.getString(idColumn);
                if (allCover == null) {
                    allCover = path;
                }
                total++;
                Album album = buckets.get(bucketId);
                if (album == null) {
                    // A bucket's first row gives its name and cover and starts its count at 1;
                    // e.g. rows in buckets A, B, A give A with 2, B with 1, and an all-photos
                    // album of 3.
                    buckets.put(bucketId, new Album(bucketId, cursor.getString(nameColumn), path, 1));
                } else {
                    album.photoCount++;
                }
            }
        }
        List<Album> albums = new ArrayList<>();
        // Added even for a null or empty cursor, then with a null cover and a count of 0.
        albums.add(new Album(null, ALL_NAME, allCover, total));
        albums.addAll(buckets.values());
        return albums;
    }
}
