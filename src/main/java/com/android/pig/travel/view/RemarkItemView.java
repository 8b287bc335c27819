/*
 * List item whose head tap opens the remark-editing route for the item.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.module.MenuItem;
import com.android.pig.travel.util.UriRouter;

public class RemarkItemView extends TripListItemView {

    public RemarkItemView(Context context, MenuItem item) {
        super(context, item);
    }

    public RemarkItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onHeadClick() {
        // Opens the inner route "modify_remark" from the current activity. It passes the item's
        // title as topic_name, its URL as order_no and its summary as default_content, with true
        // and the item's count as the final arguments.
        UriRouter.openUriForResult(
                BaseActivity.getCurrentActivity(),
                UriRouter.buildInnerUrlWithParams(
                        "modify_remark",
                        Pair.create("topic_name", item.getTitle()),
                        Pair.create("order_no", item.getUrl()),
                        Pair.create("default_content", item.getSummary())
                ), true, item.getCount());
    }

}
