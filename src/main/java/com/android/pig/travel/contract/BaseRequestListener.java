/*
 * Base for request senders that remember which Cmd each request id was sent with and pass
 * responses and errors on to every registered callback. send stores the id returned by the
 * superclass send in cmdsById, so subclasses can look it up later through getCmd. onCommand and
 * onEvent relay to the listeners through dispatch. An expired-token error also posts an update
 * through EventPublisher.
 */
package com.android.pig.travel.contract;

import android.util.SparseArray;

import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.contract.list.CmdSender;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.monitor.EventPublisher;
import com.android.pig.travel.util.Logger;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

public abstract class BaseRequestListener<T extends CmdCallback> extends
        CmdSender {

    protected final String tag = getClass().getSimpleName();
    private WeakCallbackList<T> listeners = new WeakCallbackList<T>();
    /**
     * Maps each request id to the Cmd it was sent with. Entries are added only by send and read by
     * getCmd.
     */
    private SparseArray<Cmd> cmdsById = new SparseArray<Cmd>();

    public void addListener(T callback) {
        listeners.register(callback);
    }

    public void removeListener(T callback) {
        listeners.unregister(callback);
    }

    protected void dispatch(WeakCallbackList.CallbackInvoker<T> invoker) {
        listeners.dispatch(invoker);
    }

    protected final Cmd getCmd(int requestId) {
        return cmdsById.get(requestId);
    }

    @Override
    protected int send(final Cmd cmd, Message request) {
        int requestId = super.send(cmd, request);
        // The entry can only be recorded after super.send, because the id exists only once the
        // superclass has sent. getCmd returns null for any id not sent through this method.
        cmdsById.put(requestId, cmd);
        return requestId;
    }

    protected int send(final Cmd cmd) {
        return send(cmd, null);
    }

    @Override
    public void onCommand(final Cmd cmd, final Message message) {
        Logger.debug(tag, "onPreRequest");

        dispatch(new WeakCallbackList.CallbackInvoker<T>() {
            @Override
            public void invoke(T listener) {
                listener.onResponse(cmd, message);
            }
        });
    }

    @Override
    public void onEvent(int requestId, final int errorCode, final String message, Message response) {
        Logger.debug(tag, "onRequestFailed errorCode=" + errorCode);

        dispatch(new WeakCallbackList.CallbackInvoker<T>() {
            @Override
            public void invoke(T listener) {
                listener.onError(errorCode, message);
            }
        });

        // Listeners hear about the error first; a token-expiry code (1006) then also triggers a
        // global update.
        if (errorCode == ErrorCode.ERROR_TOKEN_EXPIRE.getCode()){
            EventPublisher.getInstance().postUpdate();
        }
    }

}
