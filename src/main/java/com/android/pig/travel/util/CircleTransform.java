/*
 * Glide bitmap transformation that cuts each image to a centred square as long as its shorter
 * side. It then draws that square as an anti-aliased circle on an ARGB_8888 bitmap, taken from
 * Glide's pool when one of that size is free. The requested out sizes are ignored.
 */
package com.android.pig.travel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 圆形处理
 *
 */
public class CircleTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

  public CircleTransform(Context context) {
    super(context);
  }

  @Override
  protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    return cropCircle(pool, toTransform);
  }

  @Override
  public String getId() {
    return "CircleTransform";
  }

  private static Bitmap cropCircle(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
    if (source == null) {
      return null;
    }
    // 取较小的边为width和height
    int size = Math.min(source.getWidth(), source.getHeight());
    // Centres the square. For a 300×200 source, size is 200, x is 50 and y is 0.
    int x = (source.getWidth() - size) / 2;
    int y = (source.getHeight() - size) / 2;
    Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

    Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
    if (result == null) {
      result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    }

    Canvas canvas = new Canvas(result);
    Paint paint = new Paint();
    // The shader paints the squared pixels, and CLAMP only matters outside the bitmap, which the
    // circle never reaches.
    paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
    paint.setAntiAlias(true);
    // The radius is half the side, so the circle touches all four edges and the corners are left
    // undrawn.
    float r = size / 2f;
    canvas.drawCircle(r, r, r, paint);
    return result;
  }
}
