/*
 * Card that describes a tour guide with avatar, name, star rating, description, extra statistics
 * and topic tags, inflated from a layout in initViews. bindGuide fills the avatar, name and
 * rating, builds the description from job and journey count, and makes the whole card open the
 * guide's page. Topics and statistics are not set by bindGuide; callers supply them through
 * setTopics and setStatistics.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.flowlayout.FlowLayout;
import com.colin.library.flowlayout.TagFlowLayout;
import com.colin.library.flowlayout.TagAdapter;
import com.obririx.api.business.protobuf.Guide;
import com.obririx.api.business.protobuf.StatisticsInfo;
import com.obririx.api.business.protobuf.Topic;

import java.util.List;

public class JourneyDetailGuideView extends FrameLayout {
    private RoundImageView avatarView;
    private TextView nameView;
    private CommentStartView starView;
    private TextView starLevelView;
    private TextView descriptionView;
    private TextView otherInfoView;
    private TagFlowLayout tagContainer;

    public JourneyDetailGuideView(Context context) {
        super(context);
        initViews();
    }

    public JourneyDetailGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public JourneyDetailGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_journey_detail_guide_detail, this);
        avatarView = (RoundImageView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.name);
        starView = (CommentStartView) findViewById(R.id.start_view);
        descriptionView = (TextView) findViewById(R.id.description);
        otherInfoView = (TextView) findViewById(R.id.other_info);
        tagContainer = (TagFlowLayout) findViewById(R.id.tag_container);
        starLevelView = (TextView) findViewById(R.id.comment_star_level);
    }

    public void setAvatarUrl(String url) {
        // The avatar is requested as a 68 dp square converted to pixels, with a default user image
        // shown as placeholder.
        String imageUrl = ImageUtils.buildImageUrl(url, DisplayUtils.dpToPx(68f), DisplayUtils.dpToPx(68f));
        ImageUtils.loadImageWithPlaceholder(avatarView, imageUrl, R.drawable.default_user_bg);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setStarLevel(Float star) {
        starView.setTitle("");
        // A null star means no rating: the star widget gets -1, and the label reads "暂无评分" (no
        // rating yet) in grey.
        if (star == null) {
            starView.setScore(-1);
            starLevelView.setText("暂无评分");
            starLevelView.setTextColor(Color.parseColor("#999999"));
        } else {
            starView.setVisibility(VISIBLE);
            starView.setTitle("");
            // The stars and the label round differently: for 4.56 the widget gets Math.round = 5,
            // while the label truncates to one decimal, (int)45.6 / 10.0 = 4.5, shown as "4.5分".
            starView.setScore(Math.round(star));
            starLevelView.setText(((int)(star * 10) / 10.0) + "分");
            starLevelView.setTextColor(Color.parseColor("#ffad33"));
        }
    }

    public void setDescription(String description) {
        // Empty or null text hides the description entirely.
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setVisibility(VISIBLE);
            descriptionView.setText(description);
        } else {
            descriptionView.setVisibility(GONE);
        }
    }

    public void setOtherInfo(String otherInfo) {
        otherInfoView.setText(otherInfo);
    }

    public void setTopics(List<Topic> topics) {
        // A null or empty topic list hides the tag area; otherwise the adapter inflates one tag
        // TextView per topic showing its name, created against this view but not attached to it.
        if (topics != null && topics.size() > 0) {
            tagContainer.setVisibility(VISIBLE);
            tagContainer.setAdapter(new TagAdapter<Topic>(topics) {

                @Override
                public View getView(FlowLayout flowLayout, int index, Topic iTag) {
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.journey_detail_guide_tag_view, JourneyDetailGuideView.this, false);
                    tv.setText(iTag.name);
                    return tv;
                }
            });
        } else {
            tagContainer.setVisibility(GONE);
        }
    }

    public void bindGuide(final Context context, final Guide guide) {
        // A null guide leaves every field as it was.
        if (guide == null) {
            return;
        }

        setAvatarUrl(guide.avatar);
        setName(guide.name);
        setStarLevel(guide.star);
        // The description joins job and journey count with "|". A job alone gives just the job, a
        // count alone gives just the formatted count string, and neither gives an empty string,
        // which hides the description; a null or zero count is left out.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(guide.job)) {
            sb.append(guide.job);
        }

        if (guide.journeyCount != null && guide.journeyCount > 0) {
            if (sb.length() > 0) {
                sb.append("|");
            }
            sb.append(getResources().getString(R.string.journey_detail_guide_journey_count, guide.journeyCount));
        }
        setDescription(sb.toString());

        // A click opens the inner "guide" route with guide_no set to the guide's id; the listener
        // keeps the context and guide it was given.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到领队页
                UriRouter.openUri(
                        context,
                        UriRouter.buildInnerUrlWithParams("guide", new Pair[]{new Pair("guide_no", guide.id)}));
            }
        });
    }

    public void setStatistics(List<StatisticsInfo> statistics) {
        // Each entry is appended as its name, its value and a space; with no entries the
        // other-info text is left unchanged.
        if (ListUtils.size(statistics) > 0) {
            StringBuilder sb = new StringBuilder();
            int size = ListUtils.size(statistics);
            for (int i = 0; i < size; i++) {
                StatisticsInfo info = statistics.get(i);
                sb.append(info.name).append(info.value).append(" ");
            }
            setOtherInfo(sb.toString());
        }
    }
}
