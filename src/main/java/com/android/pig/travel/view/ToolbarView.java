/*
 * A toolbar with left, title and right areas, each in its own container, and a divider below. The
 * constructor inflates the layout from getLayoutId, looks up the children by id, and applies
 * styled attributes through the same setters callers use. The right area shows either text or an
 * icon, and each setter hides the other. addTitleView and addRightView hide the built-in views and
 * add a custom view instead. Click listeners go on the containers, so a whole area responds to
 * taps.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;

public class ToolbarView extends RelativeLayout {

    private TextView titleView;
    private TextView leftText;
    private ImageView rightIcon;
    private String titleText;
    private TextView rightText;
    private ImageView leftIcon;
    private RelativeLayout rightContainer;
    private RelativeLayout leftContainer;
    private RelativeLayout titleContainer;
    private View divider;

    public ToolbarView(Context context) {
        this(context, null);

    }

    public ToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is called during construction, so a subclass override runs before the subclass's
        // own fields are initialized. The layout it names has to keep every id looked up below.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        titleView = (TextView) findViewById(R.id.tool_bar_title_view);
        rightIcon = (ImageView) findViewById(R.id.tool_bar_right_iv);
        rightText = (TextView) findViewById(R.id.tool_bar_right_tv);
        leftIcon = (ImageView) findViewById(R.id.tool_bar_left);
        leftContainer = (RelativeLayout) findViewById(R.id.tool_bar_left_container);
        titleContainer = (RelativeLayout) findViewById(R.id.tool_bar_title_container);
        rightContainer = (RelativeLayout) findViewById(R.id.tool_bar_right_container);
        divider = findViewById(R.id.tool_bar_divider);
        leftText = (TextView) findViewById(R.id.tool_bar_left_text);

        // set attrs
        TypedArray ta = context.obtainStyledAttributes(attrs, com.android.pig.travel.AppAttrs.Styleable.ToolbarView);
        // Each setter runs only when its attribute is present, because setRightIcon and
        // setRightText change right-side visibility even for a missing value.
        if (ta.hasValue(R.styleable.ToolbarView_tbv_title)) {
            setTitle(ta.getString(R.styleable.ToolbarView_tbv_title));
        }
        if (ta.hasValue(R.styleable.ToolbarView_tbv_rightIcon)) {
            setRightIcon(ta.getDrawable(R.styleable.ToolbarView_tbv_rightIcon));
        }
        if (ta.hasValue(R.styleable.ToolbarView_tbv_rightText)) {
            setRightText(ta.getString(R.styleable.ToolbarView_tbv_rightText));
        }
        // INVISIBLE keeps the icon's space in the layout, unlike GONE.
        if (ta.getBoolean(R.styleable.ToolbarView_tbv_hideLeftIcon, false)) {
            leftIcon.setVisibility(View.INVISIBLE);
        }
        setBackgroundColor(ta.getColor(R.styleable.ToolbarView_tbv_backgroundColor, Color.WHITE));
        // The divider shows by default; only an explicit false removes it.
        if (!ta.getBoolean(R.styleable.ToolbarView_tbv_showDivider, true)) {
            divider.setVisibility(GONE);
        }
        // Mode 1 swaps the left icon for the left text; 0, the default, and any other value keep
        // the icon.
        if (ta.getInt(R.styleable.ToolbarView_tbv_leftMode, 0) == 1) {
            leftIcon.setVisibility(View.INVISIBLE);
            leftText.setVisibility(VISIBLE);
        }
        ta.recycle();
    }

    protected int getLayoutId() {
        return R.layout.tool_bar;
    }

    public void setTitle(String title) {
        this.titleText = title;
        titleView.setText(title);
    }

    public void setTitle(int resid) {
        titleText = getContext().getString(resid);
        titleView.setText(resid);
    }

    /**
     * Builds new RelativeLayout params from only the view's width and height, dropping any rules
     * or margins it had; a view without params gets WRAP_CONTENT both ways. For example, params of
     * 100 by MATCH_PARENT become RelativeLayout params of 100 by -1.
     */
    private RelativeLayout.LayoutParams toLayoutParams(View v) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        RelativeLayout.LayoutParams relParams = null;
        if (params == null) {
            relParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            relParams = new RelativeLayout.LayoutParams(params.width, params.height);
        }

        return relParams;
    }

    public void setLeftIcon(Drawable icon) {
        leftIcon.setImageDrawable(icon);
    }

    /**
     * The view must not already have a parent, since addView throws in that case.
     */
    public void addTitleView(View v) {
        titleView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = toLayoutParams(v);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        getTitleContainer().addView(v, params);
    }

    public void addRightView(View v) {
        rightText.setVisibility(View.GONE);
        rightIcon.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = toLayoutParams(v);
        // RelativeLayout treats -1 as TRUE, so these rules pin the view to the right edge,
        // centered vertically.
        params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        getRightContainer().addView(v, params);
    }

    public void setRightIcon(Drawable drawable) {
        rightText.setVisibility(View.GONE);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageDrawable(drawable);
    }

    public void setRightText(String text) {
        rightText.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.GONE);
        rightText.setText(text);
    }

    public void setRightText(int resid) {
        rightText.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.GONE);
        rightText.setText(resid);
    }

    /**
     * Only the text view is affected; an icon shown through setRightIcon stays enabled.
     */
    public void setRightEnabled(boolean enabled) {
        rightText.setEnabled(enabled);
    }

    public RelativeLayout getTitleContainer() {
        return titleContainer;
    }

    public RelativeLayout getRightContainer() {
        return rightContainer;
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftContainer.setOnClickListener(listener);
    }

    public void setTitleClickListener(OnClickListener listener) {
        titleContainer.setOnClickListener(listener);
    }

    public void setRightClickListener(OnClickListener listener) {
        rightContainer.setOnClickListener(listener);
    }

    public void hideRightContainer() {
        rightContainer.setVisibility(View.INVISIBLE);
    }

    public void showRightContainer() {
        // isShown is also false when the toolbar or an ancestor is hidden. In that case the
        // container is set VISIBLE again, which is harmless.
        if (!rightContainer.isShown()) {
            rightContainer.setVisibility(View.VISIBLE);
        }
    }

    public void hideDivider() {
        if (divider.getVisibility() != GONE) {
            divider.setVisibility(GONE);
        }
    }

    public void showDivider() {
        if (!divider.isShown()) {
            divider.setVisibility(VISIBLE);
        }
    }
}
