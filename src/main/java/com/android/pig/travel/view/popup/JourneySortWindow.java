/*
 * Full-screen drop-down list of journey sort choices. The names and the highlighted position go to
 * a JourneySortAdapter. Item clicks go straight to a caller-supplied listener on the ListView, and
 * a touch that reaches the root view closes the window. This class does not dismiss the window
 * after an item click; the caller's listener must do it if needed.
 */
package com.android.pig.travel.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.pig.travel.adapter.JourneySortAdapter;
import com.asdid.pdfig.tfdgel.R;

import java.util.List;

public class JourneySortWindow extends DropDownPopupWindow {

    private ListView listView;
    private JourneySortAdapter sortAdapter;

    public JourneySortWindow(Context context) {
        super(context);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);

        View contentView = LayoutInflater.from(context).inflate(R.layout.journey_sort_popup_view, null);
        // Returning false leaves the touch unconsumed after dismiss is requested.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
        listView = (ListView)contentView.findViewById(R.id.list_view);
        sortAdapter = new JourneySortAdapter(context);
        listView.setAdapter(sortAdapter);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setContentView(contentView);
        setFocusable(true);
    }

    /**
     * The listener receives ListView positions, which index the names given to setSortNames or
     * setSortName.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * The position is passed to the adapter as is, with no range check here.
     */
    public void setSelectedSort(int position) {
        sortAdapter.setSelectedPosition(position);
    }

    public void setSortNames(List<String> names) {
        sortAdapter.setItems(names);
    }

    public void setSortName(String name) {
        sortAdapter.addItem(name);
    }
}
