/*
 * Shows a list of comments, each with the author's avatar, nickname, creation time and text.
 * onBindViewHolder reads a comment and passes its fields through CommentHolder's setters. Those
 * setters write into views that the holder's constructor looked up once.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.CircleComment;

public class CircleCommentAdapter extends BaseListAdapter<CircleComment> {
    public CircleCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_guide_circle_discuss_item_view, parent, false);
        return new CommentHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null)
            return;
        CommentHolder commentHolder = (CommentHolder) holder;
        CircleComment item = getItems().get(position);
        // The avatar and nickname come from the nested user object, which is dereferenced here, so
        // every comment needs a non-null user.
        commentHolder.setAvatar(item.user.avatar);
        commentHolder.setName(item.user.nickname);
        commentHolder.setTime(item.createTime);
        commentHolder.setContent(item.content);
    }

    /**
     * CommentHolder is a non-static inner class, so creating one requires an enclosing adapter,
     * whose context the avatar loader uses.
     */
    public class CommentHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView timeView;
        TextView contentView;

        public CommentHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.avatar_view);
            nameView = (TextView) itemView.findViewById(R.id.name_view);
            timeView = (TextView) itemView.findViewById(R.id.time_view);
            contentView = (TextView) itemView.findViewById(R.id.content_view);
        }

        public void setAvatar(String avatar) {
            // The avatar URL is passed as given, with no size parameters added, and
            // default_user_bg serves as the placeholder.
            ImageUtils.loadImageWithPlaceholderInContext(context, avatarView, avatar, R.drawable.default_user_bg);
        }

        public void setName(String name) {
            nameView.setText(name);
        }

        public void setTime(String time) {
            // The time string is shown exactly as the comment carries it, with no formatting here.
            timeView.setText(time);
        }

        public void setContent(String content) {
            contentView.setText(content);
        }
    }
}
