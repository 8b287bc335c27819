/*
 * Renders a user-info form made of sections, each shown as a title over a nested RecyclerView of
 * items. onBindViewHolder builds a fresh ItemAdapter per section that remembers the section's
 * position. ItemAdapter picks one of three row layouts by item type: text, avatar, or a counter
 * with plus and minus buttons. Counter rows update their own number and report it via
 * onNumberChanged; other rows report taps, so the listener owns any change to the underlying data.
 * The static helpers turn the template's nullable flags into visibility, button state and colour.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.TextFormatUtil;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.UserInfoItem;
import com.obririx.api.business.protobuf.UserInfoSection;
import com.obririx.api.business.protobuf.UserInfoType;

/**
 * The sections of a user-info template, each with its items. A number item is changed in place;
 * an item with an action URL reports onItemAction, any other editable item onItemEdit. Every
 * callback carries the section and item positions.
 */
public class UserSectionAdapter extends BaseListAdapter<UserInfoSection> {

    /**
     * Implemented by the screen that owns the data. Every method gets the section's position in
     * the outer list and the item's position inside that section.
     */
    public interface UserSectionListener {
        void onItemEdit(UserInfoItem item, int sectionPosition, int itemPosition);

        void onNumberChanged(UserInfoItem item, int sectionPosition, int itemPosition, int number);

        void onItemAction(UserInfoItem item, int sectionPosition, int itemPosition);
    }

    /**
     * View types of the inner item list, chosen in getItemViewType.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_NUMBER = 1;
    private static final int TYPE_AVATAR = 2;

    private UserSectionListener listener;
    /**
     * The colours are resolved once in the constructor, since contentColor runs on every text and
     * avatar bind.
     */
    private final int mainTextColor;
    private final int tertiaryTextColor;
    private final int redColor;

    public UserSectionAdapter(Context context) {
        super(context);
        redColor = context.getResources().getColor(R.color.app_red);
        mainTextColor = context.getResources().getColor(R.color.main_text_color);
        tertiaryTextColor = context.getResources().getColor(R.color.three_text_color);
    }

