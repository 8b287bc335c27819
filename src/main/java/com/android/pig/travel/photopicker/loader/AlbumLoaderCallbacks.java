/*
 * Runs a MediaStore image query for one album through the activity's support LoaderManager and
 * passes the resulting cursor to a listener. attach must come first; it stores a weak activity
 * reference, the loader manager and the listener. loadAlbum then restarts the album loader with
 * the album in a bundle, onCreateLoader builds the query, and finished or reset cursors are
 * forwarded. detach destroys the loader and drops the listener.
 */
package com.android.pig.travel.photopicker.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.android.pig.travel.photopicker.Album;

import java.lang.ref.WeakReference;

/**
 * Description : 获取图片目录信息的Callbacks实现
 */
public class AlbumLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    /**
     * The weak reference keeps a pending loader from holding a finished activity alive; each
     * callback returns early once it is cleared.
     */
    private WeakReference<Context> contextRef;
    private OnAlbumCursorListener callback;
    private LoaderManager loaderManager;

    public interface OnAlbumCursorListener {
        void onCursorLoaded(Cursor cursor);

        void onCursorReset();
    }

    public AlbumLoaderCallbacks() {

    }

    @Override
    public void onLoaderReset(Loader loader) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        callback.onCursorReset();
    }

    @Override
    public void onLoadFinished(Loader loader, Object cursor) {
        deliverCursor(loader, (Cursor) cursor);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        // The album travels as a Serializable under "args_album", and a null album yields no
        // loader.
        Album album = (Album) args.getSerializable("args_album");
        return album == null ? null : MediaCursorLoader.forAlbum(context, album);
    }

    public void deliverCursor(Loader<Cursor> loader, Cursor cursor) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        callback.onCursorLoaded(cursor);
    }

    public void detach() {
        loaderManager.destroyLoader(MediaCursorLoader.LOADER_ALBUM_ID);
        callback = null;
    }

    public void attach(@NonNull FragmentActivity activity, @NonNull OnAlbumCursorListener callback) {
        this.contextRef = new WeakReference<>(activity);
        this.loaderManager = activity.getSupportLoaderManager();
        this.callback = callback;
    }

    public void loadAlbum(@Nullable Album album) {
        Bundle args = new Bundle();
        args.putSerializable("args_album", album);
        // restartLoader discards any earlier query under this id, so switching albums replaces the
        // previous cursor.
        loaderManager.restartLoader(MediaCursorLoader.LOADER_ALBUM_ID, args, this);
    }
}
