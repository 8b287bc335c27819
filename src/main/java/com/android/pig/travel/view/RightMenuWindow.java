/*
 * Popup menu that wraps its content and shows a ListView on a shaped background. Callers supply
 * the adapter and the item-click listener, which are passed straight to the list, and show the
 * window themselves.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.asdid.pdfig.tfdgel.R;

public class RightMenuWindow extends PopupWindow {

    private ListView listView;

    public RightMenuWindow(Context context) {
        super(context);

        this.setWidth(LayoutParams.WRAP_CONTENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        View contentView = layoutInflater.inflate(R.layout.layout_right_menu, null);

        listView = (ListView) contentView.findViewById(R.id.list);

        this.setContentView(contentView);
        final Resources res =  context.getResources();
        final Drawable drawable = res.getDrawable(R.drawable.shape_right_menu);
        this.setBackgroundDrawable(drawable);
        setFocusable(true);
        setOutsideTouchable(false);

    }

    /**
     * Forwarded straight to the ListView; the items and how they look come entirely from the given
     * adapter.
     */
    public void setAdapter(BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    /**
     * Item positions follow the adapter's order.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
