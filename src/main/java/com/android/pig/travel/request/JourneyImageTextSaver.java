/*
 * Saves a journey's image-and-text introduction by sending the JourneyImageTextIntro message
 * itself under Cmd.SaveJourneyImageText. A reply that is a JourneyImageTextIntro is handed to
 * JourneyImageTextIntroView.onLoaded.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.JourneyImageTextIntroView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.JourneyImageTextIntro;
import com.squareup.wire.Message;

/**
 * 该类用于保存行程的图文内容
 */
public class JourneyImageTextSaver extends BaseRequestListener<JourneyImageTextIntroView> {
    public void saveJourneyImageText(JourneyImageTextIntro introduction) {
        send(Cmd.SaveJourneyImageText, introduction);
    }

    @Override
    public void onReply(int command, String errMsg, Message request, Message response) {
        // Replies of any other type, and null, are dropped without calling any view.
        if (response != null && response instanceof JourneyImageTextIntro) {
            final JourneyImageTextIntro journeyImageTextIntro = (JourneyImageTextIntro)response;
            dispatch(new WeakCallbackList.CallbackInvoker<JourneyImageTextIntroView>() {
                @Override
                public void invoke(JourneyImageTextIntroView journeyImageTextIntroView) {
                    journeyImageTextIntroView.onLoaded(journeyImageTextIntro);
                }
            });
        }
    }
}
