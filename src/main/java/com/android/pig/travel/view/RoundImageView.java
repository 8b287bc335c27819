/*
 * ImageView that paints its drawable clipped to a circle or a rounded rectangle, using a
 * BitmapShader on its paint. The constructor reads shape, corner radius, border width and border
 * flag from styled attributes. For circles, onMeasure squares the view and records the diameter;
 * for rounded shapes, onSizeChanged records the drawing rectangle. onDraw rebuilds the shader
 * through updateShader on every draw and paints the shape. Only the shape type and corner radius
 * survive save and restore.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.android.pig.travel.AppAttrs;
import com.asdid.pdfig.tfdgel.R;

public class RoundImageView extends ImageView {

    private static final int TYPE_CIRCLE = 0;
    private static final int TYPE_ROUND = 1;
    private int radius;
    private int cornerRadius;
    private int diameter;
    /**
     * onDraw treats every value other than TYPE_ROUND as a circle.
     */
    private int shapeType;
    private int borderWidth;
    /**
     * Only the circle shape draws a border.
     */
    private boolean hasBorder = false;

    private Paint paint = new Paint();
    private Paint borderPaint;
    private RectF borderRect;

    private BitmapShader shader;
    private Matrix shaderMatrix = new Matrix();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        // onDraw never calls super, so the image matrix is not used; updateShader does the
        // scaling.
        setScaleType(ScaleType.CENTER_CROP);

        TypedArray ta = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.RoundImageView);
        // Defaults to 10 dp; the border width below defaults to 1 dp.
        cornerRadius = ta.getDimensionPixelSize(
                0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                        getResources().getDisplayMetrics())
        );
        shapeType = ta.getInt(R.styleable.RoundImageView_riv_shape, TYPE_ROUND);
        borderWidth = ta.getDimensionPixelSize(
                3,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                        getResources().getDisplayMetrics()));
        hasBorder = ta.getBoolean(R.styleable.RoundImageView_riv_hasBorder, false);
        ta.recycle();

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (shapeType == TYPE_CIRCLE) {
            // Example: measured 300 x 200 becomes 200 x 200 with radius 100.
            int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            diameter = size;
            radius = diameter / 2;
            setMeasuredDimension(size, size);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            updateShader();
            if (shapeType == TYPE_ROUND) {
                // borderRect is set only in onSizeChanged while the shape is TYPE_ROUND.
                canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, paint);
            } else {
                if (hasBorder) {
                    // Fill and stroke share radius minus borderWidth; the stroke is centred on
                    // that circle, so its outer half stays inside the view.
                    canvas.drawCircle(radius, radius, radius - borderWidth, paint);
                    canvas.drawCircle(radius, radius, radius - borderWidth, borderPaint);
                } else {
                    canvas.drawCircle(radius, radius, radius, paint);
                }
            }
        }
    }

    private void updateShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        Bitmap b = toBitmap(drawable);

        // CLAMP stretches the edge pixels beyond the bitmap's bounds.
        shader = new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Scaling is from the top-left corner with no translation.
        float scale = 1.0f;
        if (shapeType == TYPE_CIRCLE) {
            int bSize = Math.min(b.getWidth(), b.getHeight());
            // The short side fills the diameter. Example: diameter 200, bitmap 400 x 300 gives a
            // scale of 0.667.
            scale = 1.0f * diameter / bSize;
        } else if (shapeType == TYPE_ROUND) {
            if (b.getWidth() != getWidth() || b.getHeight() != getHeight()) {
                float scaleW = getWidth() * 1.0f / b.getWidth();
                float scaleH = getHeight() * 1.0f / b.getHeight();
                // Takes the larger factor so the bitmap covers the view. Example: view 300 x 200,
                // bitmap 150 x 150 gives max(2, 1.33) = 2.
                scale = Math.max(scaleW, scaleH);
            }
        }

        shaderMatrix.setScale(scale, scale);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (shapeType == TYPE_ROUND) {
            borderRect = new RectF(0, 0, w, h);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Border width and flag are not saved; the constructor reads them again from the
        // attributes.
        Bundle bundle = new Bundle();
        bundle.putParcelable("state_instance", super.onSaveInstanceState());
        bundle.putInt("state_type", shapeType);
        bundle.putInt("state_border_radius", cornerRadius);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state that is not a Bundle is passed through unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("state_instance"));
            shapeType = bundle.getInt("state_type");
            cornerRadius = bundle.getInt("state_border_radius");
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * convert Drawable to Bitmap
     */
    private Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable's bitmap is used as is.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables are rasterized at their intrinsic size, or at the view size when they
        // have none, since createBitmap needs a positive size.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0) {
            w = Math.max(getWidth(), 1);
        }
        if (h <= 0) {
            h = Math.max(getHeight(), 1);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

}
