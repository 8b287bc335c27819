/*
 * Binds a list of Comment messages to rows inflated from comment_item_view. onCreateViewHolder
 * makes a CommentListHolder that looks up all child views once. onBindViewHolder hands the comment
 * at that position to the holder's bind method, which fills the author, score, date, text, tags,
 * image grid and an optional reply. Each optional section is explicitly shown or hidden on every
 * bind, so a recycled row never keeps the previous comment's tags, images or reply.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.adapter.CommentImageAdapter;
import com.android.pig.travel.adapter.MultiTypeAdapter;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.DateUtil;
import com.android.pig.travel.util.DeviceInfo;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.CommentStartView;
import com.android.pig.travel.view.RoundImageView;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.flowlayout.FlowLayout;
import com.colin.library.flowlayout.TagFlowLayout;
import com.colin.library.flowlayout.TagAdapter;
import com.obririx.api.business.protobuf.Comment;
import com.obririx.api.business.protobuf.CommentTag;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseListAdapter<Comment> {

    public CommentListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View commentItemView = LayoutInflater.from(getContext()).inflate(R.layout.comment_item_view, parent, false);
        return new CommentListHolder(commentItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position indexes getItems() directly; no header offset is applied here.
        Comment comment = getItems().get(position);
        // The cast holds because onCreateViewHolder only ever creates CommentListHolder.
        CommentListHolder commentViewHolder = (CommentListHolder) holder;
        commentViewHolder.bind(comment);
    }

    public class CommentListHolder extends RecyclerView.ViewHolder {

        RoundImageView avatar;
        CommentStartView startView;
        TextView accountNameView;
        TextView timeView;
        TextView contentView;
        GridView imageGrid;
        TagFlowLayout tagLayout;
        TextView journeyNameView;

        RelativeLayout replyLayout;
        TextView replyTimeView;
        TextView replyContentView;
        TextView replyerView;

        /**
         * Child views are looked up once per inflated row, so bind only sets values and never
         * searches the view tree.
         */
        public CommentListHolder(View view) {
            super(view);
            avatar = (RoundImageView) view.findViewById(R.id.ava);
            startView = (CommentStartView) view.findViewById(R.id.comment_start_view);
            accountNameView = (TextView) view.findViewById(R.id.account_name_view);
            timeView = (TextView) view.findViewById(android.support.design.R.id.time);
            contentView = (TextView) view.findViewById(R.id.content);
            journeyNameView = (TextView) view.findViewById(R.id.journey_name);
            imageGrid = (GridView) view.findViewById(R.id.comment_list_image_container);
            tagLayout = (TagFlowLayout) view.findViewById(R.id.comment_list_tag_container);
            replyLayout = (RelativeLayout) view.findViewById(R.id.reply_layout);
            replyTimeView = (TextView) view.findViewById(R.id.reply_comment_time);
            replyContentView = (TextView) view.findViewById(R.id.reply_content);
            replyerView = (TextView) view.findViewById(R.id.replyer);
        }

        public void bind(final Comment comment) {
            // With no user, the avatar and name are reset to the default drawable and an empty
            // string rather than left over from a recycled row.
            if (comment.user != null) {
                // The avatar URL asks for a square image at the ava_width_small dimension,
                // truncated to whole pixels.
                int avaWidth = (int) context.getResources().getDimension(R.dimen.ava_width_small);
                String imageUrl = ImageUtils.buildImageUrl(comment.user.avatar, avaWidth, avaWidth);
                ImageUtils.loadImageWithPlaceholder(avatar, imageUrl, R.drawable.default_user_bg);
                accountNameView.setText(comment.user.nickname);
            } else {
                avatar.setImageResource(R.drawable.default_user_bg);
                accountNameView.setText("");
            }
            // The title is cleared, then the score is taken from the comment itself.
            startView.setTitle("");
            startView.setScoreFromComment(comment);
            // Creation time is in milliseconds and is formatted with the shared format returned by
            // DateUtil.dateFormat.get().
            timeView.setText(DateUtil.formatMillis(comment.createTime, DateUtil.dateFormat.get()));
            contentView.setText(comment.content);
            journeyNameView.setText(comment.journeyName);

            // A null or empty tag list hides the tag layout. Otherwise a fresh TagAdapter is set
            // on every bind, inflating one tag_text_view per tag that shows its content.
            if (comment.tags != null && comment.tags.size() > 0) {
                tagLayout.setVisibility(View.VISIBLE);
                tagLayout.setAdapter(new TagAdapter<CommentTag>(comment.tags) {
                    @Override
                    public View getView(FlowLayout parent, int position, CommentTag t) {
                        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_text_view,
                                parent, false);
                        tv.setText(t.content);
                        return tv;
                    }
                });
            } else {
                tagLayout.setVisibility(View.GONE);
            }

            // Each image URL becomes one CommentImageAdapter creator of the computed square size,
            // shown through a new MultiTypeAdapter on the grid.
            if (comment.images.size() > 0) {
                imageGrid.setVisibility(View.VISIBLE);
                List<BaseViewCreator> imageCreators = new ArrayList<>();
                int leftPadding = imageGrid.getPaddingLeft();
                int rightPadding = imageGrid.getPaddingRight();
                // Spacing is 8dp. At 3px per dp, with zero grid padding on a 1080px screen,
                // imageSize is (1080 − 288 − 0 − 0 − 72) / 4 = 180px, leaving three 24px gaps
                // between four images.
                int spacing = DisplayUtils.dp2px(8.0F);
                // four images per row
                int imageSize = (DeviceInfo.screenWidth - DisplayUtils.dp2px(96.0F) - leftPadding
                        - rightPadding - spacing * 3) / 4;
                for (String url : comment.images) {
                    imageCreators.add(new CommentImageAdapter(imageSize, 1, url));
                }
                MultiTypeAdapter adapter = new MultiTypeAdapter(context);
                imageGrid.setAdapter(adapter);
                adapter.replaceItems(imageCreators);
                imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Tapping an image passes the whole comment and the tapped index to
                        // UriRouter.showCommentImages.
                        UriRouter.showCommentImages(comment, position);
                    }
                });
            } else {
                imageGrid.setVisibility(View.GONE);
            }
            // The reply block shows the sub-comment's time and content. Its author line is built
            // from the replyer_text format string with the reply user's nickname, or with a fixed
            // fallback name when that user is null.
            if (comment.subComment != null) {
                replyLayout.setVisibility(View.VISIBLE);
                replyTimeView.setText(DateUtil.formatMillis(comment.subComment.createTime,
                        DateUtil.dateFormat.get()));
                replyContentView.setText(comment.subComment.content);
                if (comment.subComment.user != null) {
                    replyerView.setText(AppHelper.getFormattedString(R.string.replyer_text, comment.subComment.user.nickname));
                } else {
                    replyerView.setText(AppHelper.getFormattedString(R.string.replyer_text, "达人"));
                }
            } else {
                replyLayout.setVisibility(View.GONE);
            }
        }
    }
}
