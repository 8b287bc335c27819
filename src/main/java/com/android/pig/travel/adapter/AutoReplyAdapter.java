/*
 * Renders one auto-reply setting as a list row whose message and checkbox mirror the config held
 * by the item. createView inflates the row, findViews caches the two child views by id, and
 * bindView fills them and attaches the click, long-click and checkbox handlers. The three
 * listeners are read only when an event fires, so they can be set before or after binding. The
 * adapter never writes the config itself; turning a reply on is handed to the toggle listener.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.pig.travel.module.AutoReplyItem;
import com.asdid.pdfig.tfdgel.R;

public class AutoReplyAdapter extends BaseViewCreator {
    private AutoReplyItem module;

    private ToggleListener toggleListener;

    private ClickListener clickListener;

    private LongClickListener longClickListener;

    public AutoReplyAdapter(AutoReplyItem module) {
        this.module = module;
    }

    public void setToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.auto_reply_list_item, parent, false);
    }

    @Override
    public SparseArray<View> findViews(View convertView) {
        // Each child view is stored under its own resource id, so bindView can fetch it back by
        // that id without calling findViewById again.
        SparseArray<View> views = new SparseArray<>();
        views.put(R.id.auto_reply_msg, convertView.findViewById(R.id.auto_reply_msg));
        views.put(R.id.auto_reply_checkbox, convertView.findViewById(R.id.auto_reply_checkbox));
        return views;
    }

    @Override
    public void bindView(final Context context, View convertView, SparseArray<View> holder) {
        TextView msg = (TextView)holder.get(R.id.auto_reply_msg);
        final CheckBox checkBox = (CheckBox)holder.get(R.id.auto_reply_checkbox);
        msg.setText(module.getConfig().autoReplyMsg);
        // The checked state is reset on every bind, because a recycled row still shows the
        // checkbox state of whatever item it held before.
        if (module.getConfig().autoReply) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An enabled reply stays checked; only a disabled one can be toggled on
                if (!module.getConfig().autoReply) {
                    if (toggleListener != null) {
                        // The whole item goes to the listener; the config's autoReply flag is not
                        // changed here.
                        toggleListener.onToggle(module);
                    }
                } else {
                    // A CheckBox flips its own state before onClick runs, so a tap on an enabled
                    // reply would leave it unchecked; setting it back keeps the box matching the
                    // config.
                    checkBox.setChecked(true);
                }
            }
        });

        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(module);
                }
                // Returning true consumes the long press, so lifting the finger does not also fire
                // the item's click listener.
                return true;
            }
        });

        // A tap on the row outside the checkbox reaches this listener, since the checkbox handles
        // its own clicks.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(module);
                }
            }
        });
    }

    public interface ToggleListener{
        void onToggle(AutoReplyItem module);
    }

    public interface LongClickListener{
        void onItemLongClick(AutoReplyItem module);
    }

    public interface ClickListener{
        void onItemClick(AutoReplyItem module);
    }
}
