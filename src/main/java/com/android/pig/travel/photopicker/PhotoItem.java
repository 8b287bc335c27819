/*
 * Serializable holder for one image file path, with a factory that builds the list from a
 * MediaStore cursor.
 */
package com.android.pig.travel.photopicker;

import android.database.Cursor;
import android.provider.MediaStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 数据实体类
 */
public class PhotoItem implements Serializable{
	private String path;
    
    public PhotoItem(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
	
	/**
	 * @param cursor 游标
	 * @return Photo列表
	 */
	public static List<PhotoItem> fromCursor(Cursor cursor){
		List<PhotoItem> photos = new ArrayList<PhotoItem>();
		// Reads from the cursor's current position to its end, taking the DATA column of each row;
		// an empty cursor gives an empty list.
		while(cursor.moveToNext()){
			photos.add(new PhotoItem(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))));
		}
		return photos;
	}
}
