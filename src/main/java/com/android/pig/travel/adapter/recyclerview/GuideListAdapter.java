/*
 * Lists DestinationGuide entries. Each row has a resized cover image, a nickname, an address, an
 * optional star rating, comment and journey counts, intro text and a flow of tag chips.
 * onCreateViewHolder inflates the row and builds a GuideViewHolder, which finds its views and
 * reads the square image size once. onBindViewHolder passes the item from getItem to bind. Tapping
 * a row opens that guide through Navigator by the guide's id.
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
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.view.ratingbar.ProperRatingBar;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.flowlayout.FlowLayout;
import com.colin.library.flowlayout.TagFlowLayout;
import com.colin.library.flowlayout.TagAdapter;
import com.obririx.api.business.protobuf.DestinationGuide;

/**
 * 领队列表适配器
 */
public class GuideListAdapter extends BaseListAdapter<DestinationGuide> {

    public GuideListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout
                .layout_guide_list_item, parent, false);
        return new GuideViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GuideViewHolder guideHolder = (GuideViewHolder) holder;
        guideHolder.bind(getItem(position));
    }

    private class GuideViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView nameView;
        TextView addressView;
        ProperRatingBar ratingBar;
        TextView commentView;
        TextView journeyCountView;
        TextView introView;
        TagFlowLayout tagLayout;
        /**
         * Read once per holder from a dimension resource and used for both width and height, so
         * covers are requested as squares.
         */
        int imageSize;

        public GuideViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            nameView = itemView.findViewById(R.id.tv_name);
            addressView = itemView.findViewById(R.id.tv_address);
            ratingBar = itemView.findViewById(R.id.rating_bar);
            commentView = itemView.findViewById(R.id.tv_comment_count);
            journeyCountView = itemView.findViewById(R.id.tv_journey_count);
            introView = itemView.findViewById(R.id.tv_intro);
            tagLayout = itemView.findViewById(R.id.tag_container);
            imageSize = getContext().getResources().getDimensionPixelSize(R.dimen
                    .guide_list_item_image_size);
        }

        public void bind(final DestinationGuide guide) {
            // A null item leaves every view as it was, so a recycled holder keeps showing its
            // previous row.
            if (null != guide) {
                ImageUtils.loadResizedImage(getContext(), coverView, guide.imgUrl, imageSize,
                        imageSize);
                nameView.setText(guide.nickname);
                addressView.setText(guide.address);
                // The rating is rounded to the nearest whole star before display, e.g. 4.5 shows 5
                // and 4.4 shows 4; a null rating hides the bar.
                if (null != guide.commentStar) {
                    ratingBar.setVisibility(View.VISIBLE);
                    ratingBar.setRating((int) Math.round(guide.commentStar));
                } else {
                    ratingBar.setVisibility(View.GONE);
                }

                // Every optional field sets visibility in both branches, so a recycled holder does
                // not keep a view shown or hidden from an earlier row.
                if (null != guide.commentCount) {
                    String txt = getContext().getResources().getString(R.string
                            .comment_count_num, guide.commentCount);
                    commentView.setText(txt);
                    commentView.setVisibility(View.VISIBLE);
                } else {
                    commentView.setVisibility(View.GONE);
                }
                if (null != guide.journeyCount) {
                    journeyCountView.setVisibility(View.VISIBLE);
                    String txt = getContext().getResources().getString(R.string
                            .label_journey_count, guide.journeyCount);
                    journeyCountView.setText(txt);
                } else {
                    journeyCountView.setVisibility(View.GONE);
                }

                introView.setText(guide.intro);
                // Null or empty tag lists hide the flow layout; otherwise a fresh TagAdapter over
                // the tags is set on each bind.
                if (null != guide.tags && guide.tags.size() > 0) {
                    tagLayout.setVisibility(View.VISIBLE);
                    tagLayout.setAdapter(new TagAdapter<String>(guide.tags) {
                        @Override
                        public View getView(FlowLayout parent, int position, String
                                o) {
                            // Each tag gets its own TextView inflated from the chip layout and
                            // attached to the flow layout as parent.
                            TextView textView = (TextView) LayoutInflater.from
                                    (context).inflate(R.layout.tag_text_view, parent, false);
                            textView.setText(o);
                            return textView;
                        }
                    });
                } else {
                    tagLayout.setVisibility(View.GONE);
                }

                // The guide is captured per bind, so the tap always opens the guide currently
                // shown in this row.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Navigator.openGuide(getContext(), guide.id);
                    }
                });
            }
        }
    }


}
