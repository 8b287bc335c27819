/*
 * Row builder for one choice in a sex picker. It shows a label derived from the numeric sex value
 * at construction and a confirm mark that is visible when the choice is confirmed. The label is
 * fixed once built. setConfirmed changes only the flag, and the change shows on the next bindView.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.util.TextFormatUtil;
import com.asdid.pdfig.tfdgel.R;

public final class SexSelectView extends BaseViewCreator {
    private String sexText;
    private int sex;
    public int getSex() {
        return sex;
    }

    private boolean confirmed;

    public SexSelectView(int sex, boolean confirmed) {
        // The label is computed once here; sex has no setter, so the label cannot fall out of step
        // with it.
        sexText = TextFormatUtil.getSecrecyLabel(sex);
        this.sex = sex;
        this.confirmed = confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup viewGroup) {
        View contentView = inflater.inflate(R.layout.adapter_sex_select, viewGroup, false);
        return contentView;
    }

    @Override
    public SparseArray<View> findViews(View contentView) {
        SparseArray<View> holderViews = new SparseArray<View>();
        // The title view uses an id from the support design library's resources, so the layout
        // must use that same id.
        holderViews.put(android.support.design.R.id.title, contentView.findViewById(android.support.design.R.id.title));
        holderViews.put(R.id.confirm_btn, contentView.findViewById(R.id.confirm_btn));
        return holderViews;
    }

    @Override
    public void bindView(Context context, View contentView, SparseArray<View> holderViews) {
        TextView textView = (TextView) holderViews.get(android.support.design.R.id.title);

        ImageView confirmBtn = (ImageView) holderViews.get(R.id.confirm_btn);
        // INVISIBLE rather than GONE keeps the mark's space, so the text doesn't shift when
        // confirmation toggles.
        confirmBtn.setVisibility(confirmed ? View.VISIBLE : View.INVISIBLE);
        textView.setText(sexText);
    }

}