    public void setListener(UserSectionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_itinerary_section, parent, false);
        return new SectionHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserInfoSection section = getItem(position);
        SectionHolder sectionHolder = (SectionHolder) holder;
        sectionHolder.titleView.setVisibility(TextUtils.isEmpty(section.title) ? View.GONE : View.VISIBLE);
        sectionHolder.titleView.setText(section.title);
        // A new inner adapter on each bind means a recycled section holder never keeps another
        // section's items or section position.
        ItemAdapter itemAdapter = new ItemAdapter(context, position);
        sectionHolder.itemList.setAdapter(itemAdapter);
        itemAdapter.replaceAll(section.itemList);
    }

    private class SectionHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RecyclerView itemList;

        SectionHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.itinerary_section_title);
            itemList = itemView.findViewById(R.id.itinerary_section_list);
            // The layout manager and decoration are set once per holder rather than per bind, so
            // decorations do not pile up when holders are recycled.
            itemList.setLayoutManager(new LinearLayoutManager(context));
            itemList.addItemDecoration(new BottomSpaceDecoration());
        }
    }

    private class ItemAdapter extends BaseListAdapter<UserInfoItem> {
        private final int sectionPosition;

        ItemAdapter(Context context, int sectionPosition) {
            super(context);
            this.sectionPosition = sectionPosition;
        }

        @Override
        public int getItemViewType(int position) {
            // Only NUMBER and AVATAR get their own layouts; every other type, including a null
            // type, falls back to the text row.
            UserInfoType type = getItem(position).type;
            if (type == UserInfoType.NUMBER) {
                return TYPE_NUMBER;
            }
            return type == UserInfoType.AVATAR ? TYPE_AVATAR : TYPE_TEXT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            if (viewType == TYPE_NUMBER) {
                return new NumberHolder(inflater.inflate(R.layout.item_itinerary_number, parent, false));
            } else if (viewType == TYPE_AVATAR) {
                return new AvatarHolder(inflater.inflate(R.layout.item_avatar, parent, false));
            }
            return new TextHolder(inflater.inflate(R.layout.item_text, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final UserInfoItem item = getItem(position);
            ((ItemHolder) holder).bind(item, position);
            // Counter rows handle their own buttons and get no row click listener, so taps on them
            // never reach onItemEdit or onItemAction.
            if (holder instanceof NumberHolder) {
                return;
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    // An action URL takes precedence over editing; a non-editable item without one
                    // ignores the tap.
                    if (!TextUtils.isEmpty(item.actionUrl)) {
                        listener.onItemAction(item, sectionPosition, position);
                    } else if (isEditable(item)) {
                        listener.onItemEdit(item, sectionPosition, position);
                    }
                }
            });
        }

        /**
         * Common base, so onBindViewHolder can bind any of the three row kinds with one cast.
         */
        private abstract class ItemHolder extends RecyclerView.ViewHolder {
            ItemHolder(View itemView) {
                super(itemView);
            }

            abstract void bind(UserInfoItem item, int itemPosition);
        }

        private class TextHolder extends ItemHolder {
            TextView titleView;
            TextView starView;
            TextView contentView;
            ImageView arrowView;

            TextHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                starView = itemView.findViewById(R.id.tv_star);
                contentView = itemView.findViewById(R.id.tv_content);
                arrowView = itemView.findViewById(R.id.arrow);
            }

            @Override
            void bind(UserInfoItem item, int itemPosition) {
                titleView.setText(item.title);
                starView.setVisibility(isRequired(item) ? View.VISIBLE : View.GONE);
                // The display text wins over the raw value; the placeholder shows when both are
                // empty.
                String content = !TextUtils.isEmpty(item.text) ? item.text : item.val;
                contentView.setText(TextUtils.isEmpty(content) ? item.placeholder : content);
                contentView.setTextColor(contentColor(item, content));
                // The arrow marks exactly the rows whose tap reaches the listener, following the
                // same checks as the click handler in onBindViewHolder.
                arrowView.setVisibility(isEditable(item) || !TextUtils.isEmpty(item.actionUrl) ? View.VISIBLE : View.GONE);
            }
        }

        private class AvatarHolder extends ItemHolder {
            TextView titleView;
            TextView contentView;
            ImageView avatarView;
            /**
             * The avatar URL is built for a square of the height_3 dimension in pixels.
             */
            int avatarSize = context.getResources().getDimensionPixelSize(R.dimen.height_3);

            AvatarHolder(View itemView) {
                super(itemView);
                avatarView = itemView.findViewById(R.id.iv_avatar);
                titleView = itemView.findViewById(R.id.tv_title);
                contentView = itemView.findViewById(R.id.tv_content);
            }

            @Override
            void bind(UserInfoItem item, int itemPosition) {
                titleView.setText(item.title);
                // val holds the avatar path; when it is empty the row shows text instead of an
                // image.
                boolean hasAvatar = !TextUtils.isEmpty(item.val);
                avatarView.setVisibility(hasAvatar ? View.VISIBLE : View.GONE);
                contentView.setVisibility(hasAvatar ? View.GONE : View.VISIBLE);
                if (hasAvatar) {
                    String url = ImageUtils.buildImageUrl(item.val, avatarSize, avatarSize);
                    ImageUtils.loadImageWithPlaceholder(avatarView, url, R.drawable.default_user_bg);
                } else {
                    contentView.setText(TextUtils.isEmpty(item.text) ? item.placeholder : item.text);
                    // The colour is decided by val, not text, and val is empty here. A required
                    // avatar item therefore stays red even when its text is set, and an optional
                    // one stays grey.
                    contentView.setTextColor(contentColor(item, item.val));
                }
            }
        }

        private class NumberHolder extends ItemHolder {
            TextView titleView;
            TextView numberView;
            TextView notNullView;
            ImageButton addButton;
            ImageButton subButton;

            NumberHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.title);
                numberView = itemView.findViewById(R.id.tv_number);
                addButton = itemView.findViewById(R.id.btn_add);
                subButton = itemView.findViewById(R.id.btn_sub);
                notNullView = itemView.findViewById(R.id.iv_not_null);
            }

            @Override
            void bind(final UserInfoItem item, final int itemPosition) {
                titleView.setText(item.title);
                // A value that isNumeric rejects is shown as 0; the buttons below read their
                // starting value back from this text.
                numberView.setText(TextFormatUtil.isNumeric(item.val) ? item.val : "0");
                notNullView.setVisibility(isRequired(item) ? View.VISIBLE : View.GONE);
                boolean editable = isEditable(item);
                // A non-editable counter still shows its value, but both buttons are disabled.
                addButton.setEnabled(editable);
                subButton.setEnabled(editable);
                addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current count is read back from the view, so repeated taps build on
                        // each other even though the item is not updated. For example, val "2"
                        // followed by two taps reports 3, then 4.
                        changeNumber(item, itemPosition, Integer.parseInt(numberView.getText().toString()) + 1);
                    }
                });
                subButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int number = Integer.parseInt(numberView.getText().toString());
                        // The number never goes below 0.
                        if (number > 0) {
                            changeNumber(item, itemPosition, number - 1);
                        }
                    }
                });
            }

            /**
             * The item itself is not changed here; the listener gets the new number together with
             * the section and item positions and must store it.
             */
            private void changeNumber(UserInfoItem item, int itemPosition, int number) {
                numberView.setText(String.valueOf(number));
                if (listener != null) {
                    listener.onNumberChanged(item, sectionPosition, itemPosition, number);
                }
            }
        }
    }

    /** An item is editable unless the template says editable = false. */
    private static boolean isEditable(UserInfoItem item) {
        return item.editable == null || item.editable;
    }

    /**
     * A missing notNull flag counts as optional; only an explicit true makes the item required.
     */
    private static boolean isRequired(UserInfoItem item) {
        return item.notNull != null && item.notNull;
    }

    /** Red for an empty required item, grey for an empty optional one. */
    private int contentColor(UserInfoItem item, String value) {
        // Any non-empty value gets the main text colour, whether or not the item is required.
        if (!TextUtils.isEmpty(value)) {
            return mainTextColor;
        }
        return isRequired(item) ? redColor : tertiaryTextColor;
    }
}
