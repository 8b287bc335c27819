/*
 * Displays a user's name and round avatar from an inflated layout; the child views are looked up
 * once in initView, so setName and setAvatar work right after construction.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;

public class SharedOrderUserView extends FrameLayout {

    private ImageView avatarView;
    private TextView nameView;

    public SharedOrderUserView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_shared_order_detail_user, this);
        nameView = (TextView) findViewById(R.id.tv_name);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setAvatar(String avatar) {
        // The ava_width dimension serves as both width and height, so the requested image is
        // square in pixels.
        int size = getContext().getResources().getDimensionPixelSize(R.dimen.ava_width);
        String url = ImageUtils.buildImageUrl(avatar, size, size);
        ImageUtils.loadRoundedImage(getContext(), avatarView, url, R.drawable.default_user_bg);
    }
}
