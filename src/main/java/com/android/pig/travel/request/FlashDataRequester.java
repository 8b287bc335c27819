/*
 * Sends Cmd.FlashData with no body and hands a FlashScreen reply to each registered
 * FlashScreenView; SplashController creates and listens on its own instance. Null or differently
 * typed replies are dropped without notifying anyone.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.FlashScreenView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.FlashScreen;
import com.squareup.wire.Message;

public class FlashDataRequester extends BaseRequestListener<FlashScreenView> {
    public void requestFlashData() {
        send(Cmd.FlashData);
    }

    @Override
    public void onReply(int seq, String text, Message request, final Message response) {
        if (response != null && response instanceof FlashScreen) {
            // Held in a final local so the anonymous invoker can capture it.
            final FlashScreen flashScreen = (FlashScreen) response;
            dispatch(new WeakCallbackList.CallbackInvoker<FlashScreenView>() {
                @Override
                public void invoke(FlashScreenView callback) {
                    callback.onLoaded(flashScreen);
                }
            });
        }

    }
}
