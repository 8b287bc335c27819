/*
 * Shows a guide's review summary, with the total count, star scores and one sample comment, and
 * opens the guide's comment list when tapped. Everything is read from the Guide given to the
 * constructor. The block's star score comes from the guide's rating, and the sample's score is
 * averaged from the comment's own star entries. Each tap also sends a tracking event with the
 * guide's id.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.CommentItemView;
import com.android.pig.travel.view.CommentStartView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Comment;
import com.obririx.api.business.protobuf.CommentStars;
import com.obririx.api.business.protobuf.CommentType;
import com.obririx.api.business.protobuf.Guide;

public final class CommentCountAdapter extends BaseViewCreator {
    private Guide guide;


    public CommentCountAdapter(Guide guide) {
        this.guide = guide;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.comment_count_view,parent,false);
    }

    @Override
    public SparseArray<View> findViews(View convertView) {
        SparseArray<View> views = new SparseArray<>();
        views.put(R.id.comment_count, convertView.findViewById(R.id.comment_count));
        views.put(R.id.total_comment, convertView.findViewById(R.id.total_comment));
        views.put(R.id.comment_item_start_view, convertView.findViewById(R.id.comment_item_start_view));
        views.put(R.id.comment_start_view, convertView.findViewById(R.id.comment_start_view));
        views.put(R.id.comment_item, convertView.findViewById(R.id.comment_item));

        return views;
    }

    @Override
    public void bindView(final Context context, View convertView, SparseArray<View> holder) {
        TextView commentCount = (TextView) holder.get(R.id.total_comment);
        CommentStartView itemStar = (CommentStartView) holder.get(R.id.comment_item_start_view);
        itemStar.setTitle("");
        CommentItemView itemView = (CommentItemView) holder.get(R.id.comment_item);
        CommentStartView totalStar = (CommentStartView) holder.get(R.id.comment_start_view);
        totalStar.setTitle("");
        // When a count is present, the score is first set from the count; a positive count then
        // replaces it with the rounded guide.star, e.g. count 12 and star 4.6 give 5, while a
        // count of 0 leaves the score at 0.
        if (guide.commentCount != null) {
            itemStar.setScore(Math.round(guide.commentCount));
        }
        if(guide.commentCount != null && guide.commentCount > 0) {
            itemStar.setScore(Math.round(guide.star));
            // The count is formatted through the comment_count_num string resource; with no count
            // or a zero count the text is left as it was.
            commentCount.setText(context.getResources().getString(R.string.comment_count_num, guide.commentCount));
        }
        Comment comment = guide.comment;
        if (comment != null) {
            // Average of the comment's own star ratings
            int totalScore = 0;
            // The sample's score is the rounded mean of its entries, e.g. 5, 4 and 4 give 13 / 3 =
            // 4.33, shown as 4; with no entries 0f / 0 is NaN and Math.round gives 0.
            for (CommentStars stars : comment.commentStars) {
                totalScore += stars.ownStars;
            }
            totalStar.setScore(Math.round(((float) totalScore) / comment.commentStars.size()));
            itemView.bindComment(comment);
        }

        // Copied into final locals so the anonymous listener can capture them; the comment type is
        // always the value of C_GUIDER.
        final long guideId = guide.id;
        final int commentType = CommentType.C_GUIDER.getValue();
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list opens from the current activity, while the tracking call below uses the
                // context passed to bindView.
                UriRouter.openUri(BaseActivity.getCurrentActivity(), UriRouter.buildInnerUrlWithParams("comment_list",
                        new Pair("comment_type", commentType),
                        new Pair("comment_target", guideId)));
                EventTracker.trackGuideReviewsClick(context, String.valueOf(guide.id));
            }
        });
    }
}
