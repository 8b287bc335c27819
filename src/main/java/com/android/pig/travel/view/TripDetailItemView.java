/*
 * A trip list row whose head tap opens the inner modify_itinerary page for result from the current
 * activity. It passes the item's title, URL and summary as topic_name, order_no and
 * default_content.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.Pair;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.module.MenuItem;
import com.android.pig.travel.util.UriRouter;

public class TripDetailItemView extends TripListItemView {

    public TripDetailItemView(Context context, MenuItem item) {
        super(context, item);
    }

    @Override
    protected void onHeadClick() {
        // This runs only for checked items, since the base class sets the head listener only then.
        UriRouter.openUriForResult(BaseActivity.getCurrentActivity(),
                UriRouter.buildInnerUrlWithParams("modify_itinerary", new Pair("topic_name", item.getTitle()),
                        new Pair("order_no", item.getUrl()), new Pair("default_content", item.getSummary())),
                true, item.getCount());
    }
}
