/*
 * Displays one avatar image in a frame that fills its parent. initView inflates the avatar layout
 * as a detached child and adds it. setAvatar requests a square image sized by the height_3
 * dimension and loads it rounded, with default_user_bg as the fallback drawable.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;

public final class UserAvaInfoView extends FrameLayout{

    ImageView avaView;

    public UserAvaInfoView(Context context) {
        this(context, null);
    }

    public UserAvaInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserAvaInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Passing this as parent with attachToRoot false lets the XML layout_ attributes build the
        // child's params, which addView then keeps; the child can also be searched before it is
        // added.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_use_ava_info, this, false);
        avaView = (ImageView) view.findViewById(R.id.user_ava);
        addView(view);
    }

    public void setAvatar(String url){
        // One size is used for both width and height, so the URL asks for a square image.
        int size = AppHelper.getDimenPixelSize(R.dimen.height_3);
        String tempUrl = ImageUtils.buildImageUrl(url, size, size);
        ImageUtils.loadRoundedImage(getContext(), avaView, tempUrl, R.drawable.default_user_bg);
    }
}
