/*
 * Shows the people on an order, each with avatar, name, phone and a button that opens a one-to-one
 * chat with that person. Rows are recycled through a holder kept in the view tag. A null list
 * counts as empty. A null entry leaves the recycled row as it was.
 */
package com.android.pig.travel.adapter.listview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.OrderUtil;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.User;

import java.util.List;

public class UserListAdapter extends BaseAdapter {

    private Context context;
    private List<User> users;

    public UserListAdapter(Context context, List<User> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users != null ? users.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return users != null ? users.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder userViewHolder;
        if (convertView == null) {
            userViewHolder = new UserViewHolder();

            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_order_detail_user, parent, false);

            userViewHolder.avatarView = convertView.findViewById(R.id.iv_avatar);
            userViewHolder.nameView = convertView.findViewById(R.id.tv_name);
            userViewHolder.phoneView = convertView.findViewById(R.id.tv_phone);
            userViewHolder.sendMsgButton = convertView.findViewById(R.id.btn_send_msg);

            convertView.setTag(userViewHolder);
        } else {
            userViewHolder = (UserViewHolder) convertView.getTag();
        }

        final User user = users.get(position);
        // A null entry skips all binding, so a recycled row keeps the previous person's text,
        // avatar and button action.
        if (user != null) {
            if (!TextUtils.isEmpty(user.nickname)) {
                // The nickname is put into a format string resource; with no nickname the field is
                // cleared rather than showing the bare label.
                userViewHolder.nameView.setText(context.getResources().getString(R.string.label_share_order_tourist_name, user.nickname));
            } else {
                userViewHolder.nameView.setText("");
            }
            if (!TextUtils.isEmpty(user.mobile)) {
                userViewHolder.phoneView.setText(context.getResources().getString(R.string.label_share_order_tourist_mobile, user.mobile));
            } else {
                userViewHolder.phoneView.setText("");
            }
            // The listener is replaced on each bind, so the button always opens the chat for the
            // person in this row, using the numeric id turned into a string.
            userViewHolder.sendMsgButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderUtil.openC2CChat(context, String.valueOf(user.id), user.nickname);
                }
            });

            // The avatar is requested as a square, width by width, from the ava_width dimension in
            // pixels.
            int width = context.getResources().getDimensionPixelSize(R.dimen.ava_width);
            String photoUrl = ImageUtils.buildImageUrl(user.avatar, width, width);
            ImageUtils.loadRoundedImage(context, userViewHolder.avatarView, photoUrl, R.drawable.default_user_bg);
        }
        return convertView;
    }

    private class UserViewHolder{
        ImageView avatarView;
        TextView nameView;
        TextView phoneView;
        Button sendMsgButton;
    }
}
