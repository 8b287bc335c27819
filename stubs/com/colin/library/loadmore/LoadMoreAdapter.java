// Stand-in for the colin load-more library's adapter (com.colin.library.loadmore, not served by any
// registry): wraps a RecyclerView adapter, shows header views before its items and footer views
// after them, then the load-more footer of the container while load-more is enabled.
package com.colin.library.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View types of the fixed views count down from here, one per view, so none is reused for another. */
    private static int nextFixedType = -1000000;

    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private final Map<View, Integer> fixedTypes = new HashMap<>();
    private View loadMoreView;
    private boolean loadMoreEnabled = true;

    public LoadMoreAdapter(RecyclerView.Adapter adapter) {
        inner = adapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + headers.size(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + headers.size(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headers.size(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headers.size(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        if (!headers.contains(view)) {
            headers.add(view);
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        if (!footers.contains(view)) {
            footers.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeFooterView(View view) {
        if (footers.remove(view)) {
            fixedTypes.remove(view);
            notifyDataSetChanged();
        }
    }

    public void removeAllHeaderViews() {
        for (View header : headers) {
            fixedTypes.remove(header);
        }
        headers.clear();
        notifyDataSetChanged();
    }

    /** The first header view, or null when there is none. */
    public View getHeaderView() {
        return headers.isEmpty() ? null : headers.get(0);
    }

    public void removeHeaderView() {
        removeAllHeaderViews();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    /** Whether the container's load-more footer is shown after the footers. */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        notifyDataSetChanged();
    }

    void setLoadMoreView(View view) {
        if (loadMoreView != view) {
            loadMoreView = view;
            notifyDataSetChanged();
        }
    }

    private boolean showsLoadMoreView() {
        return loadMoreEnabled && loadMoreView != null;
    }

    /** The header, footer or load-more view at a position, or null for the wrapped items. */
    private View fixedViewAt(int position) {
        if (position < headers.size()) {
            return headers.get(position);
        }
        int index = position - headers.size() - inner.getItemCount();
        if (index < 0) {
            return null;
        }
        return index < footers.size() ? footers.get(index) : loadMoreView;
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount() + footers.size() + (showsLoadMoreView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        View fixed = fixedViewAt(position);
        if (fixed == null) {
            return inner.getItemViewType(position - headers.size());
        }
        Integer type = fixedTypes.get(fixed);
        if (type == null) {
            type = nextFixedType--;
            fixedTypes.put(fixed, type);
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (Map.Entry<View, Integer> entry : fixedTypes.entrySet()) {
            if (entry.getValue() == viewType) {
                return new FixedHolder(entry.getKey());
            }
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof FixedHolder)) {
            inner.onBindViewHolder(holder, position - headers.size());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!(holder instanceof FixedHolder)) {
            inner.onBindViewHolder(holder, position - headers.size(), payloads);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedHolder)) {
            inner.onViewRecycled(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        inner.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        inner.onDetachedFromRecyclerView(recyclerView);
    }

    private static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View view) {
            super(view);
        }
    }
}
