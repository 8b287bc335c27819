/*
 * Row builder for a settings entry. It shows a title and an optional description line. The
 * description is shown only when it has text and is hidden with GONE otherwise, so the row
 * collapses to the title alone.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;

public final class SettingAdapterView extends BaseViewCreator{

    private String title;
    private String description;

    /**
     * Title-only form. The description stays null, which bindView treats as empty.
     */
    public SettingAdapterView(String title){
        this.title=title;
    }

    public SettingAdapterView(String title, String description) {
        this.title = title;
        this.description = description;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup viewGroup) {
        View contentView=inflater.inflate(R.layout.setting_layout,viewGroup,false);
        return contentView;
    }

    @Override
    public SparseArray<View> findViews(View contentView) {
        SparseArray<View> holderViews=new SparseArray<>();
        // Both views are stored under their own ids so bindView can read them back.
        holderViews.put(R.id.title_name,contentView.findViewById(R.id.title_name));
        holderViews.put(R.id.tv_desc,contentView.findViewById(R.id.tv_desc));
        return holderViews;
    }

    @Override
    public void bindView(Context context, View contentView, SparseArray<View> holderViews) {
        TextView titleName= (TextView) holderViews.get(R.id.title_name);
        TextView descriptionView= (TextView) holderViews.get(R.id.tv_desc);
        // TextUtils.isEmpty is true for null and for a zero-length string, and both cases hide the
        // view.
        if (!TextUtils.isEmpty(description)){
            descriptionView.setText(description);
            // Visibility is set in both branches, so a reused row never keeps the previous row's
            // state.
            descriptionView.setVisibility(View.VISIBLE);
        }else {
            descriptionView.setVisibility(View.GONE);
        }
        titleName.setText(title);
    }
}
