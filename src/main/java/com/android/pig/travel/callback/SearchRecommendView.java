/*
 * Extends CmdCallback with a single onLoaded hook that takes a SearchRecommendData message as
 * argument.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.SearchRecommendData;

public interface SearchRecommendView extends CmdCallback{
    void onLoaded(SearchRecommendData searchRecommendData);
}
