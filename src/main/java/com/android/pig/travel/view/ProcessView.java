/*
 * Draws a horizontal row of step nodes, a circle per label with the label's text below it and a
 * bar joining each neighbouring pair, coloured by how far a process has advanced. setLabels must
 * be called first: it sizes the per-step paint arrays and sets every node, label and bar to the
 * disabled paints. setProgress then reassigns those array entries and invalidates, while onDraw
 * only reads them. The horizontal layout depends on the first character width of the first label,
 * which setLabels measures once.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.asdid.pdfig.tfdgel.R;

/**
 * Custom View to show the statuses of processes.
 */
public final class ProcessView extends View {

    Paint selectedTextPaint = null;
    Paint textPaint = null;
    Paint selectedPointPaint = null;
    Paint pointPaint = null;
    Paint passedLinePaint = null;
    Paint disabledPaint = null;
    Paint disabledTextPaint = null;
    /**
     * One paint per node, swapped by setProgress; linePaints has one fewer entry, one per gap
     * between nodes.
     */
    Paint[] pointPaints = null;
    Paint[] linePaints = null;
    Paint[] textPaints = null;
    String[] labels = null;
    int[] steps = null;
    /**
     * Per-character widths of labels[0] measured with selectedTextPaint; onDraw uses only entry 0,
     * as a fixed horizontal offset.
     */
    float[] textWidths = null;
    /**
     * Serves as circle radius and spacing unit; field initializers run before the constructor
     * body, so this is read as the view is built.
     */
    float padding = getResources().getDimension(R.dimen.padding_v);

    /**
     * The selected, normal and disabled paint sets share text size text_size_1; passedLinePaint
     * gets only a colour because it fills bars, not text.
     */
    public ProcessView(Context context, AttributeSet attributes) {
        super(context, attributes);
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
        selectedPointPaint.setAntiAlias(true);

        pointPaint = new Paint();
        pointPaint.setColor(getResources().getColor(R.color.order_process_point));
        pointPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_1));
        pointPaint.setAntiAlias(true);

        passedLinePaint = new Paint();
        passedLinePaint.setColor(getResources().getColor(R.color.order_process_point_selected));

        disabledPaint = new Paint();
        disabledPaint.setColor(getResources().getColor(R.color.order_process_enable));
        disabledPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_1));
        disabledPaint.setAntiAlias(true);

        disabledTextPaint = new Paint();
        disabledTextPaint.setColor(getResources().getColor(R.color.order_process_enable));
        disabledTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_1));
        disabledTextPaint.setAntiAlias(true);
    }

    public void setLabels(String[] labels) {
        // Fewer than two labels are ignored and earlier state is kept; at least two are needed
        // because a bar spans each gap and onDraw divides by nodeCount - 1.
        if (labels != null && labels.length > 1) {
            this.labels = labels;
            steps = new int[labels.length];
            pointPaints = new Paint[labels.length];
            linePaints = new Paint[labels.length - 1];
            textPaints = new Paint[labels.length];
            // Sized by the character count of the first label, because getTextWidths writes one
            // width per character.
            textWidths = new float[labels[0].length()];

            for (int i = 0; i < steps.length; i++) {
                steps[i] = i;

                pointPaints[i] = disabledPaint;
                // Keeps i inside linePaints, which is one entry shorter than steps.
                if (i < steps.length - 1 && i >= 0) {
                    linePaints[i] = disabledPaint;
                }
                textPaints[i] = disabledTextPaint;
            }
            selectedTextPaint.getTextWidths(labels[0], textWidths);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setLabels has supplied labels.
        if (labels == null || labels.length == 0) {
            return;
        }
        super.onDraw(canvas);

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int nodeCount = labels.length;
        // Length of each bar between circles. Example: width 600, no view padding, padding 10, 3
        // nodes, textWidths[0] 20 gives (600 - 60 - 80) / 2 = 230.
        float between = (getWidth() - paddingLeft - paddingRight - padding * nodeCount * 2
                - textWidths[0] * 4) / (nodeCount - 1);
        // Circle centre line: middle of the content height, lifted by one padding.
        float y = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2 - padding + getPaddingTop();

        for (int j = 0; j < nodeCount; j++) {
            // Circle centre x. With the numbers above, node 1 sits at 10 * 3 + 230 + 40 = 300. The
            // text starts at the same x without the 2 * textWidths[0] offset, three paddings below
            // the centre.
            canvas.drawCircle(paddingLeft + padding * (j * 2 + 1) + between * j + textWidths[0]
                    * 2, y, padding, pointPaints[j]);
            canvas.drawText(labels[j], paddingLeft + padding * (j * 2 + 1) + between * j, y
                    + 3 * padding, textPaints[j]);
        }

        for (int i = 0; i < nodeCount - 1; i++) {
            // Each bar runs from the right edge of circle i (centre plus padding) to the left edge
            // of circle i + 1, widened 1 px at each end and 12 px tall around y.
            canvas.drawRect(paddingLeft + padding * 2 * (i + 1) + between * i + 2 * textWidths[0]
                    - 1.0f, y - 6, between + paddingLeft + padding * 2 * (i + 1) + between * i + 2
                    * textWidths[0] + 1.0f, y + 6, linePaints[i]);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Measurement is left entirely to View.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setProgress(int progress) {
        // steps[i] equals i, so progress must be a valid node index from 0 to labels.length - 1;
        // anything else, or no labels, leaves the view unchanged.
        if (steps == null || steps.length == 0 || (progress < 0)
                || (progress > steps[steps.length - 1])) {
            return;
        }
        for (int i = 0; i < steps.length; i++) {
            // Earlier nodes get the normal paints, the current node the selected ones, and later
            // nodes the disabled ones.
            if (i < progress) {
                pointPaints[i] = pointPaint;
                textPaints[i] = textPaint;
            } else if (i == progress) {
                pointPaints[i] = selectedPointPaint;
                textPaints[i] = selectedTextPaint;
            } else {
                pointPaints[i] = disabledPaint;
                textPaints[i] = disabledTextPaint;
            }
            // Bar i - 1 joins nodes i - 1 and i, and is marked passed once node i is reached.
            // Example: 3 labels, progress 1 gives bar 0 passed and bar 1 disabled. i = 0 touches
            // no bar, since progress is never negative here.
            if (i > 0 && i <= progress) {
                linePaints[i - 1] = passedLinePaint;
            } else if (i > progress) {
                linePaints[i - 1] = disabledPaint;
            }
        }
        invalidate();
    }
}
