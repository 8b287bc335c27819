/*
 * Lists plain strings, one per row, in a single TextView. Views are recycled through a holder kept
 * in the view tag. A null list shows no rows.
 */
package com.android.pig.travel.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;

import java.util.List;

public class TextListAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;

    public TextListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView below is only reached when items is non-null.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextViewHolder textViewHolder;
        if (convertView == null) {
            textViewHolder = new TextViewHolder();

            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_base_list_text, parent, false);

            textViewHolder.textView = convertView.findViewById(R.id.tv_text);
            convertView.setTag(textViewHolder);

        } else {
            textViewHolder = (TextViewHolder) convertView.getTag();
        }

        // A null string just shows empty text, since TextView accepts null.
        String text = items.get(position);
        textViewHolder.textView.setText(text);

        return convertView;
    }

    private class TextViewHolder{
        TextView textView;
    }
}
