/*
 * Lazily created shared instance that loads the operation AD, and also reports a user action on an
 * AD. Both go out on Cmd.GetOperationAD, one with no body and one with an OperationADPullRequest.
 * Every non-null reply, from either call, is cast to OperationAD, saved through DataCache and then
 * passed to OperationADView callbacks.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.OperationADView;
import com.android.pig.travel.util.DataCache;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.OperationAD;
import com.obririx.api.business.protobuf.OperationADPullRequest;
import com.squareup.wire.Message;

public class OperationAdPresenter extends BaseRequestListener<OperationADView> {
    private OperationAdPresenter() {

    }

    private static volatile OperationAdPresenter instance;

    public void loadOperationAd() {
        send(Cmd.GetOperationAD);
    }

    /**
     * 上传用户的行为对AD的影响
     */
    public void pullOperationAd(int actionValue, long journeyNo, String adid) {
        OperationADPullRequest request = new OperationADPullRequest(actionValue, journeyNo, adid);
        // Shares Cmd.GetOperationAD with loadOperationAd, so this call's reply also goes through
        // onReply, is treated as an OperationAD and is saved to DataCache.
        send(Cmd.GetOperationAD, request);
    }

    public static OperationAdPresenter getInstance() {
        if (instance == null) {
            synchronized (OperationAdPresenter.class) {
                if (instance == null) {
                    // Rechecked under the class lock so that two threads that both saw null do not
                    // create two instances.
                    instance = new OperationAdPresenter();
                }
            }
        }
        return instance;
    }

    @Override
    public void onReply(int cmd, String body, Message request, final Message reply) {
        if (reply != null) {
            // Any non-null reply is cast to OperationAD without a type check, then saved before
            // the views are called.
            final OperationAD operationAd = (OperationAD) reply;

            /**
             * 数据缓存到本地
             */
            DataCache.saveOperationAd(operationAd);

            dispatch(new WeakCallbackList.CallbackInvoker<OperationADView>() {
                @Override
                public void invoke(OperationADView baseView) {
                    baseView.onLoaded(operationAd);
                }
            });
        }
    }
}
