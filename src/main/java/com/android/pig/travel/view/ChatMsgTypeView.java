/*
 * Builds list rows that pair an icon with a label. The drawable and the string are resolved once
 * in the constructor from resource ids. createView inflates the row, findViews stores its image
 * and text children in a SparseArray keyed by their view ids, and bindView fetches them by the
 * same ids to apply the cached icon and text.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.util.AppHelper;
import com.asdid.pdfig.tfdgel.R;

public final class ChatMsgTypeView extends BaseViewCreator {

    private Drawable icon;

    private String text;

    /**
     * id is a drawable resource and textId a string resource; both are resolved up front, so
     * binding does no resource lookups.
     */
    public ChatMsgTypeView(int id,int textId) {
        icon = AppHelper.getApplication().getResources().getDrawable(id);
        text = AppHelper.getString(textId);
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the parent's layout params apply but adding the row is left to
        // the caller.
        return layoutInflater.inflate(R.layout.chat_msg_type_adapter, viewGroup, false);
    }

    @Override
    public SparseArray<View> findViews(View root) {
        // The keys are the view ids themselves, which is how bindView finds each child again.
        SparseArray<View> viewHolders = new SparseArray<View>();
        viewHolders.put(R.id.img_id, root.findViewById(R.id.img_id));
        viewHolders.put(R.id.name_id, root.findViewById(R.id.name_id));
        return viewHolders;
    }

    @Override
    public void bindView(Context context, View root, SparseArray<View> viewHolders) {
        ImageView iconView = (ImageView) viewHolders.get(R.id.img_id);
        TextView textView = (TextView) viewHolders.get(R.id.name_id);
        iconView.setImageDrawable(icon);
        textView.setText(text);
    }
}
