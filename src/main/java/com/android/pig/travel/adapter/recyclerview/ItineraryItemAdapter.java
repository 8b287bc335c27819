/*
 * Renders one section of an itinerary form as a RecyclerView list, choosing a row layout and
 * holder from each ItineraryItem's type code. Each holder shows the item's title, stored value,
 * hint and required marker, then posts events through EventPublisher's singleton when the user
 * edits a row. Events carry the adapter's sectionId and the row position, so listeners can locate
 * the item; the adapter never writes edits back into its own items. Plain values go out as
 * TextEvent through reportItemChange. Multi-choice, schedule, image and action rows post their own
 * event types.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.adapter.ItineraryOptionAdapter;
import com.android.pig.travel.module.json.DayScheduleData;
import com.android.pig.travel.module.json.ScenicModel;
import com.android.pig.travel.monitor.EventPublisher;
import com.android.pig.travel.monitor.event.AlbumEvent;
import com.android.pig.travel.monitor.event.DayScheduleEvent;
import com.android.pig.travel.monitor.event.DayScheduleListEvent;
import com.android.pig.travel.monitor.event.DetailEvent;
import com.android.pig.travel.monitor.event.FavoriteChangedEvent;
import com.android.pig.travel.monitor.event.ImageListEvent;
import com.android.pig.travel.monitor.event.ItineraryOptionEvent;
import com.android.pig.travel.monitor.event.NamedRangeEvent;
import com.android.pig.travel.monitor.event.ScheduleItemRemoveEvent;
import com.android.pig.travel.monitor.event.TextEvent;
import com.android.pig.travel.util.DateUtil;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.ItineraryTemplates;
import com.android.pig.travel.util.JsonUtil;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.view.ListGridView;
import com.asdid.pdfig.tfdgel.R;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obririx.api.business.protobuf.ItineraryItem;
import com.obririx.api.business.protobuf.ItineraryItemOption;
import com.obririx.api.business.protobuf.ItineraryItemType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * The list holds ItineraryItem rows and is read through BaseListAdapter's getItem; the sectionId
 * given at construction is stamped on every event posted from any row.
 */
public class ItineraryItemAdapter extends BaseListAdapter<ItineraryItem> {
    /**
     * Fixed for the adapter's lifetime; listeners use it with a row position to tell which
     * section's item changed.
     */
    private int sectionId;

    public ItineraryItemAdapter(Context context, int sectionId) {
        super(context);
        this.sectionId = sectionId;
    }

