/*
 * Lists conversation search results held as OptionItem entries and opens the chat screen for a
 * tapped row. Each row shows an avatar loaded from the item's label and a title from its value. A
 * tap builds an inner route to chat_activity with the item's extra, value and index as uin,
 * topic_name and conversation_type. It opens that route through UriRouter and then notifies an
 * optional listener.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.module.OptionItem;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;

public class SearchConversationAdapter extends BaseListAdapter<OptionItem> {

    private OnConversationClickListener listener;

    public SearchConversationAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_conversation_list, parent, false);
        return new SearchConversationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder == null) {
            return;
        }

        SearchConversationViewHolder searchConversationViewHolder = (SearchConversationViewHolder)holder;
        final OptionItem item = getItems().get(position);
        // Views are looked up on every bind because this holder caches none of them.
        ImageView userImg = (ImageView) searchConversationViewHolder.itemView.findViewById(R.id.ava_img);
        TextView userNameTxt = (TextView) searchConversationViewHolder.itemView.findViewById(R.id.notice_title);

        // An empty or null label gets the divider drawable instead of an image load; a non-empty
        // label is loaded as a rounded image with default_user_bg passed along.
        if(!TextUtils.isEmpty(item.getLabel())) {
            ImageUtils.loadRoundedImage(context, userImg, item.getLabel(),
                    R.drawable.default_user_bg);
        } else {
            userImg.setImageResource(R.drawable.divid_line_drawable);
        }

        // Setting an empty string clears text that a recycled row may still hold.
        if(!TextUtils.isEmpty(item.getValue())) {
            userNameTxt.setText(item.getValue());
        } else {
            userNameTxt.setText("");
        }

        searchConversationViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route is opened before the listener is told, so the listener runs after
                // navigation has been requested.
                UriRouter.openUri(context, buildChatRoute(item));

                if(listener != null) {
                    listener.onConversationClick();
                }
            }
        });
    }

    private class SearchConversationViewHolder extends RecyclerView.ViewHolder {

        public SearchConversationViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The index is boxed to an Integer. For example, extra "42", value "Trip" and index 1 give the
     * pairs uin=42, topic_name=Trip and conversation_type=1. UriRouter turns them into the route
     * string.
     */
    public String buildChatRoute(final OptionItem item) {
        return UriRouter.buildInnerUrlWithParams("chat_activity",
                new Pair("uin", item.getExtra()),
                new Pair("topic_name", item.getValue()),
                new Pair("conversation_type", Integer.valueOf(item.getIndex())));
    }

    public void setListener(OnConversationClickListener listener) {
        this.listener = listener;
    }

    public interface OnConversationClickListener {
        void onConversationClick();
    }

}
