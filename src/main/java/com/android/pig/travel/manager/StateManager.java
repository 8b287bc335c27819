/*
 * Keeps the last value reported by ConfirmingOrderCountRequester as an int state and broadcasts it
 * to StateListeners held in a WeakCallbackList. connect subscribes messageCallback and sends the
 * request only for a logged-in guide. On either a result or an error the callback unsubscribes
 * itself, so each new value needs another connect call.
 */
package com.android.pig.travel.manager;

import com.android.pig.travel.callback.IndexView;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.request.ConfirmingOrderCountRequester;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

public final class StateManager {

    /**
     * Stays 0 until a first result arrives, and keeps the last value after later errors.
     */
    private int state = 0;

    private static volatile StateManager getInstance;

    public static StateManager getInstance() {
        if (getInstance == null) {
            synchronized (StateManager.class) {
                if (getInstance == null) {
                    getInstance = new StateManager();
                }
            }
        }
        return getInstance;
    }

    private StateManager() {

    }

    public interface StateListener {
        void onStateChanged(int state);
    }

    private IndexView messageCallback = new IndexView() {
        @Override
        public void onResponse(Cmd cmd, Message msg) {
        }

        @Override
        public void onLoaded(final int state) {
            // Written before dispatch so a listener that calls getState sees the new value.
            StateManager.this.state = state;
            connect.dispatch(new WeakCallbackList.CallbackInvoker<StateListener>() {
                @Override
                public void invoke(StateListener listener) {
                    listener.onStateChanged(state);
                }
            });
            // Here this is messageCallback itself. Removing it pairs with the addListener in
            // connect, so it stays registered only while a request is outstanding.
            ConfirmingOrderCountRequester.getInstance().removeListener(this);
        }

        @Override
        public void onError(int errorCode, String errorDesc) {
            ConfirmingOrderCountRequester.getInstance().removeListener(this);
        }
    };
    private WeakCallbackList<StateListener> connect =
            new WeakCallbackList<StateListener>();

    // 导游登录时请求待确认订单数
    public void connect() {
        if (UserSessionManager.getInstance().isLoggedIn() &&
                UserSessionManager.getInstance().isGuide()) {
            ConfirmingOrderCountRequester.getInstance().addListener(messageCallback);
            ConfirmingOrderCountRequester.getInstance().requestConfirmingOrderCount();
        }
    }

    public int getState() {
        return state;
    }

    public void addListener(StateListener listener) {
        connect.register(listener);
    }

    public void removeListener(StateListener listener) {
        connect.unregister(listener);
    }
}
