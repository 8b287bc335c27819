/*
 * Shows a row of maxCount rating ticks, either images or repeated text symbols, with the first
 * rating ticks drawn as selected. Construction reads the styled attributes and rebuilds all child
 * views right away, so the ticks exist before layout. The shared selectedIndex, set to rating - 1
 * wherever rating changes, drives refreshTicks, which recolors the text or swaps the image of each
 * child. When the bar is clickable, tapping a tick sets the rating from that tick's stored index
 * and notifies RatingChangeListener. Rating and clickable survive state save and restore.
 */
package com.android.pig.travel.view.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pig.travel.AppAttrs;
import com.asdid.pdfig.tfdgel.R;

public class ProperRatingBar extends LinearLayout {

    private int maxCount;
    private int rating;
    private boolean clickable;
    private String symbolicText;
    private int symbolTextSize;
    private int symbolTextStyle;
    private int symbolColor;
    private int selectedSymbolColor;
    private Drawable emptyDrawable;
    private Drawable filledDrawable;
    private int tickSpacing;
    private int tickWidth;

    /**
     * Chosen once in updateState and set to true when either drawable attribute is missing, so one
     * missing image switches the whole bar to text.
     */
    private boolean useTextTicks = false;
    private int selectedIndex;

    private RatingChangeListener ratingListener = null;
    /**
     * Registered only on clickable ticks, which are also the only ticks given the index tag read
     * here. Tapping the third tick (index 2) sets rating 3, so that tick and every tick before it
     * are drawn as selected.
     */
    private OnClickListener tickClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            selectedIndex = (int) v.getTag(R.id.prb_tick_tag_id);
            rating = selectedIndex + 1;
            refreshTicks();

