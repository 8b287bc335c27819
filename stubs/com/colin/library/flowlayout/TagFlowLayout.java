// Stand-in for the colin FlowLayout library's TagFlowLayout (com.colin.library.flowlayout, not
// served by any registry): a FlowLayout of the adapter's tag views that a tap selects or
// deselects, up to a maximum count, telling the listeners. Short names are the ones some callers
// use: the listeners a_2 and c_2, each set with a(listener).
package com.colin.library.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    /** Told, with the maximum, when a tap would select more tags than allowed. */
    public interface a_2 {
        void a(int selectSize);
    }

    /** Told of each tapped tag. */
    public interface c_2 {
        boolean a(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private final Set<Integer> selected = new TreeSet<>();
    private int maxSelectCount = -1;
    private boolean selectEnabled = true;
    private OnSelectListener onSelectListener;
    private a_2 maxListener;
    private c_2 tagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked(v, position);
                }
            });
            addView(tag);
        }
        applySelection(adapter.getSelectedList());
    }

    /** At most this many tags can be selected; -1 or 0 means no limit. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setSelectEnabled(boolean enabled) {
        selectEnabled = enabled;
    }

    public Set<Integer> getSelectedList() {
        return new TreeSet<>(selected);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void a(a_2 listener) {
        maxListener = listener;
    }

    public void a(c_2 listener) {
        tagClickListener = listener;
    }

    void applySelection(Set<Integer> positions) {
        selected.clear();
        for (Integer position : positions) {
            if (position != null && position >= 0 && position < getChildCount()) {
                selected.add(position);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected.contains(i));
        }
    }

    private void onTagClicked(View tag, int position) {
        if (tagClickListener != null) {
            tagClickListener.a(tag, position, this);
        }
        if (!selectEnabled) {
            return;
        }
        if (selected.contains(position)) {
            selected.remove(position);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            selected.clear();
            selected.add(position);
        } else if (maxSelectCount > 0 && selected.size() >= maxSelectCount) {
            if (maxListener != null) {
                maxListener.a(maxSelectCount);
            }
            return;
        } else {
            selected.add(position);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected.contains(i));
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(getSelectedList());
        }
    }
}
