/*
 * Edits the ordered list of scenic-spot names for one itinerary day. Each row shows a numbered
 * title, an editable name and a delete button. Each view holder owns a ScenicTextWatcher that
 * swaps in a new ScenicModel at its bound position on every text change. When notification is on,
 * the watcher also reports the name to the listener. A delete removes the item, rebinds the whole
 * list and reports the removed index.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.pig.travel.module.json.ScenicModel;
import com.asdid.pdfig.tfdgel.R;

public class ItineraryScenicAdapter extends BaseListAdapter<ScenicModel> {

    /**
     * Starts at 0 and is passed unchanged as the day argument of onScenicNameChanged.
     */
    private int selectedPosition;

    private OnScenicChangeListener scenicListener;

    public ItineraryScenicAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_itinerary_schedule_scenic, parent, false);
        ScenicViewHolder scenicViewHolder = new ScenicViewHolder(view, new ScenicTextWatcher());
        return scenicViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder == null) {
            return;
        }
        ScenicModel scenicModel = getItem(position);
        ScenicViewHolder vh = (ScenicViewHolder) viewHolder;
        // Titles count from 1, so position 0 shows as scenic 1.
        vh.titleView.setText(getContext().getString(R.string.itinerary_scenic_title, position + 1));
        // The watcher stays with a recycled row, so it must get the new position before the text
        // is set. Otherwise the edit would overwrite another item.
        vh.watcher.setPosition(position);
        // Suppress change callbacks while the bound text is being set
        vh.watcher.setNotifyChanges(false);
        // setText still runs onTextChanged, which rewrites the item at this position with the same
        // text. Only the listener call is skipped.
        if (!TextUtils.isEmpty(scenicModel.name)) {
            vh.nameEdit.setText(scenicModel.name);
        } else {
            // Clearing the text drops a name left over from a recycled row, so the hint shows
            // instead.
            vh.nameEdit.setText("");
            vh.nameEdit.setHint(getContext().getResources().getString(R.string.hint_input_scenic_name));
        }
        vh.watcher.setNotifyChanges(true);

        vh.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured at this bind. The range check ignores a tap whose
                // index no longer fits the list.
                if (position < 0 || position >= getItemCount()) {
                    return;
                }
                removeItem(position);
                // Rebinding every row renumbers the titles and updates each watcher's position
                // after the removal.
                notifyDataSetChanged();

                if (scenicListener != null) {
                    scenicListener.onScenicRemoved(position);
                }
            }
        });
    }

    public void setSelectedPosition(int currentPosition) {
        this.selectedPosition = currentPosition;
    }

    public void setScenicListener(OnScenicChangeListener listener) {
        this.scenicListener = listener;
    }

    private class ScenicViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        EditText nameEdit;
        TextView deleteView;
        ScenicTextWatcher watcher;

        public ScenicViewHolder(View itemView, ScenicTextWatcher scenicWatcher) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.scenic_title);
            nameEdit = (EditText) itemView.findViewById(R.id.et_scenic_name);
            deleteView = (TextView) itemView.findViewById(R.id.tv_delete);
            watcher = scenicWatcher;
            nameEdit.addTextChangedListener(watcher);
        }
    }

    public interface OnScenicChangeListener {
        void onScenicRemoved(int position);
        void onScenicNameChanged(String name, int day, int position);
    }

    private class ScenicTextWatcher implements TextWatcher {

        int position = 0;
        boolean notifyChanges = false;

        void setPosition(int position) {
            this.position = position;
        }

        void setNotifyChanges(boolean notifyChanges) {
            this.notifyChanges = notifyChanges;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Null or empty input becomes an empty string. Any other text is kept as typed,
            // surrounding spaces included.
            String trimString = TextUtils.isEmpty(s) ? "": s.toString();
            // Remove then add at the same index keeps the list order. For example, typing in row 2
            // replaces item 2 with a ScenicModel holding the full current text.
            getItems().remove(position);
            getItems().add(position, new ScenicModel(trimString));

            if (scenicListener != null && notifyChanges) {
                scenicListener.onScenicNameChanged(trimString, selectedPosition, position);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
