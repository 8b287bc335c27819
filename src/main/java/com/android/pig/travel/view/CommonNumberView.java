/*
 * Shows a titled counter with plus and minus buttons. The value never goes below minNumber and,
 * only when limited is true, never above maxNumber. Button taps change the value by one and notify
 * the listener. setNumber applies a value only if it is within range and does not notify. In XML
 * the minimum, maximum, limit flag and title come from attributes.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.pig.travel.AppAttrs;
import com.asdid.pdfig.tfdgel.R;

public class CommonNumberView extends FrameLayout {

    private TextView titleView;
    private TextView numberView;
    private ImageButton addButton;
    private ImageButton subButton;

    /**
     * Starts at 0 when built in code without attributes, which is below the default minNumber of
     * 1.
     */
    private int number;
    /**
     * Only checked when limited is true.
     */
    private int maxNumber;
    /**
     * The default 1 applies only to views built in code; in XML, cnv_minNumber overrides it with a
     * default of 0.
     */
    private int minNumber = 1;
    private boolean limited;
    private OnNumberChangeListener listener;

    public CommonNumberView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public CommonNumberView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CommonNumberView(@NonNull Context context, @Nullable AttributeSet attrs, @
            AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(final Context context, AttributeSet attrs) {
        inflate(context, R.layout.common_number_view, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        numberView = (TextView) findViewById(R.id.tv_number);
        addButton = (ImageButton) findViewById(R.id.btn_add);
        subButton = (ImageButton) findViewById(R.id.btn_sub);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increase();
            }
        });

        subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decrease();
            }
        });

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.
                    CommonNumberView);
            // The counter starts at the minimum, and the display is updated to match.
            number = minNumber = typedArray.getInt(R.styleable.CommonNumberView_cnv_minNumber, 0);
            numberView.setText(String.valueOf(minNumber));
            limited = typedArray.getBoolean(R.styleable.CommonNumberView_cnv_limited, false);
            maxNumber = typedArray.getInt(R.styleable.CommonNumberView_cnv_maxNumber, 0);
            String title = typedArray.getString(R.styleable.CommonNumberView_cnv_title);
            if (title != null) {
                titleView.setText(title);
            }
            typedArray.recycle();
        }
    }

    /**
     * With limited set and maxNumber 3, a value of 3 stays 3. Unlimited counters grow with no
     * check.
     */
    private void increase() {
        if (!limited || number < maxNumber) {
            number++;
            numberView.setText(String.valueOf(number));
            if (listener != null) {
                listener.onNumberChanged(number);
            }
        }
    }

    /**
     * With minNumber 1, a value of 1 stays 1; values above the minimum drop by one and notify.
     */
    private void decrease() {
        if (number > minNumber) {
            number--;
            numberView.setText(String.valueOf(number));
            if (listener != null) {
                listener.onNumberChanged(number);
            }
        }
    }

    public int getNumber() {
        return number;
    }

    public void setListener(OnNumberChangeListener listener) {
        this.listener = listener;
    }


    /**
     * Out-of-range values are dropped silently. For example, with min 1 and a limit of 5,
     * setNumber(6) keeps the old value. The listener is not called either way.
     */
    public void setNumber(int number) {
        if (number >= minNumber && (!limited || number <= maxNumber)) {
            this.number = number;
            numberView.setText(String.valueOf(number));
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Only changes the bound; the current number and display stay as they are even if below the
     * new minimum.
     */
    public void setMinNumber(int minNumber) {
        this.minNumber = minNumber;
    }

    public interface OnNumberChangeListener {
        void onNumberChanged(int number);
    }
}
