/*
 * Base for image chat messages: it decides which picture to draw, at what size and what a tap
 * opens, while subclasses pick the layout and view type. The constructor scans the element's image
 * list for the thumbnail and the original. Without a thumbnail it falls back to the element's file
 * path, a fixed width and that file's aspect ratio; otherwise it uses the thumbnail's own size.
 * bindView applies that size and loads the picture, a tap opens viewUrl, and a long press offers
 * forwarding, which finds or downloads a file first.
 */
package com.android.pig.travel.adapter.message;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.FileUtil;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.TXImageView;
import com.asdid.pdfig.tfdgel.R;
import com.tencent.TIMCallBack;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMMessage;

import java.util.ArrayList;

public abstract class ImgMessageAdapter extends BaseMessageAdapter {

    /**
     * Inner route to the image viewer; it stays null when a thumbnail exists but no original image
     * does.
     */
    private String viewUrl;

    private TIMImage thumbImage;

    private TIMImage originalImage;

    private long imageWidth;

    private long imageHeight;

    /**
     * Set only when the element has no thumbnail, to the element's own file path.
     */
    private String localPath;

    public ImgMessageAdapter(TIMMessage message, TIMImageElem elem) {
        super(message, elem);
        thumbImage = findThumbImage(elem);
        originalImage = findOriginalImage(elem);
        if (null == thumbImage) {
            localPath = elem.getPath();
            // Width comes from the chat_img_width dimension and height follows the file's aspect
            // ratio: a 1000x500 file with a 300px width gives scale 0.3 and height 150.
            imageWidth = AppHelper.getDimenPixelSize(R.dimen.chat_img_width);

            BitmapFactory.Options options = ImageUtils.getBoundsOptions(localPath);
            float scale = 1.f * imageWidth / options.outWidth;
            imageHeight = (int) (options.outHeight * scale);
            viewUrl = UriRouter.buildInnerUrlWithParams("image_view",
                    new Pair("key_image_url", localPath));

        } else {
            imageWidth = thumbImage.getWidth();
            imageHeight = thumbImage.getHeight();

            if (null != originalImage) {
                viewUrl = UriRouter.buildInnerUrlWithParams("image_view",
                        new Pair("key_image_url", originalImage.getUrl()));
            }
        }
    }

    /**
     * Returns the first entry of type Thumb, or null if no entry has that type.
     */
    private TIMImage findThumbImage(TIMImageElem elem) {
        TIMImage thumbImage = null;
        ArrayList<TIMImage> imageList = elem.getImageList();
        int size = ListUtils.size(imageList);
        for (int i = 0; i < size; i++) {
            if (imageList.get(i).getType() == TIMImageType.Thumb) {
                thumbImage = imageList.get(i);
                break;
            }
        }
        return thumbImage;
    }

    /**
     * Returns the first entry of type Original, or null if no entry has that type.
     */
    private TIMImage findOriginalImage(TIMImageElem elem) {
        TIMImage originalImage = null;
        ArrayList<TIMImage> imageList = elem.getImageList();
        int size = ListUtils.size(imageList);
        for (int i = 0; i < size; i++) {
            if (imageList.get(i).getType() == TIMImageType.Original) {
                originalImage = imageList.get(i);
                break;
            }
        }
        return originalImage;
    }

    @Override
    public boolean onLongClickMessage(View view) {
        String[] items = new String[]{AppHelper.getString(R.string.forward)};
        // The dialog has one item, so only position 0 acts; exceptions from openImage are printed
        // and swallowed. The method always returns true.
        DialogUtils.showListDialog(items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    try {
                        openImage();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).show();

        return true;
    }

    private void openImage() {
        // Sources are tried in order: the local file if it still exists, then the cached download
        // keyed by message id, then a fresh download of the original into that cache path. Each
        // branch hands its path to conversation selection.
        if (!TextUtils.isEmpty(localPath) && FileUtil.fileExists(localPath)) {
            UriRouter.startSelectConversation(getDescription(), this.getElemType().ordinal(), localPath);
        } else {
            if (ImageUtils.isCacheFileExists(getMsgId())) {
                String path = ImageUtils.getCacheFilePath(getMsgId());
                UriRouter.startSelectConversation(getDescription(), this.getElemType().ordinal(), path);
            } else {
                final String path = ImageUtils.getCacheFilePath(getMsgId());
                if (null != originalImage && !TextUtils.isEmpty(path)) {
                    // Selection starts only once the download succeeds; on error, with no original
                    // image, or with an empty cache path, nothing happens.
                    originalImage.getImage(path, new TIMCallBack() {
                        @Override
                        public void onError(int code, String msg) {
                        }

                        @Override
                        public void onSuccess() {
                            UriRouter.startSelectConversation(getDescription(), getElemType().ordinal(), path);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onClickMessage() {
        UriRouter.openUri(BaseActivity.getCurrentActivity(), viewUrl);
    }

    @Override
    public String getDescription() {
        return AppHelper.getString(R.string.msg_img);
    }

    @Override
    public SparseArray<View> findViews(View convertView) {
        SparseArray<View> holder = super.findViews(convertView);
        holder.put(R.id.img_view, convertView.findViewById(R.id.img_view));
        return holder;
    }

    @Override
    public void bindView(Context context, View view, SparseArray<View> holder) {
        super.bindView(context, view, holder);
        TXImageView imageView = (TXImageView) holder.get(R.id.img_view);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The stored size is applied only when the view already has layout params, and the long
        // values are narrowed to int.
        if (null != params) {
            params.width = (int) imageWidth;
            params.height = (int) imageHeight;
        }

        // Without a thumbnail the picture loads from localPath; otherwise it loads from the TIM
        // thumbnail.
        if (null == thumbImage) {
            imageView.loadImage(localPath, -1, -1, -1);
        } else {
            imageView.loadTimImage(thumbImage);
        }

        imageView.setOnClickListener(clickListener);
        imageView.setOnLongClickListener(longClickListener);
    }

}
