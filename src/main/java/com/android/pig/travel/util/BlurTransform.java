/*
 * Glide bitmap transformation that blurs each image with the RenderScript intrinsic blur at radius
 * 25. One RenderScript context is created per instance and reused by every transform call. getId
 * returns a fixed cache key, so all instances share it.
 */
package com.android.pig.travel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * 模糊转换
 *
 */
public class BlurTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

  private RenderScript renderScript;

  public BlurTransform(Context context) {
    super(context);
    renderScript = RenderScript.create(context);
  }

  @Override
  protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    // Works on a mutable ARGB_8888 copy because the script uses 4-byte pixels (U8_4) and writes
    // its result back into this bitmap. The pool and the out sizes are not used, so the output
    // keeps the source size.
    Bitmap blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);

    // Allocate memory for Renderscript to work with
    final Allocation input = Allocation.createFromBitmap(
        renderScript,
        blurredBitmap,
        Allocation.MipmapControl.MIPMAP_FULL,
        Allocation.USAGE_SHARED
    );
    // The output allocation has the same type as the input, so copyTo fits the copied bitmap
    // exactly.
    final Allocation output = Allocation.createTyped(renderScript, input.getType());

    ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript,
        Element.U8_4(renderScript));
    scriptIntrinsicBlur.setInput(input);
    scriptIntrinsicBlur.setRadius(25f);
    scriptIntrinsicBlur.forEach(output);

    output.copyTo(blurredBitmap);
    return blurredBitmap;
  }

  @Override
  public String getId() {
    return "blur"; // Returns a unique string to disk cache
  }

}
