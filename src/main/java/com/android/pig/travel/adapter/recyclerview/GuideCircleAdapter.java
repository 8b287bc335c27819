/*
 * Binds feed entries, each holding an author, a time, an optional address, comment and like
 * counts, and a sequence of typed content blocks. For each block, bindContents decodes its raw
 * bytes with the protobuf ADAPTER of the type named by contentType and inflates the matching text,
 * image grid, link card, title or video view into a vertical column. Clicks on the author area,
 * comment, like, link card and the whole row are reported to an optional Listener. The author area
 * and the row also navigate by themselves, through Navigator and UriRouter. setClickable decides
 * whether the author area reacts at all.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pig.travel.adapter.CommentImageAdapter2;
import com.android.pig.travel.util.DateUtil;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.ListGridView;
import com.android.pig.travel.view.PostJourneyView;
import com.android.pig.travel.view.RoundImageView;
import com.android.pig.travel.view.TlVideoView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.CircleContent;
import com.obririx.api.business.protobuf.CircleContentType;
import com.obririx.api.business.protobuf.CircleInfoItem;
import com.obririx.api.business.protobuf.ImageArray;
import com.obririx.api.business.protobuf.Link;
import com.obririx.api.business.protobuf.Role;
import com.obririx.api.business.protobuf.Text;
import com.obririx.api.business.protobuf.Title;
import com.obririx.api.business.protobuf.Video;

import java.io.IOException;

public class GuideCircleAdapter extends BaseListAdapter<CircleInfoItem> {

    /**
     * Read on each bind, so changing it only affects rows bound afterwards.
     */
    private boolean clickable = true;
    private Listener listener;

    public GuideCircleAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_guide_circle_item, parent, false);
        return new GuideCircleHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder != null) {
            final CircleInfoItem item = getItems().get(position);
            final GuideCircleHolder circleHolder = (GuideCircleHolder) holder;
            // The avatar is requested at its 56dp display size in pixels, for example 168 px on a
            // 3x-density screen, for both width and height.
            int dimen = DisplayUtils.dp2px(context, 56.0F);
            String url = ImageUtils.buildImageUrl(item.user.avatar, dimen, dimen);
            ImageUtils.loadImageWithPlaceholder(circleHolder.avatarView, url, R.drawable.default_user_bg);
            // Tapping the author area only navigates, and only notifies onAvatarClick, when the
            // author's role is ROLE_GUIDE; for other roles the tap does nothing.
            if (clickable) {
                circleHolder.infoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.user.role == Role.ROLE_GUIDE) {
                            Navigator.openGuide(context, item.user.id.longValue());
                            if (listener != null) {
                                listener.onAvatarClick(item, position);
                            }
                        }
                    }
                });
            } else {
                // A recycled holder may still carry an earlier listener, so it is cleared.
                // setClickable(false) must come after it because View.setOnClickListener makes the
                // view clickable even when passed null.
                circleHolder.infoLayout.setOnClickListener(null);
                circleHolder.infoLayout.setClickable(false);
            }
            circleHolder.nameView.setText(item.user.nickname);
            circleHolder.timeView.setText(DateUtil.formatRelativeDateWithTime(item.createTime.longValue()));
            // Decoding a block can throw IOException, and a malformed field can throw other
            // exceptions. Catching them keeps one bad item from aborting the bind: blocks added
            // before the failure stay visible, and the address, counts and listeners below are
            // still set.
            try {
                circleHolder.bindContents(item, position);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(item.address)) {
                circleHolder.addressView.setText(item.address);
                circleHolder.addressView.setVisibility(View.VISIBLE);
            } else {
                circleHolder.addressView.setVisibility(View.GONE);
            }
            circleHolder.commentView.setText(String.valueOf(item.commentCount));
            circleHolder.likeView.setText(String.valueOf(item.likeCount));
            circleHolder.commentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCommentClick(item, position);
                    }
                }
            });
            // The like view only reflects item.isLike; the click just reports to the listener, and
            // the adapter itself changes neither the count nor the selected state.
            circleHolder.likeView.setSelected(item.isLike);
            circleHolder.likeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLikeClick(item, position);
                    }
                }
            });
            // The whole row first routes to item.actionUrl, then notifies the listener.
            circleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UriRouter.openUri(context, item.actionUrl);
                    if (listener != null) {
                        listener.onItemClick(item, position);
                    }
                }
            });
        }
    }

    public class GuideCircleHolder extends RecyclerView.ViewHolder {
        private RoundImageView avatarView;
        private TextView nameView;
        private TextView timeView;
        private TextView addressView;
        private TextView commentView;
        private TextView likeView;
        private LinearLayout contentLayout;
        private View infoLayout;

        public GuideCircleHolder(View view) {
            super(view);
            avatarView = (RoundImageView) view.findViewById(R.id.guide_circle_avatar_view);
            nameView = (TextView) view.findViewById(R.id.guide_circle_guide_name_view);
            timeView = (TextView) view.findViewById(R.id.guide_circle_time_view);
            addressView = (TextView) view.findViewById(R.id.guide_circle_journey_address_view);
            commentView = (TextView) view.findViewById(R.id.guide_circle_comment_view);
            likeView = (TextView) view.findViewById(R.id.guide_circle_agree_view);
            contentLayout = (LinearLayout) view.findViewById(R.id.guide_circle_content_layout);
            infoLayout = view.findViewById(R.id.info_layout);
        }

        /**
         * Blocks are shown in list order, and a block whose type matches none of the five branches
         * is skipped silently. Any decode error stops the loop and propagates to onBindViewHolder.
         */
        void bindContents(final CircleInfoItem item, final int position) throws IOException {
            // Holders are recycled, so views from the previously bound item must go before this
            // item's blocks are added.
            contentLayout.removeAllViews();
            if (!ListUtils.isEmpty(item.circleContents)) {
                for (CircleContent content : item.circleContents) {
                    if (content.contentType == CircleContentType.CONTENT_TYPE_TEXT) {
                        Text text = Text.ADAPTER.decode(content.content);
                        // Inflating with the parent but attachToRoot false gives the view
                        // LinearLayout params from contentLayout, while addView below controls
                        // where it is inserted.
                        TextView textView = (TextView) LayoutInflater.from(context).inflate(
                                R.layout.layout_guide_circle_content_text, contentLayout, false);
                        textView.setText(text.content);
                        contentLayout.addView(textView);
                    } else if (content.contentType == CircleContentType.CONTENT_TYPE_IMG) {
                        ImageArray imageArray = ImageArray.ADAPTER.decode(content.content);
                        ListGridView listGridView = (ListGridView) LayoutInflater.from(context).inflate(
                                R.layout.layout_guide_circle_item_image_container, contentLayout, false);
                        // Each image block gets its own grid adapter over the decoded image list.
                        CommentImageAdapter2 adapter = new CommentImageAdapter2(context, imageArray.images);
                        listGridView.setAdapter(adapter);
                        contentLayout.addView(listGridView);
                    } else if (content.contentType == CircleContentType.CONTENT_TYPE_LINK) {
                        final Link link = Link.ADAPTER.decode(content.content);
                        PostJourneyView linkView = (PostJourneyView) LayoutInflater.from(context).inflate(
                                R.layout.layout_guide_circle_item_link_view, contentLayout, false);
                        linkView.setJourney(link.icon, link.title);
                        // The card routes to link.actionUlr and then reports both the item and the
                        // specific link that was tapped.
                        linkView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UriRouter.openUri(context, link.actionUlr);
                                if (listener != null) {
                                    listener.onLinkClick(item, link, position);
                                }
                            }
                        });
                        contentLayout.addView(linkView);
                    } else if (content.contentType == CircleContentType.CONTENT_TYPE_TITLE) {
                        Title title = Title.ADAPTER.decode(content.content);
                        View view = LayoutInflater.from(context).inflate(
                                R.layout.layout_guide_circle_item_title, contentLayout, false);
                        ImageView icon = (ImageView) view.findViewById(R.id.icon);
                        TextView titleView = (TextView) view.findViewById(R.id.title);
                        ImageUtils.loadImage(icon, title.icon.url);
                        titleView.setText(title.title);
                        contentLayout.addView(view);
                    } else if (content.contentType == CircleContentType.CONTENT_TYPE_VIDEO) {
                        Video video = Video.ADAPTER.decode(content.content);
                        View view = LayoutInflater.from(context).inflate(
                                R.layout.layout_guide_circle_item_video, contentLayout, false);
                        TlVideoView videoView = (TlVideoView) view.findViewById(R.id.video_view);
                        // Full screen width minus 16dp on each side, e.g. 1080 px minus 2 × 48 px
                        // at 3x density gives a 984 px width, and the default height is 984 × 9 /
                        // 16 = 553 px after integer division.
                        int screenWdith = DisplayUtils.screenWidth();
                        int horizontalPadding = 2 * DisplayUtils.dp2px(16.0F);
                        int videoWidth = screenWdith - horizontalPadding;
                        // Keep the video's aspect ratio when known, otherwise fall back to 16:9
                        int videoHeight = videoWidth * 9 / 16;
                        // The null checks guard the unboxing, and the zero checks avoid dividing
                        // by zero. For a 720 × 1280 portrait video, the height becomes 984 × 1280
                        // / 720 = 1749 px; multiplying before dividing keeps integer precision.
                        if (video.width != null && video.height != null && video.width > 0 && video.height > 0) {
                            videoHeight = videoWidth * video.height / video.width;
                        }
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(videoWidth, videoHeight);
                        view.setLayoutParams(lp);
                        // Setting the margin after setLayoutParams still takes effect, because the
                        // view holds this same params object and addView below uses it.
                        lp.topMargin = DisplayUtils.dp2px(8.0F);
                        videoView.setVideo(video);
                        contentLayout.addView(view);
                    }
                }
            }
        }
    }

    /**
     * Rows already on screen keep their current author-area behaviour until they are rebound.
     */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Every callback receives the item and the adapter position captured when the row was bound,
     * and the adapter checks the listener for null before each call.
     */
    public interface Listener {
        void onCommentClick(CircleInfoItem item, int position);

        void onLinkClick(CircleInfoItem item, Link link, int position);

        void onLikeClick(CircleInfoItem item, int position);

        void onAvatarClick(CircleInfoItem item, int position);

        void onItemClick(CircleInfoItem item, int position);
    }

}
