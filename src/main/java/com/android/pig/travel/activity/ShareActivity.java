/*
 * Base class for screens that share a page. Subclasses override the getters for URL, title,
 * description, image URL, link or bitmap. The toolbar share icon or the menu opens a
 * FullShareDialog whose four positions map to session share, timeline share, a custom message and
 * link copying. Session and timeline shares use getShareImage, or load getShareImageUrl first,
 * before calling ShareManager. canShare, which is true when the share URL is non-empty, controls
 * the share result listener in onResume and onDestroy and the left view's visibility.
 */
package com.android.pig.travel.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.android.pig.travel.manager.ShareManager;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.ImageCallback;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.FullShareDialog;
import com.android.pig.travel.view.ShareDialog;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

/**
 * Base activity for sharing.
 */
public abstract class ShareActivity extends ToolbarActivity {

    /**
     * Optional; each use is null-checked, so with no callback set, sharing works without
     * notifications.
     */
    private ShareCallback shareCallback;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Subclasses return false from shouldShowShareMenu to keep the share icon off the toolbar.
        if (shouldShowShareMenu()) {
            setRightIcon(R.drawable.ic_share_red);
            setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareDialog();
                }
            });
        }
    }

    protected boolean shouldShowShareMenu() {
        return true;
    }

    /**
     * Bitmap to share; when null, the image at getShareImageUrl() is loaded instead.
     * @return the bitmap
     */
    public Bitmap getShareImage() {
        return null;
    }
    
    public String getShareUrl() {
        return "";
    }

    public String getShareTitle() {
        return "";
    }

    public String getShareDescription() {
        return "";
    }

    public String getShareImageUrl() {
        return "";
    }

    public String getShareLink() {
        return "";
    }

    public boolean canShare() {
        // Depends only on getShareUrl; a screen with just getShareLink set still counts as unable
        // to share.
        return !TextUtils.isEmpty(getShareUrl());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so share data a subclass filled in since the last resume
        // updates the menu.
        refreshShareMenu();
        if (canShare()) {
            // Share results are toasted only when canShare was true at resume time.
            ShareManager.getInstance().addListener(shareResultListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (canShare()) {
            ShareManager.getInstance().removeListener(shareResultListener);
        }
    }

    @Override
    public View.OnClickListener getMenuClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while the inherited menuView is missing or disabled.
                if (menuView != null && menuView.isEnabled()) {
                    showShareDialog();
                }
            }
        };
    }

    protected void showShareDialog() {
        ShareDialog shareDialog = new FullShareDialog(this);
        shareDialog.setItemClickListener(new ShareDialog.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside 0 to 3 do nothing.
                switch (position) {
                    case 0:
                        shareToWeChat(true);
                        break;
                    case 1:
                        shareToWeChat(false);
                        break;
                    case 2:
                        // The custom message uses the image URL and getShareLink, not getShareUrl
                        // or the bitmap.
                        ShareManager.getInstance().sendCustomMessage(
                                getShareTitle(),
                                getShareDescription(),
                                getShareImageUrl(),
                                getShareLink());
                        if (shareCallback != null) {
                            shareCallback.onShareMore();
                        }
                        break;
                    case 3:
                        // The share URL is preferred and the link is the fallback; if both are
                        // empty nothing is copied, but onCopyLink still fires.
                        if (!TextUtils.isEmpty(getShareUrl())) {
                            AppHelper.copyToClipboard(getShareUrl());
                            ToastUtil.showToast(BaseActivity.getCurrentActivity(), getString(R.string.copy_success));
                        } else if (!TextUtils.isEmpty(getShareLink())) {
                            AppHelper.copyToClipboard(getShareLink());
                            ToastUtil.showToast(BaseActivity.getCurrentActivity(), getString(R.string.copy_success));
                        }
                        if (shareCallback != null) {
                            shareCallback.onCopyLink();
                        }
                        break;
                }
            }
        });
        shareDialog.show();
    }

    /**
     * Shows or hides the left view according to canShare().
     */
    protected void refreshShareMenu() {
        if (!canShare()) {
            hideLeftView();
        } else {
            showLeftView();
        }
    }

    /**
     *  If getShareImage() doesn't return null, we use it instead of the image downloaded from network
     * @param toSession true to share to a chat session, false to the timeline
     */
    private void shareToWeChat(final boolean toSession) {
        // A subclass bitmap skips the network load entirely, so no loading dialog appears.
        if (getShareImage() != null) {
            doShare(toSession, getShareImage());
        } else {
            // onLoadCleared shows the loading dialog, and both the ready and failed paths hide it.
            ImageUtils.loadBitmapCallback(this, getShareImageUrl(), new ImageCallback() {
                @Override
                public void onResourceReady(Bitmap bitmap) {
                    hideLoadingDialog();
                    // A null bitmap ends the share quietly, with no toast and no callback.
                    if (bitmap != null) {
                        doShare(toSession, bitmap);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    showLoadingDialog();
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    hideLoadingDialog();
                    ToastUtil.showToast(ShareActivity.this, getResources().getString(R.string.share_to_we_chat_failed));
                }
            });
        }

    }

    /**
     * Both targets send the same title, description and share URL; the callback fires right after
     * the ShareManager call, before any result arrives.
     */
    private void doShare(boolean toSession, Bitmap bitmap) {
        if (toSession) {
            ShareManager.getInstance().shareWebpageToSession(
                    getShareTitle(),
                    getShareDescription(),
                    getShareUrl(),
                    bitmap);
            if (shareCallback != null) {
                shareCallback.onShareToSession();
            }
        } else {
            ShareManager.getInstance().shareWebpageToTimeline(
                    getShareTitle(),
                    getShareDescription(),
                    getShareUrl(),
                    bitmap);
            if (shareCallback != null) {
                shareCallback.onShareToTimeline();
            }
        }
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public interface ShareCallback {
        void onShareToSession();
        void onShareToTimeline();
        void onCopyLink();
        void onShareMore();
    }

    /**
     * Results from ShareManager end in a toast; onResponse is ignored.
     */
    private ShareManager.ShareListener shareResultListener = new ShareManager.ShareListener() {
        @Override
        public void onSuccess() {
            ToastUtil.showToast(context, getString(R.string.share_succ));
        }

        @Override
        public void onError(int errCode, String errMsg) {
            ToastUtil.showToast(context, errMsg);
        }

        @Override
        public void onResponse(Cmd commandId, Message responseMessage) {
        }
    };
}
