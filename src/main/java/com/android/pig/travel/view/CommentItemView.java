/*
 * Shows one review entry: the author's avatar and nickname, its time, content, journey name, score
 * stars, tags, image grid and an optional reply. All three constructors call initView, which
 * inflates the layout and looks up every child once. bindComment fills them from a Comment. The
 * tag, image and reply sections are set to VISIBLE or GONE on every call, so a reused view does
 * not keep stale sections. The avatar and nickname are written only when the comment has a user;
 * otherwise they keep their earlier values.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.flowlayout.FlowLayout;
import com.colin.library.flowlayout.TagAdapter;
import com.colin.library.flowlayout.TagFlowLayout;
import com.obririx.api.business.protobuf.Comment;
import com.obririx.api.business.protobuf.CommentTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论条目view
 */
public final class CommentItemView extends FrameLayout{

    private RoundImageView avatar;
    private TextView nickname;
    private TextView createTime;
    private TextView content;  //评论内容
    private TextView journeyName;
    private CommentStartView startView; // 点评

    private GridView imageGrid; //图片

    private RelativeLayout replyLayout; // 回复
    private TextView replyer;
    private TextView replyTime;
    private TextView replyContent;

    private TagFlowLayout tagContainer; //标签

    public CommentItemView(Context context) {
        super(context);
        initView(context);
    }

    public CommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.comment_item_view, this);
        startView = (CommentStartView) findViewById(R.id.comment_start_view);
        avatar = (RoundImageView) findViewById(R.id.ava);
        nickname = (TextView) findViewById(R.id.account_name_view);
        createTime = (TextView) findViewById(android.support.design.R.id.time);
        content = (TextView) findViewById(R.id.content);
        journeyName = (TextView) findViewById(R.id.journey_name);
        imageGrid = (GridView) findViewById(R.id.comment_list_image_container);
        replyLayout = (RelativeLayout) findViewById(R.id.reply_layout);
        replyer = (TextView) findViewById(R.id.replyer);
        replyTime = (TextView) findViewById(R.id.reply_comment_time);
        replyContent = (TextView) findViewById(R.id.reply_content);
        tagContainer = (TagFlowLayout) findViewById(R.id.comment_list_tag_container);
    }

    /**
     * 绑定评论
     * @param comment 评论
     */
    public void bindComment(Comment comment) {
        // A null comment leaves every child view as it was.
        if (comment == null) {
            return;
        }
        if (comment.user != null) {
            // The same dimension is used for both width and height, so the avatar image is
            // requested as a square at the size it is shown.
            int avaWidth = (int) getContext().getResources().getDimension(R.dimen.ava_width_small);
            String imageUrl = ImageUtils.buildImageUrl(comment.user.avatar, avaWidth, avaWidth);
            ImageUtils.loadImageWithPlaceholder(avatar, imageUrl, R.drawable.default_user_bg);
            nickname.setText(comment.user.nickname);
        }

        // The comment time uses the date-time format, while the reply time below uses the
        // date-only format.
        createTime.setText(DateUtil.formatMillis(comment.createTime, DateUtil.dateTimeFormat.get()));
        content.setText(comment.content);
        journeyName.setText(comment.journeyName);
        startView.setScoreFromComment(comment);
        // The title of the star view is cleared, so only the score is shown.
        startView.setTitle("");
        //设置标签
        if (comment.tags != null && comment.tags.size() > 0) {
            // A fresh TagAdapter is built on each bind, and each tag is inflated from
            // tag_text_view without being attached to the flow layout.
            tagContainer.setVisibility(VISIBLE);
            tagContainer.setAdapter(new TagAdapter<CommentTag>(comment.tags) {
                @Override
                public View getView(FlowLayout parent, int position, CommentTag commentTag) {
                    TextView tagView = (TextView) LayoutInflater.from(CommentItemView.this.getContext())
                            .inflate(R.layout.tag_text_view, parent, false);
                    tagView.setText(commentTag.content);
                    return tagView;
                }
            });
        } else {
            tagContainer.setVisibility(GONE);
        }

        // Unlike tags, the images list is read without a null check, so it must be non-null; an
        // empty list hides the grid.
        if (comment.images.size() > 0) {
            imageGrid.setVisibility(VISIBLE);
            List<BaseViewCreator> imageViewCreators = new ArrayList<>();
            int leftPadding = imageGrid.getPaddingLeft();
            int rightPadding = imageGrid.getPaddingRight();
            int horizontalSpacing = DisplayUtils.dpToPx(8.0F);
            // Four images share the row: the width is the screen minus a fixed 96dp, the grid
            // padding and three 8dp gaps, divided by 4. For example, on a 1080px screen at density
            // 3 with no padding: (1080 - 288 - 72) / 4 = 180px.
            int imageWidth = (DeviceInfo.screenWidth - DisplayUtils.dpToPx(96.0F) - leftPadding - rightPadding - horizontalSpacing * 3) / 4;
            for (String imageUrl : comment.images) {
                imageViewCreators.add(new CommentImageAdapter(imageWidth, 1, imageUrl));
            }
            MultiTypeAdapter imageAdapter = new MultiTypeAdapter(getContext());
            // The adapter is attached first and then filled through replaceItems.
            imageGrid.setAdapter(imageAdapter);
            imageAdapter.replaceItems(imageViewCreators);
        } else {
            imageGrid.setVisibility(GONE);
        }
        if (comment.subComment != null) {
            replyLayout.setVisibility(VISIBLE);
            replyTime.setText(DateUtil.formatMillis(comment.subComment.createTime, DateUtil.dateFormat.get()));
            replyContent.setText(comment.subComment.content);
            if (comment.subComment.user != null) {
                // The reply author's nickname is formatted into replyer_text; when the reply has
                // no user, a fixed fallback name is used instead.
                replyer.setText(AppHelper.getFormattedString(R.string.replyer_text, comment.subComment.user.nickname));
            } else {
                replyer.setText(AppHelper.getFormattedString(R.string.replyer_text, "达人"));
            }
        } else {
            replyLayout.setVisibility(GONE);
        }
    }
}