    /**
     * Maps the view-type code from getItemViewType back to an ItineraryItemType and inflates that
     * type's layout. DATE, DATETIME and TIME share one date layout and one holder class. SELECT
     * reuses the same date layout, but with a SelectHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        ItineraryItemType itineraryItemType = ItineraryItemType.fromValue(viewType);
        // fromValue may return null for a code with no enum constant, for example the 0 returned
        // for a null item or type; the null check skips every branch then.
        if (itineraryItemType != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            if (ItineraryItemType.ITINERARY_ITEM_TYPE_TEXT == itineraryItemType) {
                View view = inflater.inflate(R.layout.item_itinerary_text, parent, false);
                viewHolder = new TextHolder(view);
            } else if (ItineraryItemType.ITINERARY_ITEM_TYPE_TEXT_AREA == itineraryItemType) {
                View view = inflater.inflate(R.layout.item_itinerary_text_multi_line, parent, false);
                viewHolder = new TextAreaHolder(view);
            } else if (ItineraryItemType.ITINERARY_ITEM_TYPE_NUMBER == itineraryItemType) {
                View view = inflater.inflate(R.layout.item_itinerary_number, parent, false);
                viewHolder = new NumberHolder(view);
            } else if (ItineraryItemType.ITINERARY_ITEM_TYPE_CHECKBOX == itineraryItemType) {
                View view = inflater.inflate(R.layout.item_itinerary_multi_choice, parent, false);
                // Each multi-choice holder owns its own option adapter, so recycled rows don't
                // share selection state with other rows.
                viewHolder = new MultiSelectHolder(view, new ItineraryOptionAdapter(getContext()));
            } else if (ItineraryItemType.ITINERARY_ITEM_TYPE_DATE == itineraryItemType
                    || ItineraryItemType.ITINERARY_ITEM_TYPE_DATETIME == itineraryItemType
                    || ItineraryItemType.ITINERARY_ITEM_TYPE_TIME == itineraryItemType) {
                View view = inflater.inflate(R.layout.item_itinerary_date, parent, false);
                viewHolder = new DateHolder(view);
            } else if (ItineraryItemType.ITINERARY_ITEM_TYPE_SCHEDULE == itineraryItemType) {
                View view = inflater.inflate(R.layout.item_itinerary_schedule, parent, false);
                // The nested day adapter is created per holder, so each schedule row keeps its own
                // day list.
                viewHolder = new ScheduleHolder(view, new ScheduleDayAdapter(getContext()));
            } else if (ItineraryItemType.ITINERARY_ITEM_TYPE_SELECT == itineraryItemType) {
                View view = inflater.inflate(R.layout.item_itinerary_date, parent, false);
                viewHolder = new SelectHolder(view);
            } else if (ItineraryItemType.ITINERARY_ITEM_TYPE_ACTION == itineraryItemType) {
                View view = inflater.inflate(R.layout.item_text, parent, false);
                viewHolder = new ActionHolder(view);
            } else if (ItineraryItemType.ITINERARY_ITEM_TYPE_UPLOAD_IMG == itineraryItemType) {
                View view = inflater.inflate(R.layout.layout_upload_image, parent, false);
                viewHolder = new UploadImageHolder(view);
            }
        }
        // Any type with no branch above falls back to an empty plain View, so RecyclerView never
        // receives a null holder.
        if (viewHolder != null) {
            return viewHolder;
        } else {
            View view = new View(getContext());
            return new DefaultHolder(view);
        }
    }

    /**
     * Hands the item at this position to its holder's bind method, dispatching on the holder's
     * runtime class. A null holder or a null item leaves the row as it was.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            final ItineraryItem item = getItem(position);
            if (item != null) {
                if (holder instanceof TextHolder) {
                    ((TextHolder) holder).bind(item, position);
                } else if (holder instanceof TextAreaHolder) {
                    ((TextAreaHolder) holder).bind(item, position);
                } else if (holder instanceof NumberHolder) {
                    ((NumberHolder) holder).bind(item, position);
                } else if (holder instanceof DateHolder) {
                    // DateHolder is the only holder whose click listener is set here rather than
                    // in bind. The listener reads dateHolder.pickerView only at click time, so it
                    // uses the picker that the bind call just above created.
                    final DateHolder dateHolder = (DateHolder)holder;
                    dateHolder.bind(item, position);
                    // The listener is replaced on every bind, so a recycled row never shows a
                    // picker left over from its previous item.
                    dateHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Show the picker unless it is already showing.
                            if (!dateHolder.pickerView.isShowing()) {
                                dateHolder.pickerView.show();
                            }
                        }
                    });
                } else if (holder instanceof MultiSelectHolder) {
                    ((MultiSelectHolder) holder).bind(item, position);
                } else if (holder instanceof ScheduleHolder) {
                    ((ScheduleHolder) holder).bind(item, position);
                } else if (holder instanceof SelectHolder) {
                    ((SelectHolder) holder).bind(item, position);
                } else if (holder instanceof ActionHolder) {
                    ((ActionHolder) holder).bind(item, position);
                } else if (holder instanceof UploadImageHolder) {
                    ((UploadImageHolder) holder).bind(item, position);
                }
            }
        }
    }

    /**
     * Returns the item's type code as the view type, or 0 when the item or its type is null;
     * onCreateViewHolder turns an unmatched code into a DefaultHolder.
     */
    @Override
    public int getItemViewType(int position) {
        ItineraryItem item = getItem(position);
        return (item != null && item.itineraryItemType != null) ? item.itineraryItemType.getValue() : 0;
    }

    /**
     * Placeholder for rows whose type has no layout; it binds nothing and reacts to nothing.
     */
    private class DefaultHolder extends RecyclerView.ViewHolder {
        public DefaultHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Single-line text row with an optional unit, a description, a required marker and an input
     * type taken from the item.
     */
    private class TextHolder extends RecyclerView.ViewHolder {
        TextView title;
        EditText contentInput;
        TextView unitText;
        TextView descText;
        View descLayout;
        TextView notNullIcon;
        /**
         * Kept so the next bind can detach this watcher before reusing the field for another item.
         */
        TextWatcher textWatcher;

