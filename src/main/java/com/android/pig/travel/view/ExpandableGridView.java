/*
 * A GridView that, while stretchEnabled is true, measures itself to the full height of its content
 * so it can sit inside a scrolling parent. It can also draw vertical divider lines beside its
 * cells. The AttributeSet constructor reads the column count, divider top offset, divider width
 * and last-row flag. initPaint then turns dividers on only when the width is positive.
 * dispatchDraw paints the lines first and the children after.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.android.pig.travel.AppAttrs;
import com.asdid.pdfig.tfdgel.R;

/**
 * 用来显示Grid的。在root view 为 ScrollView 的 layout 里面，不要再用 ScrollView 了。
 */
public final class ExpandableGridView extends GridView {


    /**
     * Nothing in this class sets it to false, so onMeasure always takes the expanded branch.
     */
    boolean stretchEnabled = true;
    Paint dividerPaint = null;
    /**
     * Stays -1 unless the AttributeSet constructor loads divid_color.
     */
    private int dividerColor = -1;
    private float dividerTop = 0.0F;
    private boolean hasDivider = false;
    private boolean drawLastRow = true;
    private int numColumns = 1;
    /**
     * A negative value means no divider; initPaint creates dividerPaint only when this is
     * positive.
     */
    private float dividerWidth = -1;

    public ExpandableGridView(Context context) {
        super(context);
        initPaint();
    }

    public ExpandableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray localTypedArray = getContext().obtainStyledAttributes(attrs,
                 AppAttrs.Styleable.ExpandableGridView);
        dividerColor = getResources().getColor(R.color.divid_color);
        if (localTypedArray != null) {
            this.numColumns = localTypedArray.getColor(R.styleable.ExpandableGridView_egv_numColumns, 1);
            this.setNumColumns(this.numColumns);
            // When the attribute is absent, the default -1 applies and each line starts 1px above
            // its child's top.
            dividerTop = localTypedArray.getDimension(R.styleable.ExpandableGridView_egv_dividerTop, -1);
            dividerWidth = localTypedArray.getDimension(R.styleable.ExpandableGridView_egv_dividerWidth, -1);
            drawLastRow = localTypedArray.getBoolean(R.styleable.ExpandableGridView_egv_drawLastRow, true);
            localTypedArray.recycle();
        }
        initPaint();

    }

    public ExpandableGridView(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initPaint() {
        // With the one-argument constructor, dividerWidth is still -1, so no paint is made and
        // hasDivider stays false.
        if (dividerWidth > 0) {
            dividerPaint = new Paint();
            dividerPaint.setColor(dividerColor);
            hasDivider = true;
        }
    }

    public boolean isExpanded() {
        return this.stretchEnabled;
    }

    @Override
    public void onMeasure(int widthMeasureSpec,
            int heightMeasureSpec) {
        // Measuring against a large AT_MOST bound makes the grid report the height of every row,
        // and copying that into the layout params keeps it. getLayoutParams must be non-null here,
        // which holds once the view has a parent.
        if (isExpanded()) {
            // 重矫正heightMeasureSpec的参数，使AbsListView自动适应高度
            int customHeightSpec = MeasureSpec.makeMeasureSpec(0xFFFFFF,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, customHeightSpec);
            ViewGroup.LayoutParams localLayoutParams = getLayoutParams();
            localLayoutParams.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void dispatchDraw(Canvas paramCanvas) {
        if (hasDivider) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = getChildAt(i);
                // When drawLastRow is false, children whose index is a multiple of numColumns get
                // no line. For example, with 3 columns, indices 0 and 3 are skipped.
                if (i % numColumns != 0 || drawLastRow) {
                    // The line sits at x = child left minus dividerWidth and runs from child top
                    // plus dividerTop down to the child's bottom. For example, a cell at left 200,
                    // top 0 and height 100, with width 1 and top offset 10, gives a line at x 199
                    // from y 10 to 100.
                    paramCanvas.drawLine(childAt.getLeft() - dividerWidth,
                            childAt.getTop() + dividerTop, childAt.getLeft()
                                    - dividerWidth, childAt.getTop()
                                    + childAt.getHeight(), dividerPaint);
                }

            }
        }
        super.dispatchDraw(paramCanvas);
    }

}
