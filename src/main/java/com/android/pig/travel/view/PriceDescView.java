/*
 * A titled price description block. The title can come from the pdv_title XML attribute, and the
 * description is set from code through setDesc.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.pig.travel.AppAttrs;
import com.asdid.pdfig.tfdgel.R;

public class PriceDescView extends FrameLayout {
    private TextView titleView;
    private TextView descView;

    public PriceDescView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public PriceDescView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PriceDescView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_price_desc, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_desc);
        // attrs is null from the one-argument constructor or when a caller passes null. In that
        // case the layout's own title text is kept.
        if (attrs != null) {
            // Reads the title by its R.styleable index from the AppAttrs.Styleable.PriceDescView
            // array. A missing attribute gives null and leaves the title unchanged.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.PriceDescView);
            final String title = typedArray.getString(R.styleable.PriceDescView_pdv_title);
            if (title != null) {
                titleView.setText(title);
            }
            // Returns the TypedArray to the framework's pool; it must not be read after this.
            typedArray.recycle();
        }
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }
}
