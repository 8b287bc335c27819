/*
 * Shows a network-error view, inflated from a layout into this view, and fills it from an
 * ErrorInfo. render hides the title when it is empty and sets the image only for a positive
 * resource id. It replaces the button text only when new text is given, and shows the retry view
 * only when a click listener is present. It then hands the info to setErrorInfo.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.module.ErrorInfo;
import com.asdid.pdfig.tfdgel.R;

/**
 * 网络问题的支持逻辑
 */
public class NetErrorView extends ErrorView {

    private TextView errorText;

    private TextView retryView;

    private ImageView errorImage;

    public NetErrorView(Context context) {
        super(context);
        initView(context);
    }

    public NetErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public NetErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the layout's children to this view, so the
        // findViewById calls below search inside it.
        LayoutInflater.from(context).inflate(R.layout.network_error_view, this);
        errorText = (TextView) findViewById(R.id.error_text);
        retryView = (TextView) findViewById(R.id.net_error_retry_view);
        errorImage = (ImageView) findViewById(R.id.error_img);
    }

    @Override
    public void render(ErrorInfo errorInfo) {
        if (!TextUtils.isEmpty(errorInfo.getTitle())) {
            errorText.setText(errorInfo.getTitle());
            errorText.setVisibility(VISIBLE);
        } else {
            errorText.setVisibility(GONE);
        }

        // A resource id of 0 or below leaves the image that is already shown, which comes from the
        // layout or an earlier render.
        if (errorInfo.getImageRes() > 0) {
            errorImage.setImageResource(errorInfo.getImageRes());
        }

        // Empty button text keeps the previous label rather than clearing it. Visibility is
        // decided only by the listener below.
        if (!TextUtils.isEmpty(errorInfo.getButtonText())) {
            retryView.setText(errorInfo.getButtonText());
        }

        View.OnClickListener clickListener = errorInfo.clickListener;
        if (null != clickListener) {
            retryView.setVisibility(VISIBLE);
            retryView.setOnClickListener(clickListener);
        } else {
            retryView.setVisibility(GONE);
        }
        setErrorInfo(errorInfo);
    }

}
