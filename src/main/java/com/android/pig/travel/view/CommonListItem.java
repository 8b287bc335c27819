/*
 * Shows a list row with a title, content text and an optional right arrow. The text and arrow
 * visibility are set from XML attributes, and the title and content can also be changed later
 * through the setters.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.AppAttrs;
import com.asdid.pdfig.tfdgel.R;

public class CommonListItem extends FrameLayout {

    private ImageView arrowView;
    private TextView contentView;
    private TextView titleView;

    public CommonListItem(Context context) {
        this(context,null);
    }

    /**
     * Calls the superclass directly instead of the three-argument constructor; both paths end in
     * initView.
     */
    public CommonListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public CommonListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context,AttributeSet attrs) {
        inflate(context,R.layout.item_title_text_view,this);
        titleView = (TextView) findViewById(android.support.design.R.id.title);
        arrowView = (ImageView) findViewById(R.id.iv_arrow_right);
        contentView = (TextView) findViewById(R.id.content_detail);

        // The arrow is shown unless cli_showArrow is false. Empty attribute strings keep the
        // layout's text instead of clearing it.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.CommonListItem);
            String title = typedArray.getString(R.styleable.CommonListItem_cli_title);
            String content = typedArray.getString(R.styleable.CommonListItem_cli_content);
            boolean showArrow = typedArray.getBoolean(R.styleable.CommonListItem_cli_showArrow, true);
            if(!TextUtils.isEmpty(title)){
                titleView.setText(title);
            }
            if(!TextUtils.isEmpty(content)){
                contentView.setText(content);
            }
            // Only in the XML path; views built in code keep the arrow visibility from the layout.
            arrowView.setVisibility(showArrow ? VISIBLE : GONE);
            typedArray.recycle();
        }
    }

    /**
     * Sets the text directly, so null or empty clears the title rather than keeping the layout
     * text.
     */
    public void setTitle(String title){

        titleView.setText(title);
    }

    public void setContent(String content){
        contentView.setText(content);
    }
}
