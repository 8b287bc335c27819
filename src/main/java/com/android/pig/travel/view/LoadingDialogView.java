/*
 * Loading overlay: a progress bar with a message, which consumes every touch so the views beneath
 * it cannot be tapped. The message comes from the ldv_tips XML attribute, falls back to a string
 * resource, and can be changed later with setMessage.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.AppAttrs;
import com.asdid.pdfig.tfdgel.R;

public class LoadingDialogView extends RelativeLayout {
    private TextView messageView;
    private ProgressBar progressBar;
    private LayoutInflater inflater;
    private String message;

    /**
     * With this constructor message stays null, so the text is empty until setMessage is called.
     */
    public LoadingDialogView(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        initView();
    }

    public LoadingDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        TypedArray a = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.LoadingDialogView);
        String tips = a.getString(R.styleable.LoadingDialogView_ldv_tips);
        // A missing or empty attribute falls back to the default loading text.
        if(TextUtils.isEmpty(tips)) {
            message = getContext().getString(R.string.loading_tips);
        } else {
            message = tips;
        }
        // The TypedArray is recycled once the attribute has been read, before the view is built.
        a.recycle();
        initView();
    }

    private void initView() {
        inflater.inflate(R.layout.dialog_loading, this);
        progressBar = (ProgressBar)findViewById(R.id.dialog_loading_view);
        messageView = (TextView)findViewById(R.id.loading_txt);
        messageView.setText(message);
        // Returning true consumes each touch, so nothing behind the overlay receives it.
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
    }

    public void setMessage(String message) {
        // A null message is ignored and the current text is kept.
        if( message != null ) {
            this.message = message;
            messageView.setText(this.message);
        }
    }
}
