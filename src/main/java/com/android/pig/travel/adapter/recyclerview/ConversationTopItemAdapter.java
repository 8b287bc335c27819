/*
 * Shows conversation entries as rows with an icon, a title and an unread badge, and forwards row
 * taps to a TopItemClickListener set through setListener. The icon pixel size is read once in the
 * constructor and reused for every resized image load in onBindViewHolder.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.module.conversation.ConversationItem;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;

public class ConversationTopItemAdapter extends BaseListAdapter<ConversationItem> {

    /**
     * Pixel size from conversation_top_item_icon_size, used as both the width and the height of
     * each loaded icon.
     */
    private int iconSize;
    private TopItemClickListener listener;

    public ConversationTopItemAdapter(Context context) {
        super(context);
        iconSize = context.getResources()
                .getDimensionPixelSize(R.dimen.conversation_top_item_icon_size);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(getContext()).inflate(
                R.layout.item_conversation_top_message_item, parent, false);
        return new TopItemHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopItemHolder topItemHolder = (TopItemHolder) holder;
        final ConversationItem item = getItem(position);
        topItemHolder.titleView.setText(item.getTitle());
        long unreadCount = item.getUnreadCount();
        // A zero or negative count hides the badge. For example, 3 shows "3" and 0 hides it, so a
        // recycled row never keeps an old number.
        if (unreadCount > 0) {
            topItemHolder.unreadView.setVisibility(View.VISIBLE);
            topItemHolder.unreadView.setText(String.valueOf(unreadCount));
        } else {
            topItemHolder.unreadView.setVisibility(View.GONE);
        }

        // A new listener is set on each bind and captures this row's item. The field is read at
        // click time, so a listener set after binding still receives taps, and a null listener
        // makes taps do nothing.
        topItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });

        ImageUtils.loadResizedImage(getContext(), topItemHolder.icon, item.getAvatar(), iconSize, iconSize);
    }

    public void setListener(TopItemClickListener listener) {
        this.listener = listener;
    }

    public interface TopItemClickListener {
        void onItemClick(ConversationItem item);
    }

    private class TopItemHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView titleView;
        TextView unreadView;

        public TopItemHolder(View itemView) {
            super(itemView);
            // Icon and title use ids from the support design library's R class; the badge uses the
            // app's indicator id.
            icon = (ImageView) itemView.findViewById(android.support.design.R.id.image);
            titleView = (TextView) itemView.findViewById(android.support.design.R.id.text);
            unreadView = (TextView) itemView.findViewById(R.id.indicator);
        }
    }
}
