/*
 * Extends CmdCallback with one onLoaded hook that is handed a single JourneyImageTextIntro
 * message.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.JourneyImageTextIntro;

public interface JourneyImageTextIntroView extends CmdCallback{
    void onLoaded(JourneyImageTextIntro journeyImageTextIntro);
}
