/*
 * Image adapter that keeps all of ImgMessageAdapter's sizing, loading and forwarding, and only
 * picks the view_other_img layout, inflated without attaching to parent, and view type 3, which no
 * other adapter here returns.
 */
package com.android.pig.travel.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.asdid.pdfig.tfdgel.R;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;

public final class OtherImgMessageAdapter extends ImgMessageAdapter {

    public OtherImgMessageAdapter(TIMMessage message, TIMImageElem elem) {
        super(message, elem);
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.view_other_img, parent, false);
    }

    @Override
    public int getViewType() {
        return 3;
    }
}
