/*
 * Shows each chat conversation as a row with a title and a rounded avatar, looking up the display
 * data through ImManager by the conversation's peer. getView inflates a row only when no recycled
 * view is given, keeps its two sub-views in a holder stored as the view's tag, and on reuse reads
 * that holder back instead of searching the layout again. Group conversations take their name and
 * avatar from GroupInfo, and one-to-one conversations take them from User. The rows come from the
 * GenericListAdapter base through getItems().
 */
package com.android.pig.travel.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.adapter.GenericListAdapter;
import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.GroupInfo;
import com.obririx.api.business.protobuf.User;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;

public class ConversationListAdapter extends GenericListAdapter<TIMConversation> {

    public ConversationListAdapter(Context context) {
        super(context);
    }

    @Override
    public Object getItem(int position) {
        // Always null, so code that needs the conversation at a position has to read it from
        // getItems() rather than from the AdapterView's item lookup.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable when the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ConversationViewHolder conversationViewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.adapter_conversation_list, parent, false);

            conversationViewHolder = new ConversationViewHolder();
            conversationViewHolder.avatarView = convertView.findViewById(R.id.ava_img);
            conversationViewHolder.titleView = convertView.findViewById(R.id.notice_title);

            convertView.setTag(conversationViewHolder);
        } else {
            conversationViewHolder = (ConversationViewHolder) convertView.getTag();
        }

        // The position has to lie inside the getItems() list; the cast assumes every stored item
        // is a TIMConversation.
        final TIMConversation timConversation = (TIMConversation) getItems().get(position);
        if (timConversation.getType() == TIMConversationType.Group) {
            GroupInfo groupInfo = ImManager.getInstance().getGroupInfo(timConversation.getPeer());
            if (groupInfo != null) {
                conversationViewHolder.titleView.setText(groupInfo.name);
                ImageUtils.loadRoundedImage(context, conversationViewHolder.avatarView, groupInfo.avatar, R.drawable.default_user_bg);
            } else {
                conversationViewHolder.titleView.setText("");
                conversationViewHolder.avatarView.setImageResource(R.drawable.default_user_bg);
            }
        } else if (timConversation.getType() == TIMConversationType.C2C) {
            User user = ImManager.getInstance().getUser(timConversation.getPeer());
            if (user != null) {
                conversationViewHolder.titleView.setText(user.nickname);
                ImageUtils.loadRoundedImage(context, conversationViewHolder.avatarView, user.avatar, R.drawable.default_user_bg);
            } else {
                conversationViewHolder.titleView.setText("");
                conversationViewHolder.avatarView.setImageResource(R.drawable.default_user_bg);
            }
        }

        return convertView;
    }

    private class ConversationViewHolder{
        ImageView avatarView;
        TextView titleView;
    }
}
