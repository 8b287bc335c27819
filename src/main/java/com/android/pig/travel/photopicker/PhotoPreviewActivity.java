/*
 * Shows a swipeable pager of image paths passed in the launching intent, with a toolbar title
 * giving the current position and the total. The launch source, 2 from startFromFolder or 1 from
 * startFromSelected, decides what the right toolbar icon does. For source 2 it adds or removes the
 * current image in the shared SelectionManager. For source 1 it deletes the current image after a
 * confirm dialog, and the shortened list is returned under image_pick_url_array. A bottom commit
 * bar is shown only when the icon style chosen for the source is checkable.
 */
package com.android.pig.travel.photopicker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.activity.ToolbarActivity;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.EightPigViewPager;
import com.asdid.pdfig.tfdgel.R;

import java.util.ArrayList;

/**
 * 图片预览
 */
public class PhotoPreviewActivity extends ToolbarActivity {

    private EightPigViewPager viewPager;
    private PreviewPagerAdapter adapter;
    /**
     * 2 means launched by startFromFolder and 1 by startFromSelected. When the extra is absent, it
     * defaults to 2.
     */
    private int previewFrom;
    /**
     * Taken from the intent and shortened in place by deletions; it is the list returned to the
     * caller.
     */
    private ArrayList<String> paths;
    private int position; //默认第一张图位置
    private RelativeLayout bottomTabBar;

    /**
     * Size of paths at launch. On back, source 1 compares against it to tell whether anything was
     * deleted.
     */
    private int totalCount;
    private TextView commitButton;
    private IconStyle iconStyle;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        previewFrom = getIntent().getIntExtra("image_preview_from", 2);
        paths = getIntent().getStringArrayListExtra("image_preview_url_array");
        position = getIntent().getIntExtra("image_pre_url_position", 0);
        iconStyle = IconStyles.getStyle(previewFrom);
        // The intent must carry image_preview_url_array, because the list is used here without a
        // null check.
        totalCount = paths.size();
        initViews();
    }

    private void initViews() {
        viewPager = (EightPigViewPager) findViewById(R.id.photo_preview_viewpager);
        adapter = new PreviewPagerAdapter(this);
        viewPager.setAdapter(adapter);
        adapter.setPaths(paths);

        bottomTabBar = (RelativeLayout) findViewById(R.id.photo_preview_bottom_tab_bar);
        commitButton = (TextView) findViewById(R.id.photo_preview_commit_btn);
        if (iconStyle.isCheckable()) {
            bottomTabBar.setVisibility(View.VISIBLE);
            commitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Finishes with RESULT_OK and no data. The picker's request code 183 branch
                    // then confirms the shared selection itself.
                    if (!SelectionManager.getInstance().isEmpty()) {
                        setResult(Activity.RESULT_OK);
                        finish();
                        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
                    } else {
                        DialogUtils.showMessageDialog(getString(R.string.tips), getString(R.string.empty_select_photo_tips)).show();
                    }
                }
            });
        }

        // Position 0 of 5 paths formats the title with 1 and 5.
        setToolbarTitle(getString(R.string.image_indicators_text, (position + 1), paths.size()));
        setRightIcon(iconStyle.getIconRes());
        // The page listener is registered only after the starting page is set, so the first page's
        // selection state and title are applied here by hand.
        updateSelectState(position);
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setToolbarTitle(getString(R.string.image_indicators_text, (position + 1), paths.size()));
                updateSelectState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (previewFrom == 2) {
                    // Works on the image now shown. A selected image is removed. An unselected one
                    // is added if there is room. At the limit, for example 9 of 9, a toast shows
                    // the maximum and nothing changes.
                    if (SelectionManager.getInstance().getSelectedPaths().contains(paths.get(viewPager.getCurrentItem()))) {
                        getRightImageView().setSelected(false);
                        SelectionManager.getInstance().removePath(paths.get(viewPager.getCurrentItem()));
                    } else if (SelectionManager.getInstance().canSelectMore()) {
                        getRightImageView().setSelected(true);
                        SelectionManager.getInstance().addPath(paths.get(viewPager.getCurrentItem()));
                    } else {
                        ToastUtil.showToast(PhotoPreviewActivity.this, getString(R.string.image_max_selected, SelectionManager.getInstance().getMaxCount()));
                    }
                    // Refreshes the icon and the commit count after every outcome, including the
                    // toast case.
                    updateSelectState(viewPager.getCurrentItem());
                } else if (previewFrom == 1) {
                    DialogUtils.showConfirmDialog(getString(R.string.tips), getString(R.string.confirm_delete_photo), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteCurrentPhoto();
                        }
                    }).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // If anything was deleted in source 1, the shortened list is returned as a result. For
        // example, opening 5 images and deleting one gives 4 < 5, so the 4 remaining paths go
        // back. Otherwise back works normally.
        if (previewFrom == 1 && paths.size() < totalCount) {
            finishWithResult();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Does nothing for source 1. For source 2 it marks the icon selected when the shown path is in
     * the shared selection, and shows the count and maximum, or the done text when the selection
     * is empty.
     */
    private void updateSelectState(int position) {
        if (previewFrom == 2) {
            if (SelectionManager.getInstance().getSelectedPaths().contains(paths.get(position))) {
                getRightImageView().setSelected(true);
            } else {
                getRightImageView().setSelected(false);
            }

            if (!SelectionManager.getInstance().isEmpty()) {
                commitButton.setText(getString(R.string.photo_commit_btn_text, SelectionManager.getInstance().getCount(), SelectionManager.getInstance().getMaxCount()));
            } else {
                commitButton.setText(R.string.done);
            }

        }
    }

    /**
     * Removes the image at the pager's current index. Deleting the last remaining image finishes
     * at once with an empty list. Otherwise the pager gets the shortened list and the title total
     * drops by one.
     */
    private void deleteCurrentPhoto() {
        paths.remove(viewPager.getCurrentItem());
        if (paths.size() <= 0) {
            finishWithResult();
        } else {
            adapter.setPaths(paths);
            setToolbarTitle(getString(R.string.image_indicators_text, (viewPager.getCurrentItem() + 1), paths.size()));
        }
    }

    /**
     * Returns the current, possibly shortened, paths under image_pick_url_array with RESULT_OK.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("image_pick_url_array", paths);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Uses request code 183, which PhotoPickerActivity's onActivityResult treats as a confirm of
     * the shared selection.
     */
    public static void startFromFolder(Activity activity, ArrayList<String> paths, int position) {
        Intent intent = new Intent();
        intent.setClass(activity, PhotoPreviewActivity.class);
        intent.putExtra("image_preview_from", 2);
        intent.putStringArrayListExtra("image_preview_url_array", paths);
        intent.putExtra("image_pre_url_position", position);
        activity.startActivityForResult(intent, 183);
    }

    /**
     * Uses request code 182, and the caller receives any deletions under image_pick_url_array.
     */
    public static void startFromSelected(Activity activity, ArrayList<String> paths, int position) {
        Intent intent = new Intent();
        intent.setClass(activity, PhotoPreviewActivity.class);
        intent.putExtra("image_preview_from", 1);
        intent.putExtra("image_pre_url_position", position);
        intent.putStringArrayListExtra("image_preview_url_array", paths);
        activity.startActivityForResult(intent, 182);
    }

}
