/*
 * Listener contract whose typed onResponse receives one TemplateJourneyTypeList on success.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.TemplateJourneyTypeList;

public interface TemplateJourneyTypeListCallback extends CmdCallback {
	void onResponse(TemplateJourneyTypeList response);
}
