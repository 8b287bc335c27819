/*
 * Binds live video entries to cards with an author header, time labels, a cover image, intro text,
 * an optional status badge and a divider. Card width and cover height are worked out once in the
 * constructor from the screen width. Each holder sizes its cover from that height, and each bind
 * requests the cover image at the same size. Tapping a card routes to the item's action URL and
 * reports the click with the source page most recently set.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.LiveVideoItem;

public class LiveVideoAdapter extends BaseListAdapter<LiveVideoItem> {

    /**
     * Label sent to click tracking. It is read when a card is tapped, so a new value also applies
     * to cards already bound. It stays null until setSourcePage is called.
     */
    private String sourcePage;

    private int itemWidth;
    private int itemHeight;

    public LiveVideoAdapter(Context context) {
        super(context);

        // Screen width less a 16dp margin on each side. If 16dp is 48 px on a 1080 px screen, the
        // card is 984 px wide, and 984 * 374 / 666 truncates to 552 px high. Multiplying before
        // dividing keeps that precision.
        itemWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(16) * 2;
        // cover keeps a 666:374 aspect ratio
        itemHeight = itemWidth * 374 / 666;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_live_video_item, parent,
                false);

        return new LiveVideoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, so a bad item leaves its card
        // partly filled instead of crashing the list.
        try {
        if (holder != null) {

            LiveVideoItem liveVideoItem = getItems().get(position);
            LiveVideoViewHolder liveVideoViewHolder = (LiveVideoViewHolder) holder;

            // Without a user, the name is hidden and the avatar is reset to the default. Both
            // branches set these views because holders are reused across items.
            if (liveVideoItem.user != null) {
                liveVideoViewHolder.nameView.setVisibility(View.VISIBLE);
                liveVideoViewHolder.nameView.setText(liveVideoItem.user.nickname);

                int avatarSize = DisplayUtils.dpToPx(context, 56);
                String url = ImageUtils.buildImageUrl(liveVideoItem.user.avatar, avatarSize, avatarSize);
                ImageUtils.loadRoundedImage(context, liveVideoViewHolder.avatarView, url,
                        R.drawable.default_user_bg);
            } else {
                liveVideoViewHolder.nameView.setVisibility(View.GONE);
                liveVideoViewHolder.avatarView.setImageResource(R.drawable.default_user_bg);
            }

            liveVideoViewHolder.timeTipsView.setText(liveVideoItem.timeTips);
            liveVideoViewHolder.timeView.setText(liveVideoItem.timeString);

            String thumbnailUrl = ImageUtils.buildImageUrl(liveVideoItem.imgUrl, itemWidth, itemHeight);
            ImageUtils.loadImage(liveVideoViewHolder.coverView, thumbnailUrl);
            liveVideoViewHolder.infoView.setText(liveVideoItem.intro);

            // The status badge shows only for a non-empty status. Otherwise it is hidden, which
            // also clears one left by a recycled holder.
            if (!TextUtils.isEmpty(liveVideoItem.status)) {
                liveVideoViewHolder.statusView.setVisibility(View.VISIBLE);
                liveVideoViewHolder.statusView.setText(liveVideoItem.status);
            } else {
                liveVideoViewHolder.statusView.setVisibility(View.GONE);
            }

            // A new listener is attached on every bind so it captures this card's item. It
            // replaces the listener from any earlier bind of the holder.
            liveVideoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UriRouter.openUri(context, liveVideoItem.actionUrl);
                    EventTracker.trackLiveClick(getContext(), sourcePage, liveVideoItem.actionUrl);
                }
            });

            // Only the last card drops its divider, and every earlier card shows one.
            liveVideoViewHolder.dividerView.setVisibility(position == (getItemCount() - 1) ? View.GONE : View.VISIBLE);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    }

    private class LiveVideoViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;
        TextView timeTipsView;
        TextView timeView;
        TextView statusView;
        TextView infoView;
        ImageView coverView;
        View dividerView;

        public LiveVideoViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.live_video_user_avatar);
            nameView = itemView.findViewById(R.id.live_video_user_name);
            timeTipsView = itemView.findViewById(R.id.live_video_time_tips);
            timeView = itemView.findViewById(R.id.live_video_time);
            statusView = itemView.findViewById(R.id.live_video_status);
            infoView = itemView.findViewById(R.id.live_video_info_view);
            coverView = itemView.findViewById(R.id.live_video_cover);
            dividerView = itemView.findViewById(R.id.divider);

            // update image height
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
            // Relies on itemHeight already being set by the outer constructor, which the inner
            // class can read. The cast requires the cover's parent in the layout to be a
            // RelativeLayout.
            params.height = itemHeight;
            coverView.setLayoutParams(params);
        }
    }

}
