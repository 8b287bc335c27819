/*
 * A frame that inflates the loading layout into itself from every constructor, so it works the
 * same whether it is created in code or from XML.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.asdid.pdfig.tfdgel.R;

/**
 * 加载视图组件
 */
public final class LoadingView extends FrameLayout {
    public LoadingView(Context context) {
        super(context);
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // With attachToRoot true, the layout's root is added as this frame's child.
        LayoutInflater.from(getContext()).inflate(R.layout.load_fragment, this, true);
    }
}