        public TextHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.itinerary_text_name);
            contentInput = (EditText) itemView.findViewById(R.id.itinerary_text_content);
            unitText = (TextView) itemView.findViewById(R.id.itinerary_text_unit);
            descText = (TextView) itemView.findViewById(R.id.itinerary_text_desc);
            descLayout = itemView.findViewById(R.id.desc_layout);
            notNullIcon = (TextView) itemView.findViewById(R.id.iv_not_null);
        }

        /**
         * Fills the row from the item, then attaches a fresh watcher that reports each edit under
         * this position.
         */
        public void bind(final ItineraryItem item, final int position) {
            title.setText(item.title);
            // Detaching first keeps the setText below from firing the old watcher. Without it the
            // stored value would be posted as a user edit, under the position of the item this
            // holder showed before.
            contentInput.removeTextChangedListener(textWatcher);

            // The length filter is set before setText, so the stored value is shown within the
            // item's limit.
            applyMaxLength(contentInput, item);

            if (!TextUtils.isEmpty(item.unit)) {
                unitText.setVisibility(View.VISIBLE);
                unitText.setText(item.unit);
            } else {
                unitText.setVisibility(View.GONE);
            }
            String value = !TextUtils.isEmpty(item.value) ? item.value : "";
            contentInput.setText(value);
            String hint = !TextUtils.isEmpty(item.placeholder) ? item.placeholder : "";
            contentInput.setHint(hint);
            if (!TextUtils.isEmpty(item.description)) {
                descLayout.setVisibility(View.VISIBLE);
                descText.setText(item.description);
            } else {
                descLayout.setVisibility(View.GONE);
            }
            notNullIcon.setVisibility(item.notNull ? View.VISIBLE : View.GONE);
            // The item's input-type string is translated by ItineraryTemplates; an empty string
            // falls back to plain text.
            if (!TextUtils.isEmpty(item.inputType)) {
                contentInput.setInputType(ItineraryTemplates.getInputType(item.inputType));
            } else {
                contentInput.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            // Assigning inside the call records the watcher for removal on the next bind.
            contentInput.addTextChangedListener(textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // An empty or null sequence is reported as the empty string, never as null.
                    String value = !TextUtils.isEmpty(charSequence) ? charSequence.toString() : "";
                    reportItemChange(value, position);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
    }

    /**
     * Multi-line text row: only the value, hint and length limit come from the item, with no
     * title, unit or required marker.
     */
    private class TextAreaHolder extends RecyclerView.ViewHolder {
        EditText input;
        TextWatcher textWatcher;

        public TextAreaHolder(View itemView) {
            super(itemView);
            input = (EditText) itemView.findViewById(R.id.et_input);
        }

        public void bind(final ItineraryItem item, final int position) {
            String value = !TextUtils.isEmpty(item.value) ? item.value : "";
            // Removed so that resetting the text below doesn't echo the stored value back as an
            // edit.
            input.removeTextChangedListener(textWatcher);
            // Filters are cleared before setText so the filter left by the previous item doesn't
            // cut the stored value. The item's own limit is applied only afterwards, so it governs
            // later typing.
            input.setFilters(new InputFilter[0]);
            input.setText(value);
            String hint = !TextUtils.isEmpty(item.placeholder) ? item.placeholder : "";
            input.setHint(hint);
            applyMaxLength(input, item);

            input.addTextChangedListener(textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    String value = !TextUtils.isEmpty(charSequence) ? charSequence.toString() : "";
                    reportItemChange(value, position);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
    }

    /**
     * Counter row with plus and minus buttons; the counter text is the working value, and each
     * click parses it back to an int.
     */
    private class NumberHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView numberText;
        ImageButton addButton;
        ImageButton subButton;
        TextView notNullIcon;

        public NumberHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            numberText = (TextView) itemView.findViewById(R.id.tv_number);
            addButton = (ImageButton) itemView.findViewById(R.id.btn_add);
            subButton = (ImageButton) itemView.findViewById(R.id.btn_sub);
            notNullIcon = (TextView) itemView.findViewById(R.id.iv_not_null);
        }

        public void bind(final ItineraryItem item, final int position) {
            title.setText(item.title);
            // A value that TextFormatUtil does not accept as numeric shows as "0".
            if (TextFormatUtil.isNumeric(item.value)) {
                numberText.setText(item.value);
            } else {
                numberText.setText("0");
            }
            notNullIcon.setVisibility(item.notNull ? View.VISIBLE : View.GONE);
            // Example: the row shows "3", and a tap sets "4" and reports "4" as a TextEvent.
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String number = String.valueOf(Integer.valueOf(numberText.getText().toString()) + 1);
                    numberText.setText(number);
                    reportItemChange(number, position);
                }
            });
            // Stops at zero: from "0" a tap changes nothing and reports nothing, so the counter
            // never goes negative.
            subButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int number = Integer.valueOf(numberText.getText().toString());
                    if (number > 0) {
                        number--;
                        String numberValue = String.valueOf(number);
                        numberText.setText(numberValue);
                        reportItemChange(numberValue, position);
                    }
                }
            });
        }
    }

    /**
     * Grid of toggleable options; the item's value is a JSON list of selected option values.
     */
    private class MultiSelectHolder extends RecyclerView.ViewHolder {
        ListGridView optionGrid;
        ItineraryOptionAdapter optionAdapter;

        public MultiSelectHolder(View itemView, ItineraryOptionAdapter optionAdapter) {
            super(itemView);
            // The inflated root view itself is the ListGridView, so it is cast directly rather
            // than looked up by id.
            optionGrid = (ListGridView) itemView;
            this.optionAdapter = optionAdapter;
            optionGrid.setAdapter(this.optionAdapter);
        }

        /**
         * Rebuilds the option list, marking as selected every option whose value appears in the
         * stored JSON list, and gives it to the grid.
         */
        public void bind(final ItineraryItem item, final int position) {
            if (!TextUtils.isEmpty(item.value)) {
                // The value holds the list of selected option values.
                List<String> selected = JsonUtil.fromJsonList(item.value);
                List<ItineraryItemOption> options = new ArrayList<ItineraryItemOption>();

                // Options whose value matches no entry are copied through their builder unchanged;
                // the break stops at the first match.
                for (ItineraryItemOption option : item.itineraryItemOptions) {
                    ItineraryItemOption.Builder optionBuilder = option.newBuilder();
                    for (String select : selected) {
                        if (option.value.equals(select)) {
                            optionBuilder.selected(true);
                            break;
                        }
                    }
                    options.add(optionBuilder.build());
                }

                // An item with no options gives an empty rebuilt list, so the item's own list is
                // passed instead.
                if (options.size() > 0) {
                    optionAdapter.setOptions(options);
                } else {
                    optionAdapter.setOptions(item.itineraryItemOptions);
                }
            } else {
                optionAdapter.setOptions(item.itineraryItemOptions);
            }
            // Toggles the tapped option and posts the whole new list, so listeners receive the
            // full selection rather than a single change.
            optionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    List<ItineraryItemOption> options = optionAdapter.getOptions();
                    // A null selected flag counts as false, so the first tap on such an option
                    // selects it.
                    boolean selected = options.get(i).selected != null ? options.get(i).selected : false;
                    List<ItineraryItemOption> newOptionList = new ArrayList<>();
                    // Builds a new list in which only index i is rebuilt with the flag flipped;
                    // the other options are reused as they are.
                    for (int j = 0; j < options.size(); j++) {
                        if (j == i) {
                            newOptionList.add(options.get(j).newBuilder().selected(!selected).build());
                        } else {
                            newOptionList.add(options.get(j));
                        }
                    }
                    optionAdapter.setOptions(newOptionList);

                    ItineraryOptionEvent event = new ItineraryOptionEvent(sectionId,
                            position, newOptionList);
                    EventPublisher.getInstance().post(event);
                }
            });
        }
    }

    /**
     * Nested vertical list of day schedules, wrapped in a LoadMoreAdapter so an "add day" footer
     * can follow the days.
     */
    private class ScheduleHolder extends RecyclerView.ViewHolder {
        RecyclerView scheduleList;
        ScheduleDayAdapter scheduleAdapter;
        com.colin.library.loadmore.LoadMoreAdapter loadMoreAdapter;
        /**
         * Position from the latest bind; the footer's click handler reads it because that handler
         * outlives a single bind.
         */
        int boundPosition;

        /**
         * The inflated root is the RecyclerView; layout manager, spacing and adapter wrapper are
         * set up once per holder.
         */
        public ScheduleHolder(View itemView, ScheduleDayAdapter scheduleAdapter) {
            super(itemView);
            scheduleList = (RecyclerView) itemView;
            scheduleList.setLayoutManager(new LinearLayoutManager(getContext()));
            scheduleList.addItemDecoration(new BottomSpaceDecoration());
            this.scheduleAdapter = scheduleAdapter;
            this.loadMoreAdapter = new com.colin.library.loadmore.LoadMoreAdapter(scheduleAdapter);
            scheduleList.setAdapter(loadMoreAdapter);
        }

        /**
         * Parses the stored JSON day list and announces it, or seeds a single empty day when there
         * is no value.
         */
        public void bind(final ItineraryItem item, final int position) {
            boundPosition = position;
            Gson gson = new Gson();
            List<DayScheduleData> days;
            if (!TextUtils.isEmpty(item.value)) {
                // Gson needs the TypeToken to keep the element type DayScheduleData; the parsed
                // list is posted as a DayScheduleListEvent.
                days = gson.fromJson(item.value, new TypeToken<List<DayScheduleData>>(){}.getType());
                DayScheduleListEvent event = new DayScheduleListEvent(sectionId, position, days);
                EventPublisher.getInstance().post(event);
            } else {
                // With no stored value, one day holding one empty scenic entry is shown and
                // reported as a DayScheduleEvent, so listeners see the same starting day.
                days = new ArrayList<DayScheduleData>();
                DayScheduleData data = createEmptySchedule();
                days.add(data);
                reportScheduleChange(position, data);
            }

            // Add the "add day" footer only once.
            if (loadMoreAdapter.getFooterCount() <= 0) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_itinerary_schedule_add_day, scheduleList, false);
                View addDayBtn = view.findViewById(R.id.btn_add_scenic);
                // This handler is created only with the footer, so it reads the position of the
                // latest bind from the holder.
                addDayBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap appends one empty day to the nested list and reports it with
                        // the position from the latest bind.
                        DayScheduleData data = createEmptySchedule();
                        scheduleAdapter.addItem(data);
                        reportScheduleChange(boundPosition, data);
                    }
                });
                loadMoreAdapter.addFooterView(view);
            }
            // Replaces the days wholesale, so a recycled holder drops the previous item's days.
            scheduleAdapter.replaceAll(days);
            // The listener is replaced on every bind so that its callbacks capture the current
            // position; each one posts an event carrying sectionId, that position and the indices
            // it receives.
            scheduleAdapter.setListener(new ScheduleDayAdapter.ScheduleDayListener() {
                @Override
                public void onDayDeleted(int index) {
                    DetailEvent event = new DetailEvent(sectionId, position, index);
                    EventPublisher.getInstance().post(event);
                }

                @Override
                public void onScenicAddClick(int index) {
                    ScheduleItemRemoveEvent event = new ScheduleItemRemoveEvent(sectionId,
                            position, index);
                    EventPublisher.getInstance().post(event);
                }

                @Override
                public void onScenicChanged(String value, int dayIndex, int scenicIndex) {
                    AlbumEvent event = new AlbumEvent(value, sectionId, position, dayIndex, scenicIndex);
                    EventPublisher.getInstance().post(event);
                }

                @Override
                public void onScenicRemoved(int dayIndex, int scenicIndex) {
                    FavoriteChangedEvent event = new FavoriteChangedEvent(sectionId, position,
                            dayIndex, scenicIndex);
                    EventPublisher.getInstance().post(event);
                }
            });
        }
    }

    /**
     * Image row: the value is a JSON object whose "url" field names the stored image, and tapping
     * the row asks listeners for image selection.
     */
    private class UploadImageHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView uploadHint;
        TextView title;

        public UploadImageHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
            uploadHint = (TextView) itemView.findViewById(R.id.tv_upload);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }

        public void bind(final ItineraryItem item, final int position) {
            title.setText(item.title);
            // The upload hint is hidden before parsing starts. Any failure while parsing or
            // loading is only printed, with the hint left hidden.
            if (!TextUtils.isEmpty(item.value)) {
                try {
                    uploadHint.setVisibility(View.GONE);
                    JSONObject imgJson = new JSONObject(item.value);
                    String imgUrl = imgJson.getString("url");
                    // Width requested for the image is the screen width minus 16dp on each side.
                    // Example: a 1080px screen at 3x density requests 1080 - 48*2 = 984px.
                    int width = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(16.0F) * 2;
                    // Height comes from a fixed dimension resource, and both sizes are passed to
                    // ImageUtils.buildImageUrl.
                    int height = getContext().getResources().getDimensionPixelOffset(R.dimen.upload_image_view_height);
                    String imageUrl = ImageUtils.buildImageUrl(imgUrl, width, height);
                    ImageUtils.loadImageInContext(getContext(), image, imageUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With no value the previous image is cleared, so a recycled row doesn't keep
                // another item's picture.
                image.setImageDrawable(null);
                uploadHint.setVisibility(View.VISIBLE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap carries only the section and position; choosing the image is left to
                    // the listener.
                    EventPublisher.getInstance().post(new ImageListEvent(sectionId, position));
                }
            });
        }
    }

    /**
     * Read-only row that shows the item's text and, when tapped, hands its action URL to
     * listeners.
     */
    private class ActionHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView star;
        TextView content;

        public ActionHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            star = (TextView) itemView.findViewById(R.id.tv_star);
            content = (TextView) itemView.findViewById(R.id.tv_content);
        }

        public void bind(final ItineraryItem item, final int position) {
            title.setText(item.title);
            star.setVisibility(item.notNull ? View.VISIBLE : View.GONE);
            String hint = !TextUtils.isEmpty(item.placeholder) ? item.placeholder : "";
            content.setHint(hint);
            // The shown text comes from item.text, not item.value; a null text shows as empty so
            // the hint appears.
            String text = item.text != null ? item.text : "";
            content.setText(text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the item's actionUrl together with the section and position as a
                    // NamedRangeEvent.
                    NamedRangeEvent event = new NamedRangeEvent(item.actionUrl, sectionId, position);
                    EventPublisher.getInstance().post(event);
                }
            });
        }
    }

    /**
     * Single-choice row: shows the title of the option whose value equals the stored value, and
     * picks a new one from a list dialog.
     */
    class SelectHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView description;
        TextView notNullIcon;

        public SelectHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            description = (TextView) itemView.findViewById(R.id.tv_desc);
            notNullIcon = (TextView) itemView.findViewById(R.id.iv_not_null);
        }

        public void bind(final ItineraryItem item, final int position) {
            title.setText(item.title);
            notNullIcon.setVisibility(item.notNull ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(item.value)) {
                // Show the title of the option whose value is selected.
                String desc = "";
                // The first option with a matching value wins; when none matches, the description
                // is left empty and the hint shows.
                for (ItineraryItemOption option : item.itineraryItemOptions) {
                    if (!option.value.equals(item.value)) {
                        continue;
                    }
                    desc = option.title;
                    break;
                }
                description.setText(desc);
            } else {
                description.setText("");
            }
            String hint = !TextUtils.isEmpty(item.placeholder) ? item.placeholder : "";
            description.setHint(hint);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dialog entries are the option titles in list order, so the tapped index i
                    // indexes straight back into itineraryItemOptions.
                    final List<String> options = new ArrayList<>();
                    for (ItineraryItemOption option : item.itineraryItemOptions) {
                        options.add(option.title);
                    }
                    DialogUtils.showListDialog(options.toArray(new String[options.size()]),
                            new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // Reports the option's value, not its title, while the row
                                    // displays the title.
                                    String value = item.itineraryItemOptions.get(i).value;
                                    description.setText(item.itineraryItemOptions.get(i).title);
                                    reportItemChange(value, position);
                                }
                            }).show();
                }
            });
        }
    }

    /**
     * Date, time or date-time row; the picker is built in bind, and onBindViewHolder's click
     * listener shows it.
     */
    private class DateHolder extends RecyclerView.ViewHolder {
        /**
         * Replaced on every bind, so its select callback always captures the current item and
         * position.
         */
        TimePickerView pickerView;
        TextView title;
        TextView value;
        TextView notNullIcon;

        public DateHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            value = (TextView) itemView.findViewById(R.id.tv_desc);
            notNullIcon = (TextView) itemView.findViewById(R.id.iv_not_null);
        }

        public void bind(final ItineraryItem item, final int position) {
            title.setText(item.title);
            notNullIcon.setVisibility(item.notNull ? View.VISIBLE : View.GONE);

            // Shows the stored string as it is; the value is not parsed to preset the picker.
            String xValue = !TextUtils.isEmpty(item.value) ? item.value : "";
            value.setText(xValue);
            String hint = !TextUtils.isEmpty(item.placeholder) ? item.placeholder : "";
            value.setHint(hint);

            // Starts as a date-only picker, so a type other than the three date kinds still gets a
            // usable picker.
            TimePickerView.Type type = TimePickerView.Type.YEAR_MONTH_DAY;
            if (item.itineraryItemType == ItineraryItemType.ITINERARY_ITEM_TYPE_DATE) {
                type = TimePickerView.Type.YEAR_MONTH_DAY;
            } else if (item.itineraryItemType == ItineraryItemType.ITINERARY_ITEM_TYPE_TIME) {
                type = TimePickerView.Type.HOURS_MINS;
            } else if (item.itineraryItemType == ItineraryItemType.ITINERARY_ITEM_TYPE_DATETIME) {
                type = TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN;
            }
            // Build the picker for the item's date/time type.
            pickerView = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The chosen Date is formatted according to the item's type and reported as a
                    // TextEvent; for example a TIME item gets DateUtil.formatTime.
                    String dateString = formatDate(item.itineraryItemType, date);
                    value.setText(dateString);
                    reportItemChange(dateString, position);
                }
            }).setType(type).build();
        }
    }

    /**
     * Shared path for text, text-area, number, select and date rows, all of which report their
     * value as a plain string.
     */
    private void reportItemChange(String value, int position) {
        TextEvent event = new TextEvent(value, sectionId, position);
        EventPublisher.getInstance().post(event);
    }

    /**
     * Apply max text length of edit text.
     */
    private void applyMaxLength(EditText editText, ItineraryItem item) {
        // Applies when maxLength is null or not positive. Example: a maxLength of 50 gives a
        // 50-character filter, while 0 or null gives 10000.
        int maxLength =  10000; // default value.
        if (item.maxLength != null && item.maxLength > 0) {
            maxLength = item.maxLength;
        }
        // Replaces every existing filter on the field with this single length filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Returns the empty string for any type other than DATE, TIME or DATETIME.
     */
    private String formatDate(ItineraryItemType type, Date date) {
        String dateString = "";
        if (type == ItineraryItemType.ITINERARY_ITEM_TYPE_DATE) {
            dateString = DateUtil.formatShortDate(date);
        } else if (type == ItineraryItemType.ITINERARY_ITEM_TYPE_TIME) {
            dateString = DateUtil.formatTime(date);
        } else if (type == ItineraryItemType.ITINERARY_ITEM_TYPE_DATETIME) {
            dateString = DateUtil.formatDateTime(date);
        }
        return dateString;
    }

    /**
     * Create a schedule data with an empty scenic data.
     */
    private DayScheduleData createEmptySchedule() {
        // A new day starts with one scenic entry with an empty value, so the nested day adapter
        // has one scenic slot to show.
        List<ScenicModel> scenics = new ArrayList<>();
        scenics.add(new ScenicModel(""));
        return new DayScheduleData(scenics);
    }

    /**
     * Posts one added day with the given item position, for both the seeded first day and days
     * added from the footer.
     */
    private void reportScheduleChange(int itemIndex, DayScheduleData data) {
        DayScheduleEvent event = new DayScheduleEvent(sectionId, itemIndex, data);
        EventPublisher.getInstance().post(event);
    }
}
