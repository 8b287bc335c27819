/*
 * Shows a file received in chat and lets the user download it to the device and open it.
 * onInitView reads the file URL and name from the intent and maps the name to a local File in the
 * chat file folder; updateView then labels the one button by whether that file exists. A click
 * either opens the file through an ACTION_VIEW intent or starts a FileDownloader, whose finish and
 * failure callbacks return to the UI thread through onDownloadEnd. The downloader field is set
 * only while a download runs, and onDestroy cancels it.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.android.pig.travel.manager.FileDownloader;
import com.android.pig.travel.upload.listener.ProgressListener;
import com.android.pig.travel.util.FileUtil;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;

import java.io.File;

/**
 * Shows the file of a chat file card ("file_url", "file_name"): its name and size, and a button
 * that downloads it into the chat file folder, then opens it with another app.
 */
public class FilePreviewActivity extends ToolbarActivity implements View.OnClickListener {
    private String fileUrl;
    private File file;
    private TextView sizeView;
    private TextView openButton;
    /**
     * Non-null only between download() and onDownloadEnd; it blocks a second download and tells
     * onDestroy what to cancel.
     */
    private FileDownloader downloader;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_file_preview;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        fileUrl = getStringExtra("file_url");
        String fileName = getStringExtra("file_name");
        setToolbarTitle(fileName);
        // The sender keeps a copy of each sent file under its name in the chat file folder.
        file = new File(FileUtil.getChatFileDir(), new File(fileName).getName());
        ((TextView) findViewById(R.id.file_preview_name)).setText(fileName);
        sizeView = (TextView) findViewById(R.id.file_preview_size);
        openButton = (TextView) findViewById(R.id.file_preview_btn);
        openButton.setOnClickListener(this);
        // The size text and button label depend only on whether the local file exists, so this
        // runs again after every finished or failed download.
        updateView();
    }

    private void updateView() {
        if (file.exists()) {
            sizeView.setText(FileUtil.formatFileSize(this, file.length()));
            openButton.setText("打开文件");
        } else {
            sizeView.setText("");
            openButton.setText("下载文件");
        }
    }

    @Override
    public void onClick(View view) {
        if (file.exists()) {
            openFile();
        } else if (downloader == null) {
            download();
        }
    }

    private void download() {
        showLoadingDialogWithMessage("文件下载中...");
        downloader = new FileDownloader(fileUrl, file.getParent(), file.getName());
        downloader.setListener(new ProgressListener() {
            @Override
            public void onFinished() {
                onDownloadEnd(true);
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {
            }

            @Override
            public void onFailed() {
                // A broken download leaves a partial file, which would count as downloaded.
                file.delete();
                onDownloadEnd(false);
            }

            @Override
            public void onCanceled() {
                // Unlike onFailed, this does not reach onDownloadEnd, so the dialog, button and
                // downloader field are left as they are; the partial file is still removed.
                file.delete();
            }
        });
        downloader.start();
    }

    private void onDownloadEnd(final boolean success) {
        // The field reset and the view changes are posted to the UI thread, since they touch views
        // from inside a download callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloader = null;
                hideLoadingDialog();
                updateView();
                if (!success) {
                    ToastUtil.showToast(FilePreviewActivity.this, "文件下载失败");
                }
            }
        });
    }

    private void openFile() {
        String name = file.getName();
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                name.substring(name.lastIndexOf(".") + 1).toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mimeType != null ? mimeType : "*/*");
        // startActivity throws when no installed app handles the intent, and this shows a toast
        // instead of crashing.
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast(this, "没有可以打开此文件的应用");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloader != null) {
            downloader.cancel();
        }
    }
}
