/*
 * Share dialog that offers only the conversation target, so the item listener receives position 0
 * for it; the list is built inside the ShareDialog constructor.
 */
package com.android.pig.travel.view;

import android.content.Context;

import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.adapter.ImageAndTextView;
import com.asdid.pdfig.tfdgel.R;

import java.util.ArrayList;
import java.util.List;

public class SingleShareDialog extends ShareDialog {

    public SingleShareDialog(Context context) {
        super(context);
    }

    @Override
    protected List<BaseViewCreator> getShareItems() {
        List<BaseViewCreator> items = new ArrayList<>();
        items.add(new ImageAndTextView(getContext().getString(R.string.share_to_conversation),
                R.drawable.icon_share_wx));
        return items;
    }

}
