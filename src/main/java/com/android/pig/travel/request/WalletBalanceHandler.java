/*
 * Fetches the wallet balance through one shared, lazily created instance, and passes the reply to
 * WalletBalanceCallback listeners as a Wallet.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.WalletBalanceCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Wallet;
import com.squareup.wire.Message;

/**
 * 获取钱包余额
 */
public final class WalletBalanceHandler extends BaseRequestListener<WalletBalanceCallback> {
    /**
     * volatile, together with lock, lets getInstance create the instance once even when it is
     * called from several threads.
     */
    private static volatile WalletBalanceHandler instance = null;
    private static Object lock = new Object();

    private WalletBalanceHandler() {

    }

    public static WalletBalanceHandler getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new WalletBalanceHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 获取钱包余额
     */
    public void requestWalletBalance() {
        this.send(Cmd.GetWalletBalance);
    }

    @Override
    public void onReply(int code, String message, Message request, final Message reply) {
        // There is no null or type check, and the cast happens inside invoke. A null reply arrives
        // as null, and a mismatched type throws when invoke first runs.
        dispatch(new CallbackInvoker<WalletBalanceCallback>() {
            @Override
            public void invoke(WalletBalanceCallback callback) {
                callback.onResponse((Wallet) reply);
            }
        });
    }
}
