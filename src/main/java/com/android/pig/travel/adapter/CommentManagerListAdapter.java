/*
 * Renders one received comment in a management list: the author's avatar and nickname, score,
 * time, text, journey name, a grid of attached images, a flow of tags, and either the existing
 * reply or a button to write one. Each bind reads only the Comment held since construction and
 * builds fresh child adapters for the image grid and tag flow. It also sets the visibility of the
 * image, tag and reply sections on every bind, so a reused row shows the right ones. Image taps go
 * by grid position to an optional listener, and a reply tap opens the in-app reply route through
 * UriRouter.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.util.DateUtil;
import com.android.pig.travel.util.DeviceInfo;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.CommentStartView;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.flowlayout.FlowLayout;
import com.colin.library.flowlayout.TagFlowLayout;
import com.obririx.api.business.protobuf.Comment;
import com.obririx.api.business.protobuf.CommentTag;

import java.util.ArrayList;
import java.util.List;

public class CommentManagerListAdapter extends BaseViewCreator {
    private Comment comment;
    /**
     * Read when a cell is tapped, not at bind time, so it may be set or replaced after the row is
     * bound; null means image taps are ignored.
     */
    private ImageClickListener listener;

    public void setListener(ImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped cell's position, which equals the index into comment.images because grid
     * items are added in that list's order.
     */
    public interface ImageClickListener {
        void onImageClick(int position);
    }

    public CommentManagerListAdapter(Comment comment) {
        this.comment = comment;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.comment_manager_list_item, container, false);
        return view;
    }

    @Override
    public SparseArray<View> findViews(View convertView) {
        SparseArray<View> views = new SparseArray<>();
        views.put(R.id.comment_manager_avatar,
                convertView.findViewById(R.id.comment_manager_avatar));
        views.put(R.id.account_name_view, convertView.findViewById(R.id.account_name_view));
        views.put(R.id.comment_start_view, convertView.findViewById(R.id.comment_start_view));
        views.put(android.support.design.R.id.time,
                convertView.findViewById(android.support.design.R.id.time));
        views.put(R.id.content, convertView.findViewById(R.id.content));
        views.put(R.id.comment_list_image_container,
                convertView.findViewById(R.id.comment_list_image_container));
        views.put(R.id.journey_name, convertView.findViewById(R.id.journey_name));
        views.put(R.id.not_reply_layout, convertView.findViewById(R.id.not_reply_layout));
        views.put(R.id.reply_comment_btn, convertView.findViewById(R.id.reply_comment_btn));
        views.put(R.id.reply_layout, convertView.findViewById(R.id.reply_layout));
        views.put(R.id.reply_comment_time, convertView.findViewById(R.id.reply_comment_time));
        views.put(R.id.reply_content, convertView.findViewById(R.id.reply_content));
        views.put(R.id.comment_list_tag_container,
                convertView.findViewById(R.id.comment_list_tag_container));

        return views;
    }

    @Override
    public void bindView(final Context context, View convertView, SparseArray<View> views) {
        ImageView avatar = (ImageView) views.get(R.id.comment_manager_avatar);

        final CommentStartView startView = (CommentStartView) views.get(R.id.comment_start_view);
        // Clears the star view's title before setting the score from the comment.
        startView.setTitle("");
        startView.setScoreFromComment(comment);

        TextView accountNameView = (TextView) views.get(R.id.account_name_view);
        TextView time = (TextView) views.get(android.support.design.R.id.time);
        TextView content = (TextView) views.get(R.id.content);
        TextView journeyName = (TextView) views.get(R.id.journey_name);

        final GridView imageGridView = (GridView) views.get(R.id.comment_list_image_container);

        final TagFlowLayout tagFlowLayout =
                (TagFlowLayout) views.get(R.id.comment_list_tag_container);

        // Avatar and nickname are set only when the comment carries a user; otherwise those two
        // views are not touched.
        if (comment.user != null) {
            int imageWidth =
                    (int) context.getResources().getDimension(R.dimen.ava_width_small);
            int imageHeight =
                    (int) context.getResources().getDimension(R.dimen.ava_height_small);
            // Requests the avatar at the small avatar dimensions so the image matches the view,
            // with the default user drawable passed to the rounded load.
            String avatarUrl = ImageUtils.buildImageUrl(comment.user.avatar, imageWidth, imageHeight);
            ImageUtils.loadRoundedImage(context, avatar, avatarUrl, R.drawable.default_user_bg);

            accountNameView.setText(comment.user.nickname);
        }

        time.setText(DateUtil.formatMillis(comment.createTime, DateUtil.dateFormat.get()));
        content.setText(comment.content);

        // Expects images to be non-null; an empty list hides the grid entirely.
        if (comment.images.size() > 0) {
            imageGridView.setVisibility(View.VISIBLE);
            List<BaseViewCreator> items = new ArrayList<>();

            int left = imageGridView.getPaddingLeft();
            int right = imageGridView.getPaddingRight();
            // The cell side is the screen width minus 80 dp, the grid's side padding and three 8
            // dp gaps, split four ways; e.g. on a 1080 px screen at 3 px per dp with no padding,
            // (1080 - 240 - 72) / 4 = 192 px.
            int spacing = DisplayUtils.dpToPx(8);

            // four images per row
            int imageDimen = (DeviceInfo.screenWidth - DisplayUtils.dpToPx(80) - left - right - spacing * 3) / 4;
            for (String url : comment.images) {
                items.add(new CommentImageAdapter(imageDimen, 1, url));
            }

            // A new adapter is made on every bind and its items replaced wholesale, so no cells
            // from a previously bound comment remain.
            final MultiTypeAdapter adapter = new MultiTypeAdapter(context);
            imageGridView.setAdapter(adapter);

            adapter.replaceItems(items);

            // The click listener is also replaced on each bind; it looks up the listener field
            // only when tapped.
            imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(listener != null) {
                        listener.onImageClick(position);
                    }
                }
            });
        } else {
            imageGridView.setVisibility(View.GONE);
        }

        journeyName.setText(comment.journeyName);

        // Null or empty tags hide the flow layout; otherwise each tag becomes its own TextView,
        // inflated from tag_text_view and showing the tag's content.
        if (comment.tags != null && comment.tags.size() > 0) {
            tagFlowLayout.setVisibility(View.VISIBLE);
            tagFlowLayout.setAdapter(new com.colin.library.flowlayout.TagAdapter<CommentTag>(comment.tags) {
                @Override
                public View getView(FlowLayout parent, int position, CommentTag tag) {
                    TextView view = (TextView) LayoutInflater.from(context)
                            .inflate(R.layout.tag_text_view, parent, false);

                    view.setText(tag.content);
                    return view;
                }
            });
        } else {
            tagFlowLayout.setVisibility(View.GONE);
        }

        RelativeLayout notReplyLayout = (RelativeLayout) views.get(R.id.not_reply_layout);
        TextView replyBtn = (TextView) views.get(R.id.reply_comment_btn);
        RelativeLayout replyLayout = (RelativeLayout) views.get(R.id.reply_layout);
        TextView replyTime = (TextView) views.get(R.id.reply_comment_time);
        TextView replyContent = (TextView) views.get(R.id.reply_content);

        // A present subComment means a reply exists, so its time and text are shown and the reply
        // button area is hidden. Exactly one of the two layouts is visible after each bind.
        if ( comment.subComment != null) {
            replyLayout.setVisibility(View.VISIBLE);
            notReplyLayout.setVisibility(View.GONE);

            replyTime.setText(
                    DateUtil.formatMillis(comment.subComment.createTime, DateUtil.dateFormat.get()));
            replyContent.setText(comment.subComment.content);

        } else {
            notReplyLayout.setVisibility(View.VISIBLE);
            replyLayout.setVisibility(View.GONE);

            // Both comment_target and comment_parent carry this comment's id. The route is opened
            // from BaseActivity.getCurrentActivity() rather than the bind context, so the activity
            // used is whichever is current at tap time.
            replyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UriRouter.openUriForResult(BaseActivity.getCurrentActivity(),
                            UriRouter.buildInnerUrlWithParams("comment_reply",
                                    new Pair<>("comment_target", comment.id),
                                    new Pair<>("comment_parent", comment.id)),
                            true,
                            188);
                }
            });
        }
    }
}
