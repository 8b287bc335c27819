/*
 * Draws a fixed-length PIN box: a bordered rectangle split into maxLength cells by vertical
 * dividers, with one filled dot for each entered character instead of the text itself. Sizes and
 * colors come from styled attributes, with defaults given in dp. The text changes through
 * appendText, deleteLast and clearText, and appendText fires PasswordListener when the text
 * reaches exactly maxLength characters. Every onDraw recomputes cellWidth first, and the border,
 * divider and dot steps all read it.
 */
package com.android.pig.travel.view.password;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.android.pig.travel.AppAttrs;
import com.asdid.pdfig.tfdgel.R;

/**
 * <p>
 * 自定义输入密码的控件。
 * <p>
 * 外框，中间有分隔线(线条颜色，线宽可配置)，输入内容显示为隐藏密码的圆点
 */

public class PasswordEditText extends AppCompatTextView {
    private PasswordListener completeListener;

    /**
     * Sets the number of cells and the most characters appendText accepts.
     */
    private int maxLength = 6;
    private Paint paint;

    private int borderColor = Color.parseColor("#dddddd");
    private int borderWidth = 1;

    private int cornerRadius = 0;

    private int dividerColor = borderColor;
    private int dividerWidth = 1;

    private int dotColor = dividerColor;
    private int dotRadius = 4;

    /**
     * Set at the start of each onDraw, and drawDividers and drawDots depend on it being current.
     */
    private int cellWidth;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
        readAttributes(context, attrs);
        setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setCursorVisible(false);
    }

    public PasswordEditText(Context context) {
        this(context, null);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.PasswordEditText);
        // Dimension attributes arrive in pixels as floats and are truncated. The fallbacks convert
        // the field defaults from dp, so a dotRadius of 4dp on a 2.0 density screen becomes 8px.
        int dividerWidth = (int) a.getDimension(R.styleable.PasswordEditText_pet_dividerWidth, dpToPx(this.dividerWidth));
        this.dividerWidth = dividerWidth;
        int dotRadius = (int) a.getDimension(R.styleable.PasswordEditText_pet_dotRadius, dpToPx(this.dotRadius));
        this.dotRadius = dotRadius;
        int borderWidth = (int) a.getDimension(R.styleable.PasswordEditText_pet_borderWidth, dpToPx(this.borderWidth));
        this.borderWidth = borderWidth;
        // The corner radius defaults to 0, which makes drawBorder draw a plain rectangle.
        int cornerRadius = (int) a.getDimension(R.styleable.PasswordEditText_pet_cornerRadius, 0);
        this.cornerRadius = cornerRadius;
        this.borderColor = a.getColor(R.styleable.PasswordEditText_pet_borderColor, this.borderColor);
        this.dividerColor = a.getColor(R.styleable.PasswordEditText_pet_dividerColor, this.dividerColor);
        this.dotColor = a.getColor(R.styleable.PasswordEditText_pet_dotColor, this.dividerColor);
        // Recycling releases the TypedArray, so it must come after the last read.
        a.recycle();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width left after the dividers is shared equally by the cells. For example, a width
        // of 600, six cells and 2px dividers give (600 - 10) / 6 = 98 with integer division.
        cellWidth = (getWidth() - (maxLength - 1) * dividerWidth) / maxLength;
        drawBorder(canvas);
        drawDividers(canvas);
        drawDots(canvas);
    }

    private void drawBorder(Canvas canvas) {
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        // 因为画笔的线宽是往线两边延伸的，所以四边都内缩 borderWidth。
        final RectF rectF = new RectF(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth);
        if (cornerRadius == 0) {
            canvas.drawRect(rectF, paint);
        } else {
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        }
    }

    private void drawDots(Canvas canvas) {
        int passwordLength = getText().length();
        paint.setColor(dotColor);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < passwordLength; i++) {
            // Dot i sits at the center of cell i, after i cells, i dividers and the left border.
            // With cellWidth 98, dividerWidth 2 and borderWidth 1, the first dot is at x = 49 + 1
            // = 50 and the second at 2 + 98 + 49 + 1 = 150.
            canvas.drawCircle(dividerWidth * i + cellWidth * i + cellWidth / 2 + borderWidth, getHeight() / 2,
                    dotRadius, paint);
        }
    }

    private void drawDividers(Canvas canvas) {
        // The style is still STROKE from drawBorder, which runs just before this.
        paint.setStrokeWidth(dividerWidth);
        paint.setColor(dividerColor);
        for (int i = 0; i < maxLength - 1; i++) {
            // The line sits after i + 1 cells and dividers plus the border. With the numbers
            // above, the first line lands at x = 2 + 98 + 1 = 101.
            int linePointX = dividerWidth * (i + 1) + cellWidth * (i + 1) + borderWidth;
            // 垂直线
            canvas.drawLine(linePointX, borderWidth, linePointX, getHeight() - borderWidth, paint);
        }
    }

    public void appendText(String text) {
        // The current text is trimmed before appending, and a key longer than one character counts
        // in full. With five characters entered, appending "12" gives seven, so the key is dropped
        // and nothing changes.
        String pwd = getText().toString().trim() + text;
        int s = pwd.length();
        if (s <= maxLength) {
            setText(pwd);
            // onComplete fires only on the append that makes the length exactly maxLength. Later
            // appends are rejected, so it does not fire again until text is deleted.
            if (s == maxLength && null != completeListener) {
                completeListener.onComplete(pwd);
            }
        }
    }

    public void deleteLast() {
        String pwd = getText().toString().trim();
        // Nothing happens on empty text; otherwise exactly one trailing character is removed.
        if (!TextUtils.isEmpty(pwd)) {
            setText(pwd.substring(0, pwd.length() - 1));
        }
    }

    public void clearText() {
        setText("");
    }

    public void setCompleteListener(PasswordListener completeListener) {
        this.completeListener = completeListener;
    }

    public interface PasswordListener {
        void onComplete(String password);
    }


}
