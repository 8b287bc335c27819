/*
 * Loads the full photo list through the activity's support LoaderManager under loader id 1 and
 * forwards cursors to a listener, in the same way as the album callbacks. attach stores a weak
 * activity reference, the loader manager and the listener, and must come before load, which uses
 * initLoader and so reuses an existing loader. It also keeps an integer current selection that can
 * be restored from a saved state bundle.
 */
package com.android.pig.travel.photopicker.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import java.lang.ref.WeakReference;

/**
 * Description : 获取图片信息的Callbacks实现
 */
public class PhotoLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    /**
     * Restored from STATE_CURRENT_SELECTION; without a saved bundle it keeps its value, which
     * starts at zero.
     */
    private int currentSelection;
    public static final String STATE_CURRENT_SELECTION = "state_current_selection";
    private WeakReference<Context> contextRef;
    private OnCursorListener callback;
    private LoaderManager loaderManager;

    public interface OnCursorListener {
        void onAllPhotosLoaded(Cursor cursor);

        void onAllPhotosReset();
    }

    @Override
    public void onLoaderReset(Loader loader) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        callback.onAllPhotosReset();
    }

    @Override
    public void onLoadFinished(Loader loader, Object cursor) {
        deliverCursor(loader, (Cursor) cursor);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle b) {
        Context context = contextRef.get();
        // The id and bundle are ignored: a PhotoCursorLoader is built from the context whenever
        // the context is still alive.
        return context == null ? null : new PhotoCursorLoader(context);

    }

    public void deliverCursor(Loader<Cursor> loader, Cursor cursor) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        callback.onAllPhotosLoaded(cursor);
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentSelection = savedInstanceState.getInt(STATE_CURRENT_SELECTION);
        }
    }

    public void detach() {
        // Id 1 must match the id used in load.
        loaderManager.destroyLoader(1);
        callback = null;
    }

    public void attach(FragmentActivity activity, OnCursorListener callback) {
        this.contextRef = new WeakReference<>(activity);
        this.loaderManager = activity.getSupportLoaderManager();
        this.callback = callback;
    }

    public void load() {
        loaderManager.initLoader(1, null, this);
    }

    public int getCurrentSelection() {
        return currentSelection;
    }

    public void setCurrentSelection(int currentSelection) {
        this.currentSelection = currentSelection;
    }
}
