/*
 * Starts DownloadService with an intent carrying the URL; empty or null URLs are ignored.
 */
package com.android.pig.travel.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.pig.travel.service.DownloadService;

/**
 * Description: 文件下载功能
 */
public class DownloadHelper {

    public static void startDownload(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent downloadService = new Intent(context, DownloadService.class);
            // The URL travels under the download_url extra key, which the service must read.
            downloadService.putExtra("download_url", url);
            context.startService(downloadService);
        }
    }
}
