/*
 * Callback contract extending CmdCallback whose single onLoaded hook receives a
 * SchedulingTemplateResponse message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.SchedulingTemplateResponse;

public interface SchedulingTemplateView extends CmdCallback{
    void onLoaded(SchedulingTemplateResponse schedulingTemplateResponse);
}
