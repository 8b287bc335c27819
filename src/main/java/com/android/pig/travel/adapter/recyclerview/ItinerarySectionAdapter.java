/*
 * Renders a dynamic itinerary form: an outer list of sections, each holding a nested vertical list
 * whose rows are built from ItineraryItem records. The outer adapter binds the section title and
 * gives each section a fresh ItemAdapter that remembers the section's position. ItemAdapter picks
 * a row layout from the item's type, or the action layout when the item carries an action URL, and
 * each holder fills its views from that item. Edits, taps and picks are never written back into
 * the items; they are reported through three optional listeners with section and item positions,
 * so the host updates the data and refreshes the list.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.module.json.ImageJsonModel;
import com.android.pig.travel.module.json.ScheduleValue;
import com.android.pig.travel.util.DateUtil;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.ItineraryTemplates;
import com.android.pig.travel.util.JsonUtil;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.view.custom.UploadPhotoLayout;
import com.asdid.pdfig.tfdgel.R;
import com.bigkoo.pickerview.TimePickerView;
import com.colin.library.flowlayout.FlowLayout;
import com.colin.library.flowlayout.TagFlowLayout;
import com.colin.library.flowlayout.TagAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obririx.api.business.protobuf.ItineraryItem;
import com.obririx.api.business.protobuf.ItineraryItemOption;
import com.obririx.api.business.protobuf.ItineraryItemType;
import com.obririx.api.business.protobuf.ItinerarySection;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Outer adapter with one row per ItinerarySection. The colour and listener fields are read by the
 * inner holders at bind or click time, so a listener set after binding still receives later
 * events.
 */
public class ItinerarySectionAdapter extends BaseListAdapter<ItinerarySection> {

    /**
     * Receives edits, action taps and photo events from item rows; every call site checks it for
     * null, so with no listener those events are dropped.
     */
    private ItineraryValueListener valueListener;
    /**
     * Receives add-day, schedule click and schedule long-click events; only AddDayHolder and
     * ScheduleHolder use it.
     */
    private ItineraryOperationListener operationListener;
    /**
     * Receives taps on avatar rows only.
     */
    private ItineraryItemClickListener itemClickListener;

    /**
     * Holders use the main colour for a filled value, red for an empty required value and tertiary
     * for an empty optional one.
     */
    private int mainTextColor;
    private int tertiaryTextColor;
    private int redColor;

    /**
     * Callbacks for value-level events. onValueChanged carries the new value as a string: typed
     * text, a formatted date, an option value, "1" or "0" for a switch, a decimal count, or a JSON
     * list of option values for checkboxes.
     */
    public interface ItineraryValueListener {
        void onValueChanged(ItineraryItem itineraryItem, String value, int sectionPos, int itemPos);

        /**
         * Receives the item's actionUrl together with the item itself, from ActionHolder and from
         * TextHolder's action branch.
         */
        void onActionClick(String url, int sectionPos, int itemPos, ItineraryItem itineraryItem);

        void onUploadImageClick(int sectionPos, int itemPos);

        /**
         * value is the item's JSON value string, read at the moment the photo is tapped.
         */
        void onPhotoClicked(int sectionPos, int itemPos, int position, String selected, List<String> urls, String value);

        /**
         * maxLength is the item's limit, or -1 when the item has none.
         */
        void onPhotosChanged(int sectionPos, int itemPos, List<String> urls, String value, int maxLength);

    }

    /**
     * Row-structure events: onAddDay comes from the add-day button, the click pair from schedule
     * rows.
     */
    public interface ItineraryOperationListener {
        void onAddDay(int sectionPos, int itemPos);

        void onItemClick(ItineraryItem itineraryItem, int sectionPos, int itemPos);

        void onItemLongClick(ItineraryItem itineraryItem, int sectionPos, int itemPos);
    }

    /**
     * Only avatar rows report here; other rows use the two listeners above.
     */
    public interface ItineraryItemClickListener {
        void onItemClick(ItineraryItem itineraryItem, int sectionPos, int itemPos);
    }


    public void setValueListener(ItineraryValueListener valueListener) {
        this.valueListener = valueListener;
    }