            // Only this tap path notifies the listener; setRating and state restore do not.
            if (ratingListener != null) {
                ratingListener.onRatingChanged(ProperRatingBar.this);
            }
        }
    };

    public ProperRatingBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    /**
     * 读取自定义属性。
     *
     * @param context Context.
     * @param attrs   attribute set.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.ProperRatingBar);

        // The defaults are five ticks, a rating of three, and not clickable.
        maxCount = a.getInt(R.styleable.ProperRatingBar_prb_totalTicks, 5);
        rating = a.getInt(R.styleable.ProperRatingBar_prb_defaultRating, 3);
        clickable = a.getBoolean(R.styleable.ProperRatingBar_prb_clickable, false);
        symbolicText = a.getString(R.styleable.ProperRatingBar_prb_symbolicTick);

        if (symbolicText == null) {
            // Falls back to a string resource when no symbol text is given.
            symbolicText = context.getString(R.string.prb_default_symbolic_string);
        }

        symbolTextSize = a.getDimensionPixelSize(R.styleable.ProperRatingBar_android_textSize,
                context.getResources().getDimensionPixelOffset(R.dimen.prb_symbolic_tick_default_text_size));

        symbolTextStyle = a.getInt(R.styleable.ProperRatingBar_android_textStyle, Typeface.NORMAL);
        symbolColor = a.getColor(R.styleable.ProperRatingBar_prb_symbolicTickNormalColor, Color.BLACK);
        selectedSymbolColor = a.getColor(R.styleable.ProperRatingBar_prb_symbolicTickSelectedColor, Color.GRAY);
        emptyDrawable = a.getDrawable(R.styleable.ProperRatingBar_prb_tickNormalDrawable);
        filledDrawable = a.getDrawable(R.styleable.ProperRatingBar_prb_tickSelectedDrawable);
        tickSpacing = a.getDimensionPixelOffset(R.styleable.ProperRatingBar_prb_tickSpacing,
                context.getResources().getDimensionPixelOffset(R.dimen.prb_drawable_tick_default_spacing));
        // WRAP_CONTENT is negative, so without this attribute addImageTick takes its padding
        // branch instead of using fixed sizes.
        tickWidth = a.getDimensionPixelOffset(R.styleable.ProperRatingBar_prb_tickWidth, LayoutParams.WRAP_CONTENT);

        // Builds the ticks while the TypedArray is still open. The values this needs are already
        // copied into fields.
        updateState();

        a.recycle();
    }

    /**
     * 更新并验证状态。
     */
    private void updateState() {
        // Clamps only from above: a rating of 7 with five ticks becomes 5, giving selectedIndex 4,
        // so every tick is selected.
        if (rating > maxCount) {
            rating = maxCount;
        }

        selectedIndex = rating - 1;
        // 如果未使用 drawable，则使用默认的文本绘制方式
        if (emptyDrawable == null || filledDrawable == null) {
            useTextTicks = true;
        }

        addTicks(getContext());
    }

    /**
     * 移除旧的子组件并重新添加所有刻度。
     *
     * @param context Context.
     */
    private void addTicks(Context context) {
        // Clearing first makes every child a tick of the chosen type, which the casts in
        // refreshTicks expect.
        removeAllViews();

        for (int i = 0; i < maxCount; ++i) {
            addTick(context, i);
        }

        refreshTicks();
    }

    /**
     * 适配分图片显示和文字显示两种风格。
     *
     * @param context Context.
     * @param index   刻度序号。
     */
    private void addTick(Context context, int index) {
        if (useTextTicks) {
            addTextTick(context, index);
        } else {
            addImageTick(context, index);
        }
    }

    private void addTextTick(Context context, int index) {
        TextView tickView = new TextView(context);
        tickView.setText(symbolicText);
        tickView.setTextSize(TypedValue.COMPLEX_UNIT_PX, symbolTextSize);

        // A normal style keeps the TextView's default typeface.
        if (symbolTextStyle != Typeface.NORMAL) {
            tickView.setTypeface(Typeface.DEFAULT, symbolTextStyle);
        }

        setupTick(tickView, index);
        addView(tickView);
    }

    private void addImageTick(Context context, int index) {
        ImageView tickView = new ImageView(context);
        // A fixed tick width also fixes the height to symbolTextSize, and every tick after the
        // first gets tickSpacing as a left margin. For example, three 40px ticks with 8px spacing
        // take 40 + 48 + 48 = 136px.
        if (tickWidth > 0) {
            LayoutParams layoutParams = new LayoutParams(tickWidth, symbolTextSize);
            if (index > 0) {
                layoutParams.setMargins(tickSpacing, 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            tickView.setLayoutParams(layoutParams);
        } else {
            // Without a fixed width, tickSpacing becomes padding on all four sides, so the images
            // of neighboring ticks are 2 × tickSpacing apart.
            tickView.setPadding(tickSpacing, tickSpacing, tickSpacing, tickSpacing);
        }
        setupTick(tickView, index);
        addView(tickView);
    }

    /**
     * 包装可点击和不可点击的两种状态的渲染。
     *
     * @param tickView {@link ImageView} OR {@link TextView}
     * @param index    index.
     */
    private void setupTick(View tickView, int index) {
        if (clickable) {
            // tickClickListener reads this index tag to derive the rating.
            tickView.setTag(R.id.prb_tick_tag_id, index);
            tickView.setOnClickListener(tickClickListener);
        } else {
            // Clearing the listener means taps on ticks wired earlier no longer change the rating
            // once clickable is turned off.
            tickView.setOnClickListener(null);
        }
    }

    /**
     * 根据当前选中位置刷新所有刻度的显示状态。
     */
    private void refreshTicks() {
        forEachChild(new ChildVisitor() {
            @Override
            public void visitChild(View child, int index) {
                if (useTextTicks) {
                    // A tick is selected when its index is at or below selectedIndex. With rating
                    // 0, selectedIndex is -1 and no tick is selected.
                    setTextState((TextView) child, index > selectedIndex ? false : true);
                } else {
                    setImageState((ImageView) child, index > selectedIndex ? false : true);
                }
            }
        });
    }

    /**
     * 设置图片状态.
     *
     * @param tick     tick.
     * @param selected flag.
     */
    private void setImageState(ImageView tick, boolean selected) {
        if (selected) {
            tick.setImageDrawable(filledDrawable);
        } else {
            tick.setImageDrawable(emptyDrawable);
        }
    }

    /**
     * 文字颜色状态。
     *
     * @param tick     tick.
     * @param selected flag.
     */
    private void setTextState(TextView tick, boolean selected) {
        if (selected) {
            tick.setTextColor(selectedSymbolColor);
        } else {
            tick.setTextColor(symbolColor);
        }
    }

    /**
     * 遍历所有子组件。
     *
     * @param visitor {@link ChildVisitor}.
     */
    private void forEachChild(ChildVisitor visitor) {
        if (visitor == null) {
            throw new IllegalArgumentException("Iterator can't be null!");
        }

        // The indexes match tick positions because addTicks adds the ticks in order and nothing
        // else is added.
        for (int i = 0; i < this.getChildCount(); ++i) {
            visitor.visitChild(getChildAt(i), i);
        }
    }

    private interface ChildVisitor {
        void visitChild(View child, int index);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Only rating and clickable are stored; drawables, colors and counts come from the
        // attributes again when the view is recreated.
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        ss.rating = rating;
        ss.clickable = clickable;

        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state object of another type is passed straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            SavedState ss = (SavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());

            // setRating clamps the rating and redraws the existing ticks, and setClickable then
            // rewires their listeners.
            setRating(ss.rating);
            setClickable(ss.clickable);
        }
    }

    static class SavedState extends BaseSavedState {
        int rating;
        boolean clickable;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            rating = in.readInt();
            // The read order must match writeToParcel: the int rating first, then clickable as a
            // single byte.
            clickable = in.readByte() == 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(rating);
            out.writeByte((byte) (clickable ? 1 : 0));
        }

        /**
         * Lets the framework rebuild the state from a parcel through the private constructor.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    public boolean isClickable() {
        // Reports the bar's own flag rather than the View flag.
        return clickable;
    }

    @Override
    public void setClickable(final boolean clickable) {
        this.clickable = clickable;

        // Reapplies setupTick to each existing tick, so the change takes effect without rebuilding
        // the ticks.
        forEachChild(new ChildVisitor() {
            @Override
            public void visitChild(View child, int index) {
                setupTick(child, index);
            }
        });
    }

    /**
     * 设置评分，
     *
     * @param rating 评分.
     */
    public void setRating(int rating) {
        if (rating > maxCount) {
            rating = maxCount;
        }

        // A value of zero or below is kept as it is, which leaves every tick unselected.
        this.rating = rating;
        selectedIndex = rating - 1;
        refreshTicks();
    }

}
