/*
 * Draws a fixed four-step order progress bar: four circles in a row, a label under each, and a bar
 * joining each pair of neighbours. The constructor builds the paints and per-step paint arrays,
 * with the first step highlighted and the rest in the enabled and gray colours. onDraw spaces the
 * steps evenly across the padded width.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.OrderState;

public final class OrderProcessView extends View{
    float textWidth;
    /**
     * Per-character widths of the first label, filled by getTextWidths. Four slots fit the
     * four-character labels, and the layout uses only slot 0.
     */
    float[] textWidths = new float[4];
    private OrderState state = null;
    Paint selectedTextPaint = null;
    Paint textPaint = null;

    Paint selectedPointPaint = null;
    Paint pointPaint = null;

    Paint selectedLinePaint = null;
    Paint enablePaint = null;
    Paint grayPaint = null;

    Paint[] pointPaints = null;
    Paint[] linePaints = null;
    Paint[] textPaints = null;
    String[] stepLabels = null;

    public OrderProcessView(Context context, AttributeSet attrs) {
        super(context,attrs);
        selectedTextPaint = new Paint();
        selectedTextPaint.setColor(getResources().getColor(R.color.order_process_text_selected));
        selectedTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_1));
        selectedTextPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.order_process_text));
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_1));
        textPaint.setAntiAlias(true);

        selectedPointPaint = new Paint();
        selectedPointPaint.setColor(getResources().getColor(R.color.order_process_point_selected));
        selectedPointPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_1));

        pointPaint = new Paint();
        pointPaint.setColor(getResources().getColor(R.color.order_process_point));
        pointPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_1));
        pointPaint.setAntiAlias(true);

        selectedLinePaint = new Paint();
        selectedLinePaint.setColor(getResources().getColor(R.color.order_process_point_selected));

        enablePaint = new Paint();
        enablePaint.setColor(getResources().getColor(R.color.order_process_enable));
        enablePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_1));
        enablePaint.setAntiAlias(true);

        grayPaint = new Paint();
        grayPaint.setColor(getResources().getColor(R.color.color_16));
        grayPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_1));
        grayPaint.setAntiAlias(true);

        // Index i of each array styles step i; in linePaints it styles the bar after step i. Only
        // step 0 uses the selected paints.
        pointPaints = new Paint[]{
                selectedPointPaint,
                enablePaint,
                enablePaint,
                enablePaint
        };
        linePaints = new Paint[]{
                enablePaint,
                enablePaint,
                enablePaint,
        };

        textPaints = new Paint[]{
                selectedTextPaint,
                grayPaint,
                grayPaint,
                grayPaint
        };
        stepLabels = new String[]{
                "提交订单","达人确认","支付订金","完成预订"
        };
        // getTextWidths returns how many widths it wrote, not a pixel width. The layout math
        // therefore relies on textWidths[0], not on textWidth.
        textWidth = selectedTextPaint.getTextWidths(stepLabels[0],textWidths);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int param = 4;
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        float radius = getResources().getDimension(R.dimen.padding_v);
        // The width left after four circle diameters and four character widths, split into three
        // gaps. For example, a width of 400, no padding, radius 10 and character width 10 give
        // (400 - 80 - 40) / 3 ≈ 93.3 px per gap.
        float space = (getWidth() - paddingLeft - paddingRight - radius*(param*2) - textWidths[0]*param)/3.0f;
        // Circle row height: half the content height minus the radius, shifted down by the top
        // padding.
        float centerHeight = ((getHeight() - getPaddingTop() - getPaddingBottom())/2 - radius) + getPaddingTop();
        for(int i = 0;i< param;i++){
            // Each step moves right by one diameter plus one gap. The circle centre sits two
            // character widths right of its label's left edge, so a four-character label drawn
            // three radii lower is centred under its circle.
            canvas.drawCircle(paddingLeft + textWidths[0] *2 + radius + 2*radius*i + space*i,centerHeight,radius,pointPaints[i]);
            canvas.drawText(stepLabels[i],paddingLeft + radius*2*i + radius + space*i,centerHeight+radius*3,textPaints[i]);
        }
        int lineSeg = param - 1;
        for(int i = 0;i < lineSeg;i++){
            // Each bar runs from the right edge of circle i to the left edge of circle i+1. It is
            // widened by one pixel on each side and spans 12 px around the circle row.
            canvas.drawRect(
                    paddingLeft + textWidths[0] *2 + radius*2*(i+1) + space*i -1,
                    centerHeight-6,
                    paddingLeft + textWidths[0] *2 + radius*2*(i+1) + space*i +space+1,
                    centerHeight+6,
                    linePaints[i]
            );
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
