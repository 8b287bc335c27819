/*
 * Lets the user choose local files and send them to a chat peer. After setup, a delayed
 * main-thread task starts an AsyncTask that scans storage and fills an expandable list. Selections
 * update a size tip and the send button. Sending uploads every chosen file and copies each into
 * the chat file directory. Only when all uploads succeed does it send one custom file-card message
 * per file and finish. The peer and conversation type come from the launching intent and are used
 * only when sending.
 */
package com.android.pig.travel.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.pig.travel.adapter.ExpandableFileAdapter;
import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.module.ErrorInfo;
import com.android.pig.travel.module.FileItem;
import com.android.pig.travel.upload.BaseUploader;
import com.android.pig.travel.upload.UploadTask;
import com.android.pig.travel.upload.UploadTaskFactory;
import com.android.pig.travel.upload.UploaderFactory;
import com.android.pig.travel.upload.listener.UploadListener;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.FileUtil;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.util.MessageUtil;
import com.android.pig.travel.util.PermissionUtil;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectFileActivity extends ToolbarActivity implements View.OnClickListener {
    private TextView chooseTipsView;
    private ExpandableListView fileListView;
    private TextView sendButton;
    private String peerUin;
    private TIMConversationType conversationType;
    private ExpandableFileAdapter fileAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_file;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        peerUin = getStringExtra("uin");
        // Holds the conversation_type extra, or -1 when it is absent; ImManager maps the number to
        // a TIMConversationType.
        int uin = getIntent().getIntExtra("conversation_type", -1);
        conversationType = ImManager.getInstance().getConversationType(uin);
        initViews();
        // Starts the scan 100 ms after initialisation, from the main thread.
        AppHelper.postToMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                scanLocalFiles();
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        chooseTipsView = (TextView) findViewById(R.id.activity_select_file_choose_tips);
        sendButton = (TextView) findViewById(R.id.activity_select_file_send_btn);
        sendButton.setOnClickListener(this);
        fileListView = (ExpandableListView) findViewById(R.id.activity_select_file_list);
        fileListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The adapter stays null until a scan returns files, so clicks before then change
                // no selection.
                if (fileAdapter != null) {
                    fileAdapter.toggleSelection(groupPosition, childPosition);
                }
                updateChooseTips();
                updateSendButton();
                // Returning true consumes the click, so the list does no default child handling.
                return true;
            }
        });
    }

    private void scanLocalFiles() {
        // Without storage permission the scan never starts, and the list and adapter stay empty.
        if (!PermissionUtil.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {//读写
            ToastUtil.showToastOnUi("请在系统设置中打开储存权限");
            return;
        }
        //扫描本地所有文件
        new AsyncTask<Void, Integer, Map<String, List<FileItem>>>() {
            @Override
            protected void onPreExecute() {
                showLoadingDialogWithMessage("扫描文件中...");
            }

            @Override
            protected Map<String, List<FileItem>> doInBackground(Void... params) {
                // Runs on a background thread, so the file walk does not block the UI.
                return scanFiles(params);
            }

            @Override
            protected void onPostExecute(Map<String, List<FileItem>> content) {
                // Runs on the main thread, where the dialog and the list can be changed.
                showScanResult(content);
            }

            /**
             * 扫描本地文件
             */
            protected Map<String, List<FileItem>> scanFiles(Void... params) {
                Map<String, List<FileItem>> files = FileUtil.getFilesByType(SelectFileActivity.this);
                return files;
            }

            /**
             * 显示扫描结果
             */
            protected void showScanResult(Map<String, List<FileItem>> result) {
                hideLoadingDialog();
                // When the scan returns null or an empty map, an error is shown and fileAdapter
                // stays null.
                if (result != null && result.size() > 0) {
                    fileAdapter = new ExpandableFileAdapter(SelectFileActivity.this, result);
                    fileListView.setAdapter(fileAdapter);
                } else {
                    showError(ErrorInfo.noDocumentFound);
                }
            }


        }.execute();
    }

    /**
     * 更新选择文件提示，显示文件大小
     */
    private void updateChooseTips() {
        if (fileAdapter != null) {
            // The selected byte total is formatted, then inserted into the tip string.
            long selectSize = fileAdapter.getSelectedSize();
            String formattedSize = FileUtil.formatFileSize(this, selectSize);
            chooseTipsView.setText(getString(R.string.choose_file_tip_text_enable, formattedSize));
        }
    }

    /**
     * 更新发送按钮，显示文件数量
     */
    private void updateSendButton() {
        if (fileAdapter != null) {
            int fileCount = fileAdapter.getSelectedCount();
            String sendText;
            // With no files selected, the button is disabled and shows the plain label; with three
            // selected, it is enabled and the count 3 is formatted into the label.
            if (fileCount <= 0) {
                sendButton.setEnabled(false);
                sendText = getString(R.string.choose_file_send_btn_text_normal);//发送
            } else {
                sendButton.setEnabled(true);
                sendText = getString(R.string.choose_file_send_btn_text_enable, fileCount);//发送（4）
            }
            sendButton.setText(sendText);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_select_file_send_btn:
                sendSelectedFiles();
                break;
            default:
                break;
        }
    }

    /**
     * 发送被选中的文件消息
     */
    private void sendSelectedFiles() {
        // Nothing is uploaded when no file is selected.
        final List<FileItem> selected = fileAdapter.getSelectedFiles();
        if (selected == null || selected.size() == 0) {
            return;
        }
        //上传所有文件
        final List<UploadTask> uploadTasks = new ArrayList<>();
        BaseUploader uploader = UploaderFactory.create();
        uploader.setListener(new UploadListener() {
            @Override
            public void onProgress(UploadTask task, int progress, int total) {
            }

            @Override
            public void onSuccess(UploadTask task) {
                uploadTasks.add(task);
                // Messages go out only when the successful uploads collected since the last
                // failure equal the number selected. Uploads can finish in any order, so files are
                // matched to tasks by path later.
                if (uploadTasks.size() == selected.size()) {
                    hideLoadingDialog();
                    sendFileMessages(selected, uploadTasks);
                }
            }

            @Override
            public void onFailure(UploadTask task, String msg) {
                // No upload is cancelled here; others still running keep reporting to the same
                // listener.
                hideLoadingDialog();
                ToastUtil.showToast(SelectFileActivity.this, "文件发送失败");
                uploadTasks.clear();
            }
        });
        for (FileItem file : selected) {
            // The loading dialog is shown again for each file, with the same message.
            showLoadingDialogWithMessage("文件发送中...");
            // Each upload and its local copy start together; the copy does not wait for the upload
            // result.
            uploader.upload(UploadTaskFactory.createChatFile(file.getPath()));
            //复制文件进入目标文件夹
            FileUtil.copyFileAsync(file.getPath(), FileUtil.getChatFileDir() + "/" + file.getFileName());
        }
    }

    /**
     * 发送文件消息，自定义消息
     */
    public void sendFileMessages(List<FileItem> selectedFiles, List<UploadTask> task) {
        // For each selected file, the tasks are searched for the one with the same local path. For
        // example, if uploads finished in the order B then A, file A still finds its task at index
        // 1. A file with no matching task sends no message.
        if (selectedFiles != null && selectedFiles.size() > 0) {
            for (FileItem selected : selectedFiles) {
                for (UploadTask task1 : task) {
                    // Each file takes the uploaded task of its own path.
                    if (selected.getPath().equals(task1.getLocalPath())) {
                        // The card holds the uploaded URL, the file name and the formatted size.
                        String content = MessageUtil.buildFileCard(task1.getUrl(), selected.getFileName(), FileUtil.formatFileSize(this, selected.getSize()));
                        Logger.debug(tag, "msg=" + content);
                        // Sent as a custom element, with its type passed as an ordinal and the
                        // file name as the description.
                        ImManager.getInstance().sendMessageByType(peerUin, conversationType, selected.getFileName(), TIMElemType.Custom.ordinal(), content);
                        break;
                    }
                }
            }
            // The activity closes only after a non-empty list has been sent.
            finish();
        }
    }
}
