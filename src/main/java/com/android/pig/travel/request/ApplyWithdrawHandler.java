/*
 * Submits a withdrawal and passes the server's updated Wallet to WalletCallback listeners.
 * getInstance lazily creates one instance, guarded by a separate lock object, and shares it with
 * all callers. Listeners registered on it therefore see replies to any withdrawal sent through it.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.WalletCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.obririx.api.business.protobuf.AccountType;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Wallet;
import com.obririx.api.business.protobuf.WithdrawRequest;
import com.squareup.wire.Message;

/**
 * 申请提现
 */
public final class ApplyWithdrawHandler extends BaseRequestListener<WalletCallback> {
    /**
     * The field is volatile so that the double-checked creation in getInstance hands other threads
     * a fully built object.
     */
    private static volatile ApplyWithdrawHandler instance = null;
    private static Object lock = new Object();

    private ApplyWithdrawHandler() {

    }

    public static ApplyWithdrawHandler getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ApplyWithdrawHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 申请提现后更新钱包余额
     *
     * @param accountNo   提现卡号
     * @param accountName 姓名
     * @param amount      提现金额
     * @param accountType 卡类型
     */
    public void applyWithdraw(float amount, String accountNo, String accountName, AccountType accountType, int quoteId) {
        // The request takes accountName before accountNo, the reverse of this method's parameter
        // order. amount, accountType and quoteId pass through unchanged.
        WithdrawRequest request = new WithdrawRequest(amount, accountName, accountNo, accountType, quoteId);
        this.send(Cmd.ApplyWithdraw, request);
    }

    @Override
    public void onReply(int code, String message, Message request, Message reply) {
        // The cast has no type check. A null reply reaches listeners as a null Wallet, and a reply
        // of any other type throws ClassCastException here, before dispatch.
        final Wallet wallet = (Wallet) reply;
        dispatch(new CallbackInvoker<WalletCallback>() {
            @Override
            public void invoke(WalletCallback callback) {
                callback.onResponse(wallet);
            }
        });
    }
}
