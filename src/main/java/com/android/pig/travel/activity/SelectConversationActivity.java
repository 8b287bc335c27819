/*
 * Lets the user pick one chat conversation and hands it back to the activity that launched this
 * one. The conversation list is loaded from ImManager once, during onInitView. Tapping a row
 * builds a preview of the avatar and name and shows it in a confirm dialog. Confirming returns the
 * peer id with result code 179 and finishes. When the launching intent carried a complete message
 * (type, description and content), that message and the conversation type ordinal are copied into
 * the result as well.
 */
package com.android.pig.travel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.pig.travel.adapter.listview.ConversationListAdapter;
import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.GroupInfo;
import com.obririx.api.business.protobuf.User;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;

import java.util.List;

public class SelectConversationActivity extends BaseActivity {
    /**
     * Holds the conversations shown in the list; the clicked position indexes straight into its
     * items.
     */
    ConversationListAdapter conversationAdapter;
    @BindView(R.id.list_view)
    ListView mListView;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_conversation);
        ButterKnife.bind(this);
        conversationAdapter = new ConversationListAdapter(context);
        mListView.setAdapter(conversationAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bindConversationView(position);
            }
        });
        // Read once at start-up; nothing here refreshes the list afterwards.
        List<TIMConversation> conversations = ImManager.getInstance().getConversations();
        conversationAdapter.setItems(conversations);
        conversationAdapter.notifyDataSetChanged();
    }

    /**
     * 弹出确认对话框，确认后返回所选会话
     */
    private void bindConversationView(int pos) {
        // Reuses the list row layout so the dialog preview looks like the tapped row; it is
        // inflated with no parent because it goes into the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_conversation_list, null);
        ImageView avaImg = (ImageView) view.findViewById(R.id.ava_img);
        TextView nameTxt = (TextView) view.findViewById(R.id.notice_title);
        // Both default to empty. If the peer's user or group info is not found, or the type is
        // neither C2C nor Group, the dialog shows a blank name and the layout's own image.
        String ava = "";
        String name = "";
        TIMConversation conversation = (TIMConversation) conversationAdapter.getItems().get(pos);
        TIMConversationType conversationType = conversation.getType();
        // One-to-one chats take the avatar and nickname from the peer's User; group chats take
        // them from its GroupInfo. Both avatar URLs are built at the chat avatar dimensions.
        if (conversationType == TIMConversationType.C2C) {
            User user = ImManager.getInstance().getUser(conversation.getPeer());
            if (user != null) {
                ava = ImageUtils.buildImageUrl(user.avatar,
                        (int) getResources().getDimension(R.dimen.chat_ava_width),
                        (int) getResources().getDimension(R.dimen.chat_ava_height));
                name = user.nickname;
            }
        } else if (conversationType == TIMConversationType.Group) {
            GroupInfo groupInfo = ImManager.getInstance().getGroupInfo(conversation.getPeer());
            if (groupInfo != null) {
                ava = ImageUtils.buildImageUrl(groupInfo.avatar,
                        (int) getResources().getDimension(R.dimen.chat_ava_width),
                        (int) getResources().getDimension(R.dimen.chat_ava_height));
                name = groupInfo.name;
            }
        }
        // Skips image loading when no avatar URL was built, so no request is made for an empty
        // URL.
        if (!TextUtils.isEmpty(ava)) {
            ImageUtils.loadRoundedImage(this, avaImg, ava, R.drawable.default_user_bg);
        }
        nameTxt.setText(name);
        DialogUtils.showViewConfirmDialog(getString(R.string.select_conversation_dialog_title), view, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The message to forward comes from the intent that started this activity, not
                // from the chosen conversation.
                Intent preIntent = getIntent();
                Intent intent = new Intent();
                if (preIntent != null) {
                    int type = preIntent.getIntExtra("key_msg_type", -1);
                    String desc = preIntent.getStringExtra("key_msg_desc");
                    String content = preIntent.getStringExtra("key_msg_content");
                    // The message is forwarded only when all three parts are valid. For example, a
                    // missing type reads as -1 and fails the check, and then the result carries
                    // only the peer id.
                    if (type > 0 && !TextUtils.isEmpty(desc) && !TextUtils.isEmpty(content)) {
                        intent.putExtra("key_msg_type", type);
                        intent.putExtra("key_msg_desc", desc);
                        intent.putExtra("key_msg_content", content);
                        intent.putExtra("key_conversation_type", conversationType.ordinal());//传值的时候是ordinal
                    }
                }
                // The peer id is always returned, whether or not a message was forwarded.
                intent.putExtra("key_select_conversation_id", conversation.getPeer());
                // The caller recognises this selection by result code 179.
                setResult(179, intent);
                finish();
            }
        }).show();
    }
}
