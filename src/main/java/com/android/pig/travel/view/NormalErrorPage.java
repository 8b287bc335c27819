/*
 * Shows a full-page error with an image, a title, tips and a button. It is filled either from
 * plain strings through showDetail or from an ErrorInfo through render. Both paths hide the title
 * or the tips when the text is empty, and show the button only when a listener and button text are
 * both present. Only render passes the info on to setErrorInfo. The page consumes taps on its own
 * area.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.module.ErrorInfo;
import com.asdid.pdfig.tfdgel.R;

public class NormalErrorPage extends ErrorView {

    private LayoutInflater inflater;
    private ImageView errorImage;
    private TextView errorText;
    private TextView errorTips;
    private Button errorButton;

    public NormalErrorPage(Context context) {
        super(context);
        initView(context);
    }

    public NormalErrorPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public NormalErrorPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        // inflate with a root returns that root, so these lookups search this view.
        View root = inflater.inflate(R.layout.network_disconnected_page, this);
        errorImage = (ImageView) root.findViewById(R.id.error_img);
        errorText = (TextView) root.findViewById(R.id.error_text);
        errorTips = (TextView) root.findViewById(R.id.error_tips);
        errorButton = (Button) root.findViewById(R.id.error_press_btn);
        // Setting an empty listener makes the page clickable, so taps on it are consumed and do
        // not reach views beneath it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // swallow clicks on the error page
            }
        });
    }

    public void showDetail(String error, String tips, String buttonText, OnClickListener onClickListener) {
        if (!TextUtils.isEmpty(error)) {
            errorText.setText(error);
            errorText.setVisibility(VISIBLE);
        } else {
            errorText.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(tips)) {
            errorTips.setText(tips);
            errorTips.setVisibility(VISIBLE);
        } else {
            errorTips.setVisibility(GONE);
        }

        // Both parts are required. For example, a listener with empty button text hides the
        // button.
        if (null != onClickListener&&!TextUtils.isEmpty(buttonText)) {
            errorButton.setVisibility(VISIBLE);
            errorButton.setOnClickListener(onClickListener);
            errorButton.setText(buttonText);
        } else {
            errorButton.setVisibility(GONE);
        }
    }

    @Override
    public void render(ErrorInfo errorInfo) {
        if (!TextUtils.isEmpty(errorInfo.getTitle())) {
            errorText.setText(errorInfo.getTitle());
            errorText.setVisibility(VISIBLE);
        } else {
            errorText.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(errorInfo.getSubtitle())) {
            errorTips.setText(errorInfo.getSubtitle());
            errorTips.setVisibility(VISIBLE);
        } else {
            errorTips.setVisibility(GONE);
        }

        if (null != errorInfo.clickListener&& !TextUtils.isEmpty(errorInfo.getButtonText())) {
            errorButton.setVisibility(VISIBLE);
            errorButton.setOnClickListener(errorInfo.clickListener);
            errorButton.setText(errorInfo.getButtonText());
        } else {
            errorButton.setVisibility(GONE);
        }
        setErrorInfo(errorInfo);
    }
}
