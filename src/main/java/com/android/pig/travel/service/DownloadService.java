/*
 * Downloads an APK through the system DownloadManager and opens it for installation once the
 * download succeeds. onCreate registers a download-complete receiver and fetches the
 * DownloadManager. onStartCommand reads the "download_url" extra, and startDownload enqueues the
 * request and stores its id in downloadId. The receiver compares each completion broadcast with
 * that id, checks the status row and opens the file before stopping the service. The receiver is
 * unregistered in onDestroy.
 */
package com.android.pig.travel.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public class DownloadService extends Service {

    private DownloadManager downloadManager;

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            // Completion broadcasts arrive for every download in the system, so any id other than
            // the one last enqueued here is ignored.
            if(id != downloadId){
                return;
            }
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId); // Filter the field by download id.
            final Cursor cursor = downloadManager.query(query);
            // The service stops itself only after a successful download; a failed status or an
            // empty cursor leaves it running.
            if(cursor.moveToFirst()){
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if(DownloadManager.STATUS_SUCCESSFUL == status){
                    String filePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    Uri fileUri = Uri.parse("file://" + filePath);
                    openApk(fileUri);
                    stopSelf();
                }
            }
            // The cursor is closed on every path through the method, whether or not a row was
            // found.
            cursor.close();
        }
    };
    private long downloadId;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The receiver is registered here, before any download is enqueued, so a completion cannot
        // be missed; onDestroy removes it.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system may redeliver a null intent; the URL then stays null and startDownload does
        // nothing.
        String url = intent != null ? intent.getStringExtra("download_url") : null;
        startDownload(url);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 启动下载APK
     */
    private void startDownload(String url) {
        if(!TextUtils.isEmpty(url)){
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType("application/vnd.android.package-archive");
            // Each new request overwrites downloadId, so only the most recent download is watched.
            downloadId = downloadManager.enqueue(request);
        }
    }

    /**
     * 打开APK程序代码
     */
    private void openApk(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required because the activity is started from a service context rather than
        // from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
    }
}
