/*
 * Builds per-app storage folder paths. getDir picks a root, using the external storage directory
 * when FileUtil reports it writable and the application's cache directory otherwise, then appends
 * the package name and a subfolder chosen by type; getLogDir is the shortcut for the log folder.
 */
package com.android.pig.travel;

import android.os.Environment;

import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.FileUtil;

import java.io.File;

/**
 * 目录设置
 */
public final class CachePaths {

    /**
     * Always returns false, so any caller that branches on test mode takes the non-test path.
     */
    public static boolean isTestMode() {
        return false;
    }

    /**
     * ImageCache
     */
    private static final int IMAGE_CACHE = 0;
    /**
     * Data Cache
     */
    private static final int DATA_CACHE = 1;
    /**
     * Log Cache
     */
    private static final int LOG_CACHE = 2;

    /**
     * Get the log folder path
     */
    public static String getLogDir() {
        return getDir(LOG_CACHE);
    }

    /**
     * Type 0 gives <root>/<package>/img, 1 gives <root>/<package>/cache and 2 gives
     * <root>/<package>/log; any other value returns the bare root with no package folder. Only the
     * path string is built here, and no directory is created.
     */
    public static String getDir(int type) {
        String packageName = AppHelper.getPackageName();
        File outFile;

        if (FileUtil.isExternalStorageWritable()) {
            outFile = Environment.getExternalStorageDirectory();
        } else {
            outFile = AppHelper.getApplication().getCacheDir();
        }

        String dir;
        switch (type) {
            case IMAGE_CACHE:
                dir = outFile.getPath() + File.separator + packageName + File.separator + "img";
                break;
            case LOG_CACHE:
                dir = outFile.getPath() + File.separator + packageName + File.separator + "log";
                break;
            case DATA_CACHE:
                dir = outFile.getPath() + File.separator + packageName + File.separator + "cache";
                break;
            default:
                dir = outFile.getPath();
                break;
        }
        return dir;
    }
}
