/*
 * Shows a group system notice as one line of text. The constructor keeps the element cast to
 * TIMGroupTipsElem, findViews caches the layout's single TextView, and bindView builds the text
 * from the affected users plus a suffix chosen by the tips type. Names come from the UserManager
 * cache; on a miss the raw user id is shown and a user fetch is requested, so a later bind can
 * show the nickname.
 */
package com.android.pig.travel.adapter.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.pig.travel.manager.UserManager;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Logger;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.User;
import com.tencent.TIMElem;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMGroupTipsType;
import com.tencent.TIMMessage;

public final class GroupTipsMessageAdapter extends BaseMessageAdapter {

    TIMGroupTipsElem tipsElem;

    public GroupTipsMessageAdapter(TIMMessage message, TIMElem elem) {
        super(message, elem);
        // The cast throws ClassCastException unless the element really is a group tips element, so
        // callers must pass one.
        tipsElem = (TIMGroupTipsElem) elem;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.system_group_view, null);
        return convertView;
    }

    @Override
    public SparseArray<View> findViews(View convertView) {
        SparseArray<View> holder = new SparseArray<>();
        // The holder keys the view by its resource id, and bindView reads it back with the same
        // id.
        holder.put(R.id.system_msg_view, convertView.findViewById(R.id.system_msg_view));
        return holder;
    }

    @Override
    public void bindView(Context context, View view, SparseArray<View> holder) {
        TextView contentTv = (TextView) holder.get(R.id.system_msg_view);
        Logger.debug(TAG, message.toString());
        // Names are joined with commas, and a comma is added before an entry only once temp is
        // non-empty; ids a and b with only b cached give "a,<b's nickname>".
        String temp = "";
        int userCount = ListUtils.size(tipsElem.getUserList());
        for (int i = 0; i < userCount; i++) {
            if (!TextUtils.isEmpty(temp)) {
                temp += ",";
            }
            User user = UserManager.getInstance().getCachedUser(tipsElem.getUserList().get(i));
            if (user != null)
                temp += user.nickname;
            else {
                temp += tipsElem.getUserList().get(i);
                UserManager.getInstance().requestUser(tipsElem.getUserList().get(i));
            }
        }

        // Kick, Join and Quit append their suffix to the name list; any other type discards the
        // names and shows only a generic group notice.
        if (tipsElem.getTipsType() == TIMGroupTipsType.Kick) {
            temp += "被踢出群聊";
        } else if (tipsElem.getTipsType() == TIMGroupTipsType.Join) {
            temp += "加入群聊";
        } else if (tipsElem.getTipsType() == TIMGroupTipsType.Quit) {
            temp += "退出群聊";
        } else {
            temp = "群系统消息";
        }
        contentTv.setText(temp);
    }
}
