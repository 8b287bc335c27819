/*
 * Shows a user's saved favorites as rows, picking the layout from each favorite's type. Text
 * favorites show a sender avatar, nickname and message, and journey favorites show a guide, cover,
 * name and description. Each row decodes its payload from the favorite's raw data when bound, and
 * it falls back to blank views if decoding fails. Optional click and long-click listeners receive
 * the row position and the favorite. updateFavorite swaps a single entry in place.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Favorite;
import com.obririx.api.business.protobuf.FavoriteText;
import com.obririx.api.business.protobuf.FavoriteType;
import com.obririx.api.business.protobuf.Journey;

/**
 * Items are Favorite messages held by BaseListAdapter.
 */
public class FavoriteAdapter extends BaseListAdapter<Favorite> {
    /**
     * Optional. When null, onBindViewHolder attaches no click handler.
     */
    private FavoriteClickListener clickListener;
    private FavoriteLongClickListener longClickListener;

    public FavoriteAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is the favorite's type value, or -1 from getItemViewType for a position out
        // of range.
        FavoriteType type = FavoriteType.fromValue(viewType);
        RecyclerView.ViewHolder holder;
        if (type == FavoriteType.FAVORITE_TYPE_TEXT) {
            View view = LayoutInflater.from(context).inflate(R.layout.favorite_message_view, parent, false);
            holder = new FavoriteTextHolder(view);
        } else if (type == FavoriteType.FAVORITE_TYPE_JOURNEY) {
            View view = LayoutInflater.from(context).inflate(R.layout.favorite_journey_view, parent, false);
            holder = new FavoriteJourneyHolder(view);
        } else {
            // Any type other than text or journey, including -1 and values fromValue does not
            // know, gets an empty placeholder row with no content.
            holder = new FavoriteEmptyHolder(new View(context));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder != null) {
            // Placeholder rows are not bound, but they still get the click listeners below.
            final Favorite favorite = getItems().get(position);
            if (holder instanceof FavoriteTextHolder) {
                ((FavoriteTextHolder) holder).bind(favorite);
            } else if (holder instanceof FavoriteJourneyHolder) {
                ((FavoriteJourneyHolder) holder).bind(favorite);
            }
            // Listeners are attached only if set before the row is bound. A listener registered
            // later reaches existing rows only after they are rebound. The position passed is the
            // one captured at bind time.
            if (clickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onFavoriteClick(position, favorite);
                    }
                });
            }
            if (longClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        longClickListener.onFavoriteLongClick(position, favorite);
                        // Returning true consumes the long press, so no normal click follows.
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = -1;
        // Positions outside the list give -1, which onCreateViewHolder turns into an empty row.
        if (position > -1 && position < getItems().size()) {
            return getItems().get(position).type.getValue();
        }
        return type;
    }

    /**
     * Out-of-range positions and a null replacement are ignored. Otherwise the entry is replaced
     * at the same index and the whole list is refreshed.
     */
    public void updateFavorite(int position, Favorite newFavorite) {
        if (position >= 0 && position < getItems().size() && newFavorite != null) {
            getItems().remove(position);
            getItems().add(position,  newFavorite);
            notifyDataSetChanged();
        }
    }

    private class FavoriteEmptyHolder extends RecyclerView.ViewHolder {

        public FavoriteEmptyHolder(View itemView) {
            super(itemView);
        }
    }

    private class FavoriteTextHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nickname;
        TextView messageText;

        public FavoriteTextHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.favorite_avatar);
            nickname = (TextView) itemView.findViewById(R.id.favorite_name);
            messageText = (TextView) itemView.findViewById(R.id.favorite_message_text);
        }

        public void bind(Favorite favorite) {
            // Bad favorite data is logged and the row is cleared.
            try {
                // The favorite's bytes are a FavoriteText holding the sending user and the message
                // content.
                FavoriteText text = FavoriteText.ADAPTER.decode(favorite.data);
                ImageUtils.loadRoundedImage(context, avatar, text.user.avatar, R.drawable.default_user_bg);
                nickname.setText(text.user.nickname);
                messageText.setText(text.content);
            } catch (Exception ex) {
                ex.printStackTrace();
                avatar.setImageResource(R.drawable.default_user_bg);
                nickname.setText("");
                messageText.setText("");
            }
        }
    }

    private class FavoriteJourneyHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView guideName;
        ImageView coverImage;
        TextView name;
        TextView description;

        public FavoriteJourneyHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.favorite_journey_avatar);
            guideName = (TextView) itemView.findViewById(R.id.favorite_journey_guide_name);
            coverImage = (ImageView) itemView.findViewById(R.id.favorite_journey_cover);
            name = (TextView) itemView.findViewById(R.id.favorite_journey_name);
            description = (TextView) itemView.findViewById(R.id.favorite_journey_desc);
        }

        public void bind(Favorite favorite) {
            try {
                // For journey favorites the bytes are a full Journey message. The cover URL is
                // built at the sizes of the thumbnail dimension resources.
                Journey journey = Journey.ADAPTER.decode(favorite.data);
                ImageUtils.loadRoundedImage(context, avatar, journey.guide.avatar, R.drawable.default_user_bg);
                guideName.setText(journey.guide.name);
                int width = AppHelper.getDimenPixelSize(R.dimen.journey_thu_cover_img_width);
                int height = AppHelper.getDimenPixelSize(R.dimen.journey_thu_cover_img_height);
                String url = ImageUtils.buildImageUrl(journey.imgUrl, width, height);
                ImageUtils.loadImageInContext(context, coverImage, url);
                name.setText(journey.name);
                // The description shows the address on its own line before the type name. For
                // example, address "Kyoto" with type "City walk" shows as "Kyoto\nCity walk". An
                // empty address leaves only the type name.
                StringBuffer buffer = new StringBuffer();
                if (!TextUtils.isEmpty(journey.address)) {
                    buffer.append(journey.address).append("\n");
                }
                buffer.append(journey.typeName);
                description.setText(buffer);
            } catch (Exception ex) {
                ex.printStackTrace();
                avatar.setImageResource(R.drawable.default_user_bg);
                guideName.setText("");
                coverImage.setImageDrawable(null);
                name.setText("");
                description.setText("");
            }
        }
    }

    /**
     * Should be set before rows are bound, since onBindViewHolder only attaches the handler when
     * this is non-null.
     */
    public void setClickListener(FavoriteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the adapter position captured at bind time together with the favorite shown in that
     * row.
     */
    public interface FavoriteClickListener {
        void onFavoriteClick(int position, Favorite favorite);
    }

    public void setLongClickListener(FavoriteLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Called on a long press. The row's handler returns true, so the press is consumed.
     */
    public interface FavoriteLongClickListener {
        void onFavoriteLongClick(int position, Favorite favorite);
    }
}
