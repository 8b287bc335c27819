/*
 * Builds a developer screen of tappable rows, each running one test action: API requests, camera
 * and gallery intents, switching the HTTP base URL, posting a notification, deleting app files,
 * querying or logging out of the TIM session, logging in with a fixed user, and recording and
 * playing back audio. The rows are created once in onInitView and appended to one content layout
 * in the order they are built. A display-only row shows the install channel read from the
 * application meta-data. The recorder and player are fields shared by the audio rows, and
 * onDestroy releases them. The HomeDataView callbacks do nothing, and onActivityResult acts only
 * on request code 170, by toasting three string extras.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pig.travel.contract.BaseHttpTask;
import com.android.pig.travel.manager.NotificationCardManager;
import com.android.pig.travel.manager.im.ImLoginHelper;
import com.android.pig.travel.request.CouponListRequester;
import com.android.pig.travel.request.HomeDataLoader;
import com.android.pig.travel.callback.HomeDataView;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.DateUtil;
import com.android.pig.travel.util.FileUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.DebugView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.HomeData;
import com.squareup.wire.Message;
import com.tencent.TIMManager;
import com.tencent.TIMUser;

import java.io.File;
import java.io.IOException;

/**
 * DEBUG 存放接口调试,布局调试等功能
 */
public class DebugActivity extends BaseActivity implements HomeDataView {
    /**
     * Container that receives every debug row, in the order addDebugViews adds them.
     */
    LinearLayout contentLayout;

    /**
     * Shared by the start and stop rows; it holds a recorder from a successful prepare until the
     * stop row or onDestroy releases it and sets it to null.
     */
    MediaRecorder recorder;

