// Stand-in for BottomBar's tab view (com.roughike.bottombar, not served by any registry): an icon
// over a title, with a number badge and a dot in the top corner.
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarTab extends FrameLayout {

    private final ImageView iconView;
    private final TextView titleView;
    private final TextView badgeView;
    private final View dotView;

    public BottomBarTab(Context context) {
        this(context, null);
    }

    public BottomBarTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        column.addView(iconView, new LinearLayout.LayoutParams(dp(24), dp(24)));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        titleView.setGravity(Gravity.CENTER);
        column.addView(titleView, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        badgeView = new TextView(context);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setMinWidth(dp(16));
        badgeView.setPadding(dp(4), 0, dp(4), 0);
        badgeView.setBackground(redShape(dp(8)));
        badgeView.setVisibility(GONE);
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.leftMargin = dp(22);
        badgeParams.topMargin = dp(2);
        addView(badgeView, badgeParams);

        dotView = new View(context);
        dotView.setBackground(redShape(dp(4)));
        dotView.setVisibility(GONE);
        LayoutParams dotParams = new LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dotParams.leftMargin = dp(18);
        dotParams.topMargin = dp(4);
        addView(dotView, dotParams);
        setClickable(true);
    }

    void bind(int id, CharSequence title, Drawable icon) {
        setId(id);
        titleView.setText(title);
        iconView.setImageDrawable(icon);
    }

    void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Selection only changes the alpha of the icon and title, to 1 or 0.6. BottomBar's own tab
     * also switches them between its active and inactive colors.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        iconView.setAlpha(selected ? 1f : 0.6f);
        titleView.setAlpha(selected ? 1f : 0.6f);
    }

    /** Shows or hides the dot in the tab's corner. */
    public void c(boolean visible) {
        dotView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Sets the number shown in the badge; a count of zero or less hides it. */
    public void f(int count) {
        if (count <= 0) {
            h();
            return;
        }
        badgeView.setText(count > 99 ? "99+" : String.valueOf(count));
        badgeView.setVisibility(VISIBLE);
    }

    /** Removes the number badge. */
    public void h() {
        badgeView.setText(null);
        badgeView.setVisibility(GONE);
    }

    private GradientDrawable redShape(int radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.rgb(0xE5, 0x39, 0x35));
        shape.setCornerRadius(radius);
        return shape;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
