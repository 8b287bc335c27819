/*
 * Full-screen pager for one or more image URLs, passed as a single extra separated by ";",
 * starting at an optional index. Each page is a ProgressPhotoView, but only the starting page
 * loads at once; other pages load their URL when selected. Tapping a photo closes the viewer with
 * a fade. Long-pressing an http or https image offers to save it. Saving downloads it into the app
 * root folder and asks the media scanner to index the file.
 */
package com.android.pig.travel.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.pig.travel.adapter.ViewPagerAdapter;
import com.android.pig.travel.manager.FileDownloader;
import com.android.pig.travel.upload.listener.ProgressListener;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.FileUtil;
import com.android.pig.travel.util.PermissionUtil;
import com.android.pig.travel.view.ActionSheetDialog;
import com.android.pig.travel.view.ProgressPhotoView;
import com.android.pig.travel.view.TXViewPager;
import com.asdid.pdfig.tfdgel.R;
import com.tencent.TIMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewActivity extends BaseActivity {
    public static TIMImage sharedImage = null;

    @BindView(R.id.page_view)
    TXViewPager viewPager;
    @BindView(R.id.indicators)
    TextView indicators;

    ViewPagerAdapter pagerAdapter = null;
    List<View> pageViews = new ArrayList<>();

    String[] imageUrls = null;
    int currentIndex = 0;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_image_view);
        ButterKnife.bind(this);
        // Splitting the extra allows several images; for example "a;b;c" gives three pages.
        imageUrls = getStringExtra("key_image_url").split(";");
        if (imageUrls == null) {
            finish();
        }
        // A single image always starts at index 0, ignoring any index extra.
        if (imageUrls.length == 1) {
            currentIndex = 0;
        } else {
            currentIndex = getIntExtraOr("key_current_img_idx", 0);
        }
        // Every page view is built up front so pager indexes match imageUrls indexes, but only the
        // current page gets a URL here.
        for (int i = 0, n = imageUrls.length; i < n; i++) {
            ProgressPhotoView photoView = new ProgressPhotoView(this);
            photoView.setPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                    overridePendingTransition(R.anim.activity_in_alpha, R.anim.activity_out_alpha);
                }
            });

            // Copied to a final local so each long-press listener saves its own page's URL.
            final int position = i;
            photoView.setPhotoLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showSaveDialog(position);
                    return true;
                }
            });
            // Other pages stay empty until onPageSelected loads them, which keeps opening cheap
            // with many URLs.
            if (i == currentIndex) {
                photoView.setImageUrl(imageUrls[i]);
            }
            pageViews.add(photoView);
        }
        pagerAdapter = new ViewPagerAdapter(pageViews, null);
        viewPager.setPagerAdapter(pagerAdapter);
        viewPager.setCurrentPage(currentIndex);
        viewPager.setPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String imageUrl = imageUrls[position];
                ProgressPhotoView photoView = (ProgressPhotoView) pageViews.get(position);
                // Sets the URL again each time a page is selected, including pages already loaded.
                photoView.setImageUrl(imageUrl);

                //update indicators
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        updateIndicator(currentIndex);
    }

    private void updateIndicator(int index) {
        // With one image the counter is hidden. Otherwise the page number is shown one-based; for
        // example index 2 of 5 URLs formats as 3 and 5.
        if (imageUrls.length <= 1) {
            indicators.setVisibility(View.GONE);
        } else {
            indicators.setVisibility(View.VISIBLE);
            indicators.setText(getString(R.string.image_indicators_text, index + 1, imageUrls.length));
        }
    }

    /**
     * 显示保存图片的对话框
     */
    private void showSaveDialog(int pos) {
        final String url = imageUrls[pos];
        // Only remote URLs get the save option; long-pressing a local path does nothing.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            final ActionSheetDialog dialog = new ActionSheetDialog(this);
            dialog.addButton(R.string.save_photo, 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    saveImage(url);
                }
            });
            dialog.show();
        }
    }

    /**
     * 保存图片并通知媒体扫描
     */
    private void saveImage(String url) {
        // Without write storage permission it only shows a toast; no permission request is made
        // here.
        if (!PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ToastUtil.showToast(this, getString(R.string.agree_storage_permission_tips));
        } else {
            // The file name is the text after the last slash, so a URL ending in /img/a.jpg saves
            // as a.jpg.
            final String filename = url.substring(url.lastIndexOf("/") + 1);
            File rootDir = new File(FileUtil.getRootDir());
            final File img = new File(rootDir.getAbsolutePath(), filename);
            // A file with the same name already in the root folder counts as saved, so no download
            // starts.
            if (img.exists()) {
                ToastUtil.showToast(this, getString(R.string.photo_exist_in_phone));
            } else {
                //图片不存在则下载再刷新媒体库
                FileDownloader download = new FileDownloader(url, rootDir.getAbsolutePath(), filename);
                download.setListener(new ProgressListener() {
                    @Override
                    public void onFailed() {
                        // Download callbacks are posted to the UI thread before toasting.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToastOnUi(getString(R.string.save_photo_failed));
                            }
                        });
                    }

                    @Override
                    public void onCanceled() {

                    }

                    @Override
                    public void onFinished() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Scanning after the download finishes makes the new file appear
                                // in gallery apps.
                                scanMediaFile(img.getAbsolutePath());
                                ToastUtil.showToastOnUi(getString(R.string.save_photo_success));
                            }
                        });
                    }

                    @Override
                    public void onProgress(long current, long total) {

                    }
                });

                // The saving toast shows before start, since the finished or failed toast comes
                // later.
                ToastUtil.showToastOnUi(getString(R.string.saving_photo));
                download.start();
            }
        }
    }


    /**
     * 刷新媒体库
     */
    private void scanMediaFile(String imgPath) {
        Intent refresh = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        refresh.setData(Uri.fromFile(new File(imgPath)));
        // Asks the media scanner to index this one file through a broadcast.
        sendBroadcast(refresh);
    }
}