    /**
     * Replaced on each play tap after the previous player is released; onDestroy releases the last
     * one.
     */
    MediaPlayer player;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The layout must be set before findViewById can find debug_content.
        setContentView(R.layout.activity_debug);
        contentLayout = (LinearLayout) findViewById(R.id.debug_content);
        addDebugViews();
    }

    private void addDebugViews() {
        TextView tv = new TextView(context);
        // The nested big tags make the second word render larger than the first, which checks how
        // the HTML spans are drawn.
        tv.setText(Html.fromHtml("test<big><big>ere</big></big>"));
        contentLayout.addView(tv);

        DebugView coupon = new DebugView(context, "测试首页数据", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the coupon list request on the shared requester instance; the row itself
                // shows nothing.
                CouponListRequester.getInstance().requestCouponList();
            }
        });
        contentLayout.addView(coupon);

        DebugView homeView = new DebugView(context, "测试首页数据", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new HomeDataLoader and starts a load.
                new HomeDataLoader().loadHomeData();
            }
        });
        contentLayout.addView(homeView);

        DebugView imgCapture = new DebugView(context, "打开系统相机", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // onActivityResult has no branch for request codes 1 or 2, so nothing here reacts
                // to the camera or gallery result.
                startActivityForResult(intent, 1);
            }
        });
        contentLayout.addView(imgCapture);

        DebugView imgPicker = new DebugView(context, "打开系统图库", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 2);
            }
        });
        contentLayout.addView(imgPicker);

        DebugView switchReleaseView = new DebugView(context, "切换为正式环境", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Points requests that BaseHttpTask makes after this tap at a fixed production
                // address.
                BaseHttpTask.setBaseUrl("http://api.prod.example/travel-api");
            }
        });

        contentLayout.addView(switchReleaseView);

        DebugView switchTestView = new DebugView(context, "切换为测试环境", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes the base URL for BaseHttpTask requests made after this tap; the test
                // server is the one the app's server URL setting names.
                BaseHttpTask.setBaseUrl(AppHelper.getAppConfig().getServerUrl());
            }
        });
        contentLayout.addView(switchTestView);

        DebugView showNotification = new DebugView(context, "展示消息通知", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap appends the counter to the content and then increments it, so the first
                // notification reads "内容0" and the next "内容1"; each one is stamped with the
                // current time and carries the inner chat route.
                NotificationCardManager.getInstance().showNotification(
                        "测试", "内容" + messageCounter++,
                        DateUtil.currentMillis(), UriRouter.buildInnerUrl("chat")
                );
            }
        });
        contentLayout.addView(showNotification);

        DebugView clearCache = new DebugView(context, "删除缓存数据", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the whole directory that FileUtil.getAppDir returns.
                FileUtil.deleteFile(FileUtil.getAppDir());
            }
        });
        contentLayout.addView(clearCache);

        DebugView getIMSession = new DebugView(context, "获取会话信息", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the conversation count that TIMManager reports at the moment of the tap.
                ToastUtil.showToastOnUi("会话个数|" + TIMManager.getInstance().getConversationCount());
            }
        });
        contentLayout.addView(getIMSession);

        DebugView logout = new DebugView(context, "注销会话", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TIMManager.getInstance().logout();
            }
        });
        contentLayout.addView(logout);

        // Reading the meta-data is wrapped in a try, so a missing package or a null metaData only
        // prints a stack trace and the channel row is skipped.
        try {
            ApplicationInfo appInfo = AppHelper.getApplication().getPackageManager()
                    .getApplicationInfo(AppHelper.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = appInfo.metaData.get("InstallChannel");
            // The row gets no click listener; it only displays the channel value.
            DebugView displayChannel = new DebugView(context, "InstallChannel：" + channel, null);
            contentLayout.addView(displayChannel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DebugView text = new DebugView(context, "测试文件上传", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs into TIM with the fixed identifier "105" and reports the outcome through
                // ImLoginHelper.loginCallback.
                TIMUser timUser = new TIMUser();
                timUser.setAccountType(String.valueOf("YOUR_ACCOUNT_TYPE"));
                timUser.setAppIdAt3rd(String.valueOf("YOUR_SDK_APP_ID"));
                timUser.setIdentifier("105");
                TIMManager.getInstance().login(0, timUser, "YOUR_USER_SIG", ImLoginHelper.loginCallback);
            }
        });
        contentLayout.addView(text);

        // The recording path is computed once and captured by all three audio rows, so they all
        // read and write the same file.
        final String audioPath = new File(FileUtil.getCacheDir(), "ava_test").getPath();
        try {
            // The file is created in advance; a failure only prints a stack trace, and the audio
            // rows are still added.
            FileUtil.createFileOrDir(new File(audioPath), false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DebugView audioStart = new DebugView(context, "开始录音", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The audio work is posted to the main thread, so start, stop and play run on one
                // thread in the order they are tapped.
                AppHelper.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any earlier recorder is released before a new one replaces it in the
                        // shared field.
                        if (recorder != null) {
                            recorder.release();
                        }
                        recorder = new MediaRecorder();    //创建MediaRecorder
                        recorder.setAudioSource(1);  //设置音频源与录制的格式
                        recorder.setOutputFormat(1);
                        recorder.setOutputFile(audioPath);    //指定输出文件
                        recorder.setAudioEncoder(1); //指定音频编码方式
                        try {
                            recorder.prepare();    //准备录制
                        } catch (IOException e) {
                            Log.e(tag, "prepare() failed");
                            recorder.release();
                            recorder = null;
                            return;
                        }
                        recorder.start();   //开始录制
                    }
                });

            }
        });
        contentLayout.addView(audioStart);

        DebugView audioEnd = new DebugView(context, "结束录音", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing to stop if no recording was prepared or it was already stopped.
                        if (recorder == null) {
                            return;
                        }
                        recorder.stop();
                        recorder.release();
                        // Clearing the field lets the next stop tap and onDestroy skip this
                        // recorder.
                        recorder = null;
                    }
                });

            }
        });
        contentLayout.addView(audioEnd);

        DebugView audioPlay = new DebugView(context, "听录音", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (player != null) {
                                player.release();
                            }
                            // A fresh player on each tap reads whatever was last written to
                            // audioPath.
                            player = new MediaPlayer();
                            player.setDataSource(audioPath);
                            player.prepare();
                            player.start();
                        } catch (IOException e) {
                            // Only an IOException from setting the source or preparing is caught,
                            // and it is logged.
                            Log.e(tag, "播放失败");
                        }
                    }
                });

            }
        });
        contentLayout.addView(audioPlay);

    }

    /**
     * The three HomeDataView methods are empty, so this screen takes no action on home data
     * events.
     */
    @Override
    public void onLoaded(HomeData response) {

    }

    @Override
    public void onResponse(Cmd cmd, Message response) {

    }

    @Override
    public void onError(int errorCode, String errorMessage) {

    }


    @Override
    protected void onDestroy() {
        // Releases the audio objects if the activity goes away during recording or playback;
        // setting them to null matches the null checks in the audio rows.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /**
     * Static, so the count carries over between instances of this activity in the same process.
     */
    public static int messageCounter = 0;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reads pay_result, error_msg and extra_msg from the returned extras and toasts them
        // joined with "|", for example "result|a|b|c".
        if (requestCode == 170) {
            String msg = data.getExtras().getString("pay_result");
            String errorMsg = data.getExtras().getString("error_msg");    //失败原因
            String extraMsg = data.getExtras().getString("extra_msg");	  //扩展信息
            ToastUtil.showToast(context, "result|" + msg + "|" + errorMsg + "|" + extraMsg);
        }
    }

}
