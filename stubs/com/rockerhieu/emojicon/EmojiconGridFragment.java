// Stand-in for Emojicon's EmojiconGridFragment (com.rockerhieu.emojicon, not served by any
// registry): a grid of emoji; a tapped one goes to the host activity or parent fragment that
// implements the listener a_2.
package com.rockerhieu.emojicon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EmojiconGridFragment extends Fragment {

    /** Told of each emoji tapped in the grid. */
    public interface a_2 {
        void a(com.rockerhieu.emojicon.a.a_2 emojicon);
    }

    /** The emoji offered: the faces and hand signs of the Unicode emoji blocks. */
    static List<String> emojis() {
        List<String> list = new ArrayList<>();
        for (int cp = 0x1F600; cp <= 0x1F64F; cp++) {
            list.add(new String(Character.toChars(cp)));
        }
        for (int cp : new int[] {0x1F44D, 0x1F44E, 0x1F44F, 0x1F44C, 0x1F44B, 0x1F64F, 0x2764, 0x1F389}) {
            list.add(new String(Character.toChars(cp)));
        }
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<String> items = emojis();
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextSize(24);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                a_2 listener = findListener(EmojiconGridFragment.this, a_2.class);
                if (listener != null) {
                    listener.a(new com.rockerhieu.emojicon.a.a_2(items.get(position)));
                }
            }
        });
        return grid;
    }

    /** The nearest parent fragment, else the activity, that implements the listener type. */
    static <L> L findListener(Fragment fragment, Class<L> type) {
        for (Fragment f = fragment.getParentFragment(); f != null; f = f.getParentFragment()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return type.isInstance(fragment.getActivity()) ? type.cast(fragment.getActivity()) : null;
    }
}
