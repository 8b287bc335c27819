package com.android.pig.travel.adapter.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.module.conversation.ConversationItem;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.ConfigHelper;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.RoundImageView;
import com.android.pig.travel.view.dialog.OperationDialog;
import com.asdid.pdfig.tfdgel.R;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.TIMConversationType;

/**
 * Lists conversations with an unread badge and a top flag. A tap opens the chat and a long press
 * offers deletion.
 */
public class ConversationAdapter extends BaseListAdapter<ConversationItem> {

    public ConversationAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_notice_list,
                parent, false);
        return new ConversationHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ConversationItem item = getItems().get(position);
        ConversationHolder conversationHolder = (ConversationHolder) holder;
        conversationHolder.bind(item);
        conversationHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL uses the position captured when this row was bound.
                String chatUrl = buildChatUrl(position);
                // Guides go through the order-rule screen first when the rule flag is set, unless
                // the peer is a small number. That path casts context to Activity, so it must be
                // one.
                if (UserSessionManager.getInstance().isGuide() && DataCache.isReceiveOrderRule()
                        && !ConfigHelper.isSmallNumber(item.getPeer())) {
                    Navigator.openReceiveOrderRule((Activity) context, chatUrl);
                } else {
                    UriRouter.openUri(context, chatUrl);
                }
            }
        });
        conversationHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteDialog(position);
                return true;
            }
        });
    }

    private void showDeleteDialog(final int position) {
        OperationDialog.Builder builder = new OperationDialog.Builder();
        builder.setContext(context);
        builder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
                // The dialog has a single option, so pos is not checked. The local item is removed
                // first, and the IM-side delete runs only if something was removed.
                ConversationItem item = removeItem(position);
                if (item != null) {
                    // Type 1 maps to C2C; every other value is treated as a group.
                    TIMConversationType type = item.getType() == 1
                            ? TIMConversationType.C2C : TIMConversationType.Group;
                    ImManager.getInstance().deleteConversation(type, item.getPeer());
                }
            }
        });
        builder.create(new String[]{"删除该聊天"}).show();
    }

    /**
     * Returns an empty string when position is outside the list.
     */
    public String buildChatUrl(int position) {
        String chatUrl = "";
        if (position >= 0 && position < getItems().size()) {
            ConversationItem item = getItems().get(position);
            String topicName = item.getTitle();
            // conversation_type carries the enum ordinal, so the chat screen must decode it in the
            // same TIMConversationType order.
            int type = item.getType() == 1 ? TIMConversationType.C2C.ordinal() : TIMConversationType.Group.ordinal();
            chatUrl = UriRouter.buildInnerUrlWithParams("chat_activity",
                    new Pair<String, String>("uin", item.getPeer()),
                    new Pair<String, String>("topic_name", topicName),
                    new Pair<String, Integer>("conversation_type", type));
        }
        return chatUrl;
    }

    private class ConversationHolder extends RecyclerView.ViewHolder {
        RoundImageView avatar;
        TextView titleView;
        EmojiconTextView contentView;
        TextView timeView;
        TextView pointView;
        TextView topFlagView;

        public ConversationHolder(View itemView) {
            super(itemView);
            avatar = (RoundImageView) itemView.findViewById(R.id.notice_img);
            titleView = (TextView) itemView.findViewById(R.id.notice_title);
            contentView = (EmojiconTextView) itemView.findViewById(R.id.notice_content);
            timeView = (TextView) itemView.findViewById(R.id.notice_time);
            pointView = (TextView) itemView.findViewById(R.id.point_text_view);
            topFlagView = (TextView) itemView.findViewById(R.id.tv_top_flag);
        }

        public void bind(ConversationItem item) {
            long unreadCount = item.getUnreadCount();
            if (unreadCount > 0) {
                pointView.setVisibility(View.VISIBLE);
                // Counts above 999 are capped in the badge: 1000 shows "999+" and 999 shows "999".
                if (unreadCount > 999) {
                    pointView.setText("999+");
                } else {
                    pointView.setText("" + unreadCount);
                }
            } else {
                pointView.setVisibility(View.GONE);
            }
            contentView.setText(item.getLastMessageContent());
            timeView.setText(item.getLastMessageTime());
            titleView.setText(item.getTitle());
            String avatarUrl = ImageUtils.buildImageUrl(item.getAvatar(),
                    AppHelper.getDimenPixelSize(R.dimen.chat_ava_width), AppHelper.getDimenPixelSize(R.dimen.chat_ava_height));
            ImageUtils.loadImageWithPlaceholder(avatar, avatarUrl, R.drawable.default_user_bg);
            topFlagView.setVisibility(item.isTop() ? View.VISIBLE : View.GONE);
        }
    }
}
