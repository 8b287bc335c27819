/*
 * Share dialog with four targets: conversation, friends, message friend and copy, in that order.
 */
package com.android.pig.travel.view;

import android.content.Context;

import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.adapter.ImageAndTextView;
import com.asdid.pdfig.tfdgel.R;

import java.util.ArrayList;
import java.util.List;

public class FullShareDialog extends ShareDialog {


    public FullShareDialog(Context context) {
        super(context);
    }

    /**
     * Runs during the ShareDialog constructor; the list order sets the positions the item listener
     * receives, from 0 for the conversation entry through 3 for copy.
     */
    @Override
    public List<BaseViewCreator> getShareItems() {
        List<BaseViewCreator> items = new ArrayList<>();
        items.add(new ImageAndTextView(getContext().getString(R.string.share_to_conversation),
                R.drawable.icon_share_wx));
        items.add(new ImageAndTextView(getContext().getString(R.string.share_to_friend),
                R.drawable.icon_share_wx_friend));
        items.add(new ImageAndTextView(getContext().getString(R.string.share_to_message_friend),
                R.drawable.ic_share_to_friend));
        items.add(new ImageAndTextView(getContext().getString(R.string.share_copy),
                R.drawable.ic_share_copy));
        return items;
    }
}