    public void setItemClickListener(ItineraryItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public void setOperationListener(ItineraryOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * Resolving the three colours once here saves a resource lookup in every holder bind.
     */
    public ItinerarySectionAdapter(Context context) {
        super(context);
        redColor = context.getResources().getColor(R.color.app_red);
        mainTextColor = context.getResources().getColor(R.color.main_text_color);
        tertiaryTextColor = context.getResources().getColor(R.color.three_text_color);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every section row uses the same layout; attachToRoot is false because RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_itinerary_section, parent, false);
        return new SectionHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // An empty or null title hides the header, so untitled sections take no space for it.
        ItinerarySection data = getItem(position);
        SectionHolder sectionHolder = (SectionHolder) holder;
        if (!TextUtils.isEmpty(data.title)) {
            sectionHolder.titleView.setVisibility(View.VISIBLE);
            sectionHolder.titleView.setText(data.title);
        } else {
            sectionHolder.titleView.setVisibility(View.GONE);
        }
        // A new ItemAdapter is built on every bind so its stored section position matches this
        // row, never a position from an earlier bind.
        ItemAdapter itemAdapter = new ItemAdapter(getContext(), position);
        sectionHolder.itemList.setAdapter(itemAdapter);
        // Each item's index in this list becomes itemPos in the callbacks.
        itemAdapter.replaceAll(data.itineraryItems);
    }

    private class SectionHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        RecyclerView itemList;

        public SectionHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.itinerary_section_title);
            itemList = itemView.findViewById(R.id.itinerary_section_list);
            // Layout manager and decoration are set here, once per holder, rather than in
            // onBindViewHolder, so rebinding a recycled section does not stack another
            // BottomSpaceDecoration.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            itemList.setLayoutManager(layoutManager);
            itemList.addItemDecoration(new BottomSpaceDecoration());
        }
    }

    /**
     * Nested adapter for one section's items. sectionPosition is fixed at construction and passed
     * to every holder's bind, so callbacks can name both indices.
     */
    private class ItemAdapter extends BaseListAdapter<ItineraryItem> {

        private int sectionPosition;

        public ItemAdapter(Context context, int sectionPosition) {
            super(context);
            this.sectionPosition = sectionPosition;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // viewType is the integer returned by getItemViewType. The date, date-time and time
            // types share one layout; DateHolder picks the picker mode from the item itself.
            ItineraryItemType itineraryItemType = ItineraryItemType.fromValue(viewType);
            if (itineraryItemType != null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                if (ItineraryItemType.ITINERARY_ITEM_TYPE_TEXT == itineraryItemType) {
                    View view = inflater.inflate(R.layout.item_itinerary_text, parent, false);
                    return new TextHolder(view);
                } else if (ItineraryItemType.ITINERARY_ITEM_TYPE_TEXT_AREA == itineraryItemType) {
                    View view = inflater.inflate(R.layout.item_itinerary_text_multi_line, parent, false);
                    return new MultiLineTextHolder(view);
                } else if (ItineraryItemType.ITINERARY_ITEM_TYPE_NUMBER == itineraryItemType) {
                    View view = inflater.inflate(R.layout.item_itinerary_number, parent, false);
                    return new NumberHolder(view);
                } else if (ItineraryItemType.ITINERARY_ITEM_TYPE_CHECKBOX == itineraryItemType) {
                    View view = inflater.inflate(R.layout.item_multi_choice, parent, false);
                    return new TagHolder(view);
                } else if (ItineraryItemType.ITINERARY_ITEM_TYPE_DATE == itineraryItemType ||
                        ItineraryItemType.ITINERARY_ITEM_TYPE_DATETIME == itineraryItemType ||
                        ItineraryItemType.ITINERARY_ITEM_TYPE_TIME == itineraryItemType) {
                    View view = inflater.inflate(R.layout.item_itinerary_date, parent, false);
                    return new DateHolder(view);
                } else if (ItineraryItemType.ITINERARY_ITEM_TYPE_SELECT == itineraryItemType) {
                    View view = inflater.inflate(R.layout.item_itinerary_single_choice, parent, false);
                    return new SelectHolder(view);
                } else if (ItineraryItemType.ITINERARY_ITEM_TYPE_ACTION == itineraryItemType) {
                    View view = inflater.inflate(R.layout.item_text, parent, false);
                    return new ActionHolder(view);
                } else if (ItineraryItemType.ITINERARY_ITEM_TYPE_UPLOAD_IMG == itineraryItemType) {
                    View view = inflater.inflate(R.layout.layout_upload_image, parent, false);
                    return new UploadImageHolder(view);
                } else if (ItineraryItemType.ITINERARY_ITEM_TYPE_TEXT_READ_ONLY == itineraryItemType) {
                    View view = inflater.inflate(R.layout.item_itinerary_only_read_text, parent, false);
                    return new ReadOnlyTextHolder(view);
                } else if (ItineraryItemType.ITINERARY_ITEM_TYPE_UPLOAD_MULTI_IMG == itineraryItemType) {
                    View view = inflater.inflate(R.layout.item_template_upload_multi_image, parent, false);
                    return new UploadPhotosHolder(view);
                } else if (ItineraryItemType.ITINERARY_ITEM_TYPE_AVATAR == itineraryItemType) { //头像
                    View view = inflater.inflate(R.layout.item_avatar, parent, false);
                    return new AvatarHolder(view);
                } else if (ItineraryItemType.ITINERARY_ITEM_TYPE_SWITCH == itineraryItemType) { //开关
                    View view = inflater.inflate(R.layout.item_itinerary_switch, parent, false);
                    return new SwitchHolder(view);
                } else if (ItineraryItemType.ITINERARY_ITEM_TYPE_TRAVEL_SCHEDULE == itineraryItemType) {
                    View view = inflater.inflate(R.layout.item_sechedule, parent, false);
                    return new ScheduleHolder(view);
                } else if (ItineraryItemType.ITINERARY_ITEM_TYPE_BTN_ADD_DAY == itineraryItemType) {
                    View view = inflater.inflate(R.layout.item_add_day, parent, false);
                    return new AddDayHolder(view);
                }
            }
            // Any type not handled above, or a value fromValue does not map, gets a bare View with
            // no content; EmptyHolder is not an ItemHolder, so onBindViewHolder leaves it unbound.
            View view = new View(getContext());
            return new EmptyHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder == null) {
                return;
            }
            ItineraryItem itineraryItem = getItem(position);
            // Only ItemHolder subclasses have a bind; the EmptyHolder fallback is left as created.
            if (holder instanceof ItemHolder) {
                ItemHolder itemHolder = (ItemHolder) holder;
                // An exception while binding, such as malformed JSON in a value, is printed and
                // swallowed so the rest of the list still binds; that row keeps whatever the
                // holder showed before.
                try {
                    itemHolder.bind(itineraryItem, position, sectionPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // An actionUrl wins over the declared type, so any item with one is shown as an action
            // row. Example: a TEXT item with actionUrl set returns the ACTION value and is built
            // by ActionHolder. A null item or a null type yields 0, which onCreateViewHolder
            // resolves through fromValue.
            ItineraryItem itineraryItem = getItem(position);
            if (itineraryItem != null) {
                if (!TextUtils.isEmpty(itineraryItem.actionUrl)) {
                    //表单action
                    return ItineraryItemType.ITINERARY_ITEM_TYPE_ACTION.getValue();
                } else if (itineraryItem.itineraryItemType != null) {
                    return itineraryItem.itineraryItemType.getValue();
                } else {
                    return 0;
                }
            } else {
                return 0;
            }

        }
    }

    /**
     * Base for every typed row; bind takes itemPos before sectionPos, the reverse of the listener
     * interfaces' order.
     */
    private abstract class ItemHolder extends RecyclerView.ViewHolder {

        public ItemHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(ItineraryItem itineraryItem, int itemPos, int sectionPos);
    }

    /**
     * Fallback row with nothing to bind.
     */
    private class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Single-line field: title, optional unit and description, required marker, and either an
     * editable input or, when the item has an actionUrl, a tappable text that hands off to the
     * value listener.
     */
    private class TextHolder extends ItemHolder {
        TextView titleView;
        EditText inputView;
        TextView actionView;
        TextView notNullView;
        TextView unitView;
        TextView descView;
        View descLayout;

        public TextHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.itinerary_text_name);
            inputView = itemView.findViewById(R.id.itinerary_text_content);
            unitView = itemView.findViewById(R.id.itinerary_text_unit);
            descView = itemView.findViewById(R.id.itinerary_text_desc);
            descLayout = itemView.findViewById(R.id.desc_layout);
            notNullView = itemView.findViewById(R.id.iv_not_null);
            actionView = itemView.findViewById(R.id.itinerary_text_action);
        }

        @Override
        public void bind(ItineraryItem itineraryItem, int itemPos, int sectionPos) {
            titleView.setText(itineraryItem.title);
            if (!TextUtils.isEmpty(itineraryItem.unit)) {
                unitView.setVisibility(View.VISIBLE);
                unitView.setText(itineraryItem.unit);
            } else {
                unitView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(itineraryItem.description)) {
                descLayout.setVisibility(View.VISIBLE);
                descView.setText(itineraryItem.description);
            } else {
                descLayout.setVisibility(View.GONE);
            }
            // notNull is a nullable Boolean, so it is checked for null before unboxing; null
            // counts as not required.
            notNullView.setVisibility(itineraryItem.notNull != null && itineraryItem.notNull ? View.VISIBLE : View.GONE);
            // Null and empty values and placeholders both show as an empty string.
            String text = !TextUtils.isEmpty(itineraryItem.value) ? itineraryItem.value : "";
            String hint = !TextUtils.isEmpty(itineraryItem.placeholder) ? itineraryItem.placeholder : "";

            // Action branch: the value is shown read-only and a tap goes to onActionClick instead
            // of opening an input.
            if (!TextUtils.isEmpty(itineraryItem.actionUrl)) {
                actionView.setVisibility(View.VISIBLE);
                inputView.setVisibility(View.GONE);

                actionView.setText(text);
                actionView.setHint(hint);

                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (valueListener != null) {
                            valueListener.onActionClick(itineraryItem.actionUrl, sectionPos, itemPos, itineraryItem);
                        }
                    }
                });

            } else {
                // Filters are set before setText, so an initial value longer than the limit is
                // also cut by the length filter when it is shown.
                applyMaxLength(inputView, itineraryItem);

                // Text is set before the watcher below is added, so filling the field here is not
                // reported through this bind's watcher.
                inputView.setText(text);
                inputView.setHint(hint);
                actionView.setVisibility(View.GONE);
                inputView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(itineraryItem.inputType)) {
                    // ItineraryTemplates maps the item's inputType string to an InputType flag
                    // set; with no string, plain text is used.
                    inputView.setInputType(ItineraryTemplates.getInputType(itineraryItem.inputType));
                } else {
                    inputView.setInputType(InputType.TYPE_CLASS_TEXT);
                }

                // Each keystroke reports the whole current text, not a delta; a cleared field
                // reports an empty string.
                inputView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String newValue = !TextUtils.isEmpty(s) ? s.toString() : "";
                        notifyValueChanged(itineraryItem, newValue, itemPos, sectionPos);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        }
    }

    /**
     * Multi-line free text with the same per-keystroke reporting as TextHolder's input, but no
     * title, unit or marker views.
     */
    private class MultiLineTextHolder extends ItemHolder {

        EditText inputView;

        public MultiLineTextHolder(View itemView) {
            super(itemView);

            inputView = itemView.findViewById(R.id.et_input);
        }

        @Override
        public void bind(ItineraryItem itineraryItem, int itemPos, int sectionPos) {
            String text = !TextUtils.isEmpty(itineraryItem.value) ? itineraryItem.value : "";
            String hint = !TextUtils.isEmpty(itineraryItem.placeholder) ? itineraryItem.placeholder : "";
            inputView.setText(text);
            inputView.setHint(hint);

            // Here the filter is set after setText, so it limits later typing and does not cut the
            // value just shown.
            applyMaxLength(inputView, itineraryItem);

            inputView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String newValue = !TextUtils.isEmpty(s) ? s.toString() : "";
                    notifyValueChanged(itineraryItem, newValue, itemPos, sectionPos);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }


    /**
     * Date, time or date-time row; a tap opens a TimePickerView whose mode follows the item's
     * type, and the chosen moment is formatted by formatDate and reported.
     */
    private class DateHolder extends ItemHolder {
        TextView titleView;
        TextView valueView;
        TextView notNullView;

        TimePickerView picker;

        public DateHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            valueView = itemView.findViewById(R.id.tv_desc);
            notNullView = itemView.findViewById(R.id.iv_not_null);
        }

        @Override
        public void bind(ItineraryItem itineraryItem, int itemPos, int sectionPos) {
            titleView.setText(itineraryItem.title);
            // The required marker stays hidden in this row; an empty required value is signalled
            // by red text instead.
            notNullView.setVisibility(View.GONE);

            // Colour rule: a filled value uses main, an empty required one red, an empty optional
            // one tertiary.
            int valueColor = mainTextColor;

            if (TextUtils.isEmpty(itineraryItem.value)) {
                if (itineraryItem.notNull != null && itineraryItem.notNull) {
                    valueColor = redColor;
                } else {
                    valueColor = tertiaryTextColor;
                }
            }

            valueView.setTextColor(valueColor);

            // With no value the placeholder is shown, in the colour chosen above.
            String value = !TextUtils.isEmpty(itineraryItem.value) ?
                    itineraryItem.value : itineraryItem.placeholder;

            valueView.setText(value);

            // Year-month-day is the default and stays in force if the type is none of the three
            // checked below.
            TimePickerView.Type type = TimePickerView.Type.YEAR_MONTH_DAY;
            if (itineraryItem.itineraryItemType == ItineraryItemType.ITINERARY_ITEM_TYPE_DATE) {
                type = TimePickerView.Type.YEAR_MONTH_DAY;
            } else if (itineraryItem.itineraryItemType == ItineraryItemType.ITINERARY_ITEM_TYPE_TIME) {
                type = TimePickerView.Type.HOURS_MINS;
            } else if (itineraryItem.itineraryItemType == ItineraryItemType.ITINERARY_ITEM_TYPE_DATETIME) {
                type = TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN;
            }

            // A new picker is built on each bind so its callback captures this bind's item and
            // positions. On selection the row switches to the main colour and shows the new text
            // at once, before any refresh by the host.
            picker = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String value = formatDate(itineraryItem.itineraryItemType, date);
                    valueView.setTextColor(mainTextColor);
                    valueView.setText(value);
                    notifyValueChanged(itineraryItem, value, itemPos, sectionPos);
                }
            }).setType(type).build();

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The isShowing check keeps a second tap from showing the same picker again
                    // while it is open.
                    if (!picker.isShowing()) {
                        picker.show();
                    }
                }
            });
        }
    }

    /**
     * Single choice from itineraryItemOptions: value holds one option's value, the row shows that
     * option's title, and a list dialog lets the user choose another.
     */
    class SelectHolder extends ItemHolder {

        TextView titleView;
        TextView valueView;
        TextView notNullView;

        public SelectHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            valueView = itemView.findViewById(R.id.tv_desc);
            notNullView = itemView.findViewById(R.id.iv_not_null);
        }


        @Override
        public void bind(final ItineraryItem itineraryItem, final int itemPos, final int sectionPos) {

            // As in DateHolder, the marker is hidden and emptiness is shown by colour.
            titleView.setText(itineraryItem.title);
            notNullView.setVisibility(View.GONE);

            int valueColor = mainTextColor;

            if (TextUtils.isEmpty(itineraryItem.value)) {
                if (itineraryItem.notNull != null && itineraryItem.notNull) {
                    valueColor = redColor;
                } else {
                    valueColor = tertiaryTextColor;
                }
            }

            valueView.setTextColor(valueColor);

            // Looks up the title for the stored value; no match leaves desc empty. Example:
            // options ("m","Morning") and ("e","Evening") with value "e" show Evening; value "x"
            // falls back to the item's text, then its placeholder.
            String desc = "";
            if (!TextUtils.isEmpty(itineraryItem.value)) {
                for (ItineraryItemOption option : itineraryItem.itineraryItemOptions) {
                    if (option.value.equals(itineraryItem.value)) {
                        desc = option.title;
                        break;
                    }
                }
            }
            valueView.setText(TextUtils.isEmpty(desc) ? (
                    !TextUtils.isEmpty(itineraryItem.text) ? itineraryItem.text : itineraryItem.placeholder
            ) : desc);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dialog labels are the option titles in list order, so the clicked index maps
                    // straight back into itineraryItemOptions.
                    List<String> labels = new ArrayList<String>();
                    for (ItineraryItemOption option : itineraryItem.itineraryItemOptions) {
                        labels.add(option.title);
                    }
                    DialogUtils.showListDialog(labels.toArray(new String[labels.size()]), new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The option's value is reported while its title is displayed.
                            String text = itineraryItem.itineraryItemOptions.get(position).value;
                            valueView.setTextColor(mainTextColor);
                            valueView.setText(itineraryItem.itineraryItemOptions.get(position).title);
                            notifyValueChanged(itineraryItem, text, itemPos, sectionPos);
                        }
                    }).show();
                }
            });
        }
    }

    /**
     * Row for any item with an actionUrl: shows a title and a summary and, unless disabled,
     * forwards taps to onActionClick.
     */
    private class ActionHolder extends ItemHolder {
        TextView titleView;
        TextView starView;
        TextView contentView;
        ImageView arrowView;

        public ActionHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);
            starView = itemView.findViewById(R.id.tv_star);
            contentView = itemView.findViewById(R.id.tv_content);
            arrowView = itemView.findViewById(R.id.arrow);
        }

        @Override
        public void bind(ItineraryItem itineraryItem, int itemPos, int sectionPos) {
            titleView.setText(itineraryItem.title);

            // The star marker is never shown; emptiness is signalled by colour as in the other
            // rows.
            starView.setVisibility(View.GONE);

            int contentColor = mainTextColor;

            if (TextUtils.isEmpty(itineraryItem.value)) {
                if (itineraryItem.notNull != null && itineraryItem.notNull) {
                    contentColor = redColor;
                } else {
                    contentColor = tertiaryTextColor;
                }
            }

            contentView.setTextColor(contentColor);

            // Display precedence is text, then placeholder, then value. Example: empty text,
            // placeholder "Choose" and value "42" show Choose, while the colour is still main
            // because value is filled.
            String content = !TextUtils.isEmpty(itineraryItem.text) ? itineraryItem.text :
                    (!TextUtils.isEmpty(itineraryItem.placeholder) ? itineraryItem.placeholder : itineraryItem.value);

            contentView.setText(content);
            // disabled is nullable and null counts as enabled. A disabled row hides the arrow and
            // its tap does nothing.
            boolean isDisabled = (itineraryItem.disabled != null && itineraryItem.disabled);
            arrowView.setVisibility(isDisabled ? View.GONE : View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (valueListener != null && !isDisabled) {
                        valueListener.onActionClick(itineraryItem.actionUrl, sectionPos, itemPos, itineraryItem);
                    }
                }
            });
        }
    }


    /**
     * On/off row whose value is the string "1" for on and "0" for off.
     */
    private class SwitchHolder extends ItemHolder {

        TextView titleView;
        SwitchCompat switchView;

        public SwitchHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);
            switchView = itemView.findViewById(R.id.switch_view);
        }

        @Override
        public void bind(final ItineraryItem itineraryItem, final int itemPos, final int sectionPos) {
            titleView.setText(itineraryItem.title);
            // Only exactly "1" counts as on; null, "0" or any other string is off.
            boolean isOpen = itineraryItem.value != null && itineraryItem.value.equals("1");

            switchView.setChecked(isOpen);
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    String value = checked ? "1" : "0";
                    notifyValueChanged(itineraryItem, value, itemPos, sectionPos);
                }
            });
        }
    }

    private class AvatarHolder extends ItemHolder {

        TextView titleView;
        TextView contentView;
        ImageView avatarView;
        /**
         * Pixel size requested for the avatar image, resolved when the holder is created.
         */
        int avatarSize = getContext().getResources().getDimensionPixelSize(R.dimen.height_3);

        public AvatarHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.iv_avatar);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void bind(ItineraryItem itineraryItem, final int itemPos, final int sectionPos) {
            titleView.setText(itineraryItem.title);

            // A filled value is treated as an image path and the avatar replaces the text; with no
            // value the item's text is shown instead.
            if (!TextUtils.isEmpty(itineraryItem.value)) {
                avatarView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                // buildImageUrl is asked for a square image of avatarSize on each side.
                String imageUrl = ImageUtils.buildImageUrl(itineraryItem.value, avatarSize, avatarSize);
                ImageUtils.loadRoundedImage(getContext(), avatarView, imageUrl, R.drawable.default_user_bg);
            } else {
                avatarView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(itineraryItem.text);
            }

            // Same three-way colour rule as the other rows; it only shows when the text view is
            // visible.
            int contentColor = mainTextColor;
            if (!TextUtils.isEmpty(itineraryItem.value)) {
                contentColor = mainTextColor;
            } else if (itineraryItem.notNull != null && itineraryItem.notNull) {
                contentColor = redColor;
            } else {
                contentColor = tertiaryTextColor;
            }

            contentView.setTextColor(contentColor);
            // Avatar taps go to itemClickListener, not to operationListener.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itineraryItem, sectionPos, itemPos);
                    }
                }
            });
        }
    }

    /**
     * Multi-photo row. The value is a JSON list of ImageJsonModel whose URLs are shown; taps and
     * selection changes go to the value listener together with the item's value.
     */
    private class UploadPhotosHolder extends ItemHolder {

        UploadPhotoLayout photoLayout;

        public UploadPhotosHolder(View itemView) {
            super(itemView);

            // The cast relies on the inflated layout's root view being the UploadPhotoLayout
            // itself.
            photoLayout = (UploadPhotoLayout) itemView;
        }

        @Override
        public void bind(final ItineraryItem itineraryItem, final int itemPos, final int sectionPos) {
            // -1 tells the host there is no limit; setMaxCount is only called when the item has a
            // maxLength.
            int maxLength = -1;
            if (itineraryItem.maxLength != null) {
                photoLayout.setMaxCount(itineraryItem.maxLength);
                maxLength = itineraryItem.maxLength;
            }

            // Example: a value holding two image objects yields two URLs in array order. An empty
            // value or an empty list leaves the layout's photos untouched.
            if (!TextUtils.isEmpty(itineraryItem.value)) {
                List<ImageJsonModel> imageJsonModels = new Gson().
                        fromJson(itineraryItem.value, new TypeToken<List<ImageJsonModel>>() {
                        }.getType());

                if (!ListUtils.isEmpty(imageJsonModels)) {
                    List<String> urls = new ArrayList<>();
                    for (ImageJsonModel model : imageJsonModels) {
                        urls.add(model.getUrl());
                    }
                    photoLayout.setPhotos(urls);
                }
            }

            // Copied into a final local so the anonymous listener can capture it.
            final int limit = maxLength;
            photoLayout.setOnSelectListener(new UploadPhotoLayout.SelectListener() {
                @Override
                public void onPhotoClicked(List<String> urls, String selected, int position) {
                    if (valueListener != null) {
                        // itineraryItem.value is read when the tap happens, from the same item
                        // object bound here.
                        valueListener.onPhotoClicked(sectionPos, itemPos, position, selected, urls, itineraryItem.value);
                    }
                }

                @Override
                public void onSelected(List<String> urls) {
                    if (valueListener != null) {
                        valueListener.onPhotosChanged(sectionPos, itemPos, urls, itineraryItem.value, limit);
                    }
                }
            });
        }
    }


    /**
     * Multi-choice tags: one tag per option, selection capped at maxLength or 1000 when none is
     * set, and every change reported as a JSON list of the chosen option values.
     */
    private class TagHolder extends ItemHolder {

        TagFlowLayout tagContainer;

        public TagHolder(View itemView) {
            super(itemView);
            tagContainer = itemView.findViewById(R.id.tag_container);
        }

        @Override
        public void bind(final ItineraryItem itineraryItem, final int itemPos, final int sectionPos) {
            int max = 1000;
            if (itineraryItem.maxLength != null) {
                max = itineraryItem.maxLength;
            }

            // The cap is applied before the adapter is attached, so the initial selection below is
            // made under it.
            tagContainer.setMaxSelectCount(max);

            TagAdapter<ItineraryItemOption> tagAdapter = new TagAdapter<ItineraryItemOption>(itineraryItem.itineraryItemOptions) {
                @Override
                public View getView(FlowLayout parent, int position, ItineraryItemOption itineraryItemOption) {
                    TextView textView = (TextView) LayoutInflater.from(getContext()).
                            inflate(R.layout.layout_book_tag_view, tagContainer, false);

                    textView.setText(itineraryItemOption.title);

                    return textView;
                }
            };

            // Initial selection comes from the JSON list in value when present, otherwise from
            // each option's selected flag. Example: option values a, b, c with value ["c","a"]
            // select indices 0 and 2; a value matching no option selects nothing.
            Set<Integer> selectedSet = new HashSet<>();

            if (!TextUtils.isEmpty(itineraryItem.value)) {
                List<String> values = JsonUtil.fromJsonList(itineraryItem.value);
                int size = itineraryItem.itineraryItemOptions.size();
                for (int i = 0; i < size; i++) {
                    ItineraryItemOption option = itineraryItem.itineraryItemOptions.get(i);
                    for (String value : values) {
                        if (option.value.equals(value)) {
                            selectedSet.add(i);
                            break;
                        }
                    }
                }
            } else {
                int size = itineraryItem.itineraryItemOptions.size();
                for (int i = 0; i < size; i++) {
                    ItineraryItemOption option = itineraryItem.itineraryItemOptions.get(i);
                    if (option.selected != null && option.selected) {
                        selectedSet.add(i);
                    }
                }
            }

            // The selection is handed to the adapter before setAdapter, so the tags first appear
            // already selected.
            if (selectedSet.size() > 0) {
                tagAdapter.setSelectedList(selectedSet);
            }

            tagContainer.setAdapter(tagAdapter);
            tagContainer.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    // Values follow the set's iteration order, not the order of taps; clearing
                    // every tag reports an empty list.
                    List<String> values = new ArrayList<>();
                    for (Integer position : selectPosSet) {
                            values.add(itineraryItem.itineraryItemOptions.get(position).value);
                    }

                    String text = JsonUtil.toJson(values);

                    notifyValueChanged(itineraryItem, text, itemPos, sectionPos);
                }
            });
        }
    }

    /**
     * Counter row with add and subtract buttons; the count lives in numberView's text and the
     * subtract button never takes it below 0.
     */
    private class NumberHolder extends ItemHolder {

        ImageButton addButton;
        ImageButton subButton;
        TextView titleView;
        TextView numberView;
        TextView notNullView;

        public NumberHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            numberView = itemView.findViewById(R.id.tv_number);
            addButton = itemView.findViewById(R.id.btn_add);
            subButton = itemView.findViewById(R.id.btn_sub);
            notNullView = itemView.findViewById(R.id.iv_not_null);
        }

        @Override
        public void bind(final ItineraryItem itineraryItem, final int itemPos, final int sectionPos) {

            titleView.setText(itineraryItem.title);
            // A missing or non-numeric value shows 0.
            if (TextFormatUtil.isNumeric(itineraryItem.value)) {
                numberView.setText(itineraryItem.value);
            } else {
                numberView.setText(String.valueOf(0));
            }

            notNullView.setVisibility(itineraryItem.notNull != null && itineraryItem.notNull ? View.VISIBLE : View.GONE);

            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is read back from the displayed text, so repeated taps build on
                    // what is shown. Example: 3 becomes 4 and "4" is reported.
                    int number = Integer.valueOf(numberView.getText().toString()) + 1;
                    String newNumber = String.valueOf(number);
                    numberView.setText(newNumber);
                    notifyValueChanged(itineraryItem, newNumber, itemPos, sectionPos);
                }
            });

            subButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int na = Integer.valueOf(numberView.getText().toString());
                    // At 0 the tap does nothing and nothing is reported; otherwise 3 becomes 2 and
                    // "2" is reported.
                    if (na > 0) {
                        na--;
                        String numS = String.valueOf(na);
                        numberView.setText(numS);
                        notifyValueChanged(itineraryItem, numS, itemPos, sectionPos);
                    }
                }
            });
        }
    }

    /**
     * Single-image row: value is a JSON object whose "url" entry is loaded across the screen width
     * less a margin each side; a tap asks the host to upload an image.
     */
    private class UploadImageHolder extends ItemHolder {

        ImageView imageView;
        TextView uploadView;
        TextView titleView;

        public UploadImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            uploadView = itemView.findViewById(R.id.tv_upload);
            titleView = itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void bind(ItineraryItem itineraryItem, final int itemPos, final int sectionPos) {

            if (!TextUtils.isEmpty(itineraryItem.title)) {
                titleView.setText(itineraryItem.title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }

            // A value that is not JSON or has no "url" entry throws inside the try, is printed,
            // and leaves the image as it was.
            if (!TextUtils.isEmpty(itineraryItem.value)) {
                try {
                    JSONObject jsonObject = new JSONObject(itineraryItem.value);
                    String imagePath = jsonObject.getString("url");

                    // Width is the screen width less twice dpToPx(16); if that gives 48 pixels on
                    // a 1080 pixel wide screen, 984 pixels are requested.
                    int width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(16.0F) * 2;
                    int height = getContext().getResources().getDimensionPixelOffset(R.dimen.upload_image_view_height);
                    String url = ImageUtils.buildImageUrl(imagePath, width, height);
                    ImageUtils.loadImageInContext(getContext(), imageView, url);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (valueListener != null) {
                        valueListener.onUploadImageClick(sectionPos, itemPos);
                    }
                }
            });
        }
    }

    /**
     * Plain display of the value with no input and no callbacks.
     */
    private class ReadOnlyTextHolder extends ItemHolder {

        TextView textView;

        public ReadOnlyTextHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_text);
        }

        @Override
        public void bind(ItineraryItem itineraryItem, int itemPos, int sectionPos) {
            textView.setText(itineraryItem.value);
        }
    }


    /**
     * Button row that asks the host to add a day; the label comes from the item title.
     */
    private class AddDayHolder extends ItemHolder {

        Button addButton;

        public AddDayHolder(View itemView) {
            super(itemView);

            addButton = (Button) itemView.findViewById(R.id.btn_add);
        }

        @Override
        public void bind(ItineraryItem itineraryItem, final int itemPos, final int sectionPos) {
            addButton.setText(itineraryItem.title);
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationListener != null) {
                        operationListener.onAddDay(sectionPos, itemPos);
                    }
                }
            });
        }
    }

    /**
     * Day summary row: numbered from its item position, titled by the cities and described by the
     * points of interest stored as JSON in value, with click and long click going to
     * operationListener.
     */
    private class ScheduleHolder extends ItemHolder {

        TextView titleView;
        TextView descView;
        TextView dayIndexView;

        public ScheduleHolder(View itemView) {
            super(itemView);

            dayIndexView = (TextView) itemView.findViewById(R.id.tv_day_index);
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_desc);

        }

        @Override
        public void bind(final ItineraryItem itineraryItem, final int itemPos, final int sectionPos) {

            // itemPos is zero-based, so the first row is shown as day 1 through the day_index
            // format string.
            dayIndexView.setText(getContext().getResources().getString(R.string.day_index, itemPos + 1));

            String content = null;
            String desc = null;

            if (!TextUtils.isEmpty(itineraryItem.value)) {
                Gson gson = new Gson();
                // A value that is not valid JSON throws here, and ItemAdapter's catch ends the
                // bind with the title and description unchanged.
                ScheduleValue model = gson.fromJson(itineraryItem.value, ScheduleValue.class);
                content = model.getCitys();
                desc = model.getPois();
            }

            // Empty city text falls back to the item title; empty points of interest fall back to
            // the placeholder below.
            String title = TextUtils.isEmpty(content) ? itineraryItem.title : content;
            titleView.setText(title);

            if (!TextUtils.isEmpty(desc)) {
                descView.setText(desc);
            } else {
                descView.setText(itineraryItem.placeholder);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationListener != null) {
                        operationListener.onItemClick(itineraryItem, sectionPos, itemPos);
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (operationListener != null) {
                        operationListener.onItemLongClick(itineraryItem, sectionPos, itemPos);
                    }
                    // Returning true consumes the long press, so lifting the finger does not
                    // also run the click listener above.
                    return true;
                }
            });
        }
    }

    /**
     * Single exit for value edits from every row. It takes itemPos then sectionPos and passes
     * sectionPos first to the listener, matching the interface.
     */
    private void notifyValueChanged(ItineraryItem itineraryItem, String newValue, int itemPos, int sectionPos) {
        if (valueListener != null) {
            valueListener.onValueChanged(itineraryItem, newValue, sectionPos, itemPos);
        }
    }


    /**
     * Replaces every filter on the field with one length limit: the item's maxLength when
     * positive, else 10000. Example: maxLength 20 allows 20 characters; 0 or null allows 10000.
     */
    private void applyMaxLength(EditText editText, ItineraryItem itineraryItem) {
        int maxLength = (itineraryItem.maxLength != null && itineraryItem.maxLength > 0) ? itineraryItem.maxLength : 10000;
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(filters);
    }

    /**
     * Formats the picked moment for the item's type: short date, time, or date and time. Any other
     * type returns an empty string, which is what would then be reported.
     */
    private String formatDate(ItineraryItemType type, Date date) {
        String value = "";

        if (type == ItineraryItemType.ITINERARY_ITEM_TYPE_DATE) {
            value = DateUtil.formatShortDate(date);
        } else if (type == ItineraryItemType.ITINERARY_ITEM_TYPE_TIME) {
            value = DateUtil.formatTime(date);
        } else if (type == ItineraryItemType.ITINERARY_ITEM_TYPE_DATETIME) {
            value = DateUtil.formatDateTime(date);
        }

        return value;
    }

}
