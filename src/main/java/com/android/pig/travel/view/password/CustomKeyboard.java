/*
 * Builds a keypad as a vertical LinearLayout from an inflated layout and sends key taps to a
 * single KeyboardListener. The constructor styles the container, inflates the key rows into it,
 * and then makes this view the click handler of every key two levels down. onClick sorts keys by
 * view type: views that show text report that text through onInput, and image views report
 * onDelete.
 */
package com.android.pig.travel.view.password;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;

/**
 * 自定义键盘，继承自 {@link LinearLayout}，键盘布局由布局文件定义。
 * 单击任何一个键都会回调{@link KeyboardListener}
 */

public class CustomKeyboard extends LinearLayout implements View.OnClickListener {

    public CustomKeyboard(Context context) {
        this(context, null);
    }

    public CustomKeyboard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.divid_color));

        final int padding = getResources().getDimensionPixelSize(R.dimen.padding_v);
        setPadding(0, padding, 0, padding);

        // Inflation must run before bindChildClickListeners, because that method only finds the
        // views added here.
        inflate(context, R.layout.layout_custom_keyboard, this);

        bindChildClickListeners();
    }

    /**
     * 绑定对应的点击事件。
     */
    private void bindChildClickListeners() {
        // Only two levels are walked: direct children that are ViewGroups count as rows, and their
        // direct children count as keys. A key nested deeper, or a direct child that is not a
        // ViewGroup, gets no listener.
        int childCount = getChildCount();
        View childLine;
        for (int i = 0; i < childCount; i++) {
            // 循环遍历出代表每行的 ViewGroup。
            childLine = getChildAt(i);
            if (childLine instanceof ViewGroup) {
                int childCountLine = ((ViewGroup) childLine).getChildCount();
                View childButton;
                for (int j = 0; j < childCountLine; j++) {
                    // 循环遍历出每行中代表的键盘上的每个键的 View，
                    childButton = ((ViewGroup) childLine).getChildAt(j);

                    if (null != childButton) {
                        childButton.setOnClickListener(this);
                    }
                }
            }
        }
    }

    /**
     * Stays null until setKeyListener is called, and while it is null every tap is ignored.
     */
    private KeyboardListener keyListener;


    @Override
    public void onClick(View view) {
        // Any TextView subclass, such as a Button, counts as a text key. A view that is neither a
        // TextView nor an ImageView does nothing when tapped.
        if (view instanceof TextView) {
            String key = ((TextView) view).getText().toString();
            if (keyListener != null) {
                keyListener.onInput(key);
            }
        } else if (view instanceof ImageView) {
            if (keyListener != null) {
                keyListener.onDelete();
            }
        }
    }

    public void setKeyListener(KeyboardListener listener) {
        this.keyListener = listener;
    }

    public interface KeyboardListener {

        /**
         * 点击文字键，返回键上的字符串。
         **/
        void onInput(String key);

        /**
         * 点击删除键返回。
         **/
        void onDelete();

    }
}
