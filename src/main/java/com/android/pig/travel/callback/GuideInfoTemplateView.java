/*
 * Callback contract that extends CmdCallback with an onLoaded hook receiving a
 * GuideInfoTemplateResponse message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.GuideInfoTemplateResponse;

public interface GuideInfoTemplateView extends CmdCallback {
    void onLoaded(GuideInfoTemplateResponse guideInfoTemplateResponse);
}
