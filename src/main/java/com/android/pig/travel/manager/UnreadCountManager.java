/*
 * Keeps the latest count of comments not yet replied to. fetchCount asks NotReplyCommentLoader to
 * load, the loader answers through countCallback (registered in the constructor), and setCount
 * stores the value and pushes it to each registered CountListener. reset goes through the same
 * path with 0.
 */
package com.android.pig.travel.manager;

import com.android.pig.travel.callback.CountView;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.request.NotReplyCommentLoader;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

/**
 * Singleton holding the guide's count of comments not replied to yet, as last loaded by
 * NotReplyCommentLoader. Listeners hear about each new value.
 */
public final class UnreadCountManager {

    /**
     * Volatile, so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile UnreadCountManager instance;

    private int count = 0;

    private final WeakCallbackList<CountListener> listeners = new WeakCallbackList<>();

    public interface CountListener {
        void onCountChanged(int count);
    }

    /**
     * Only onLoaded acts; responses and errors are ignored, so after a failed load the previous
     * count stays and listeners hear nothing.
     */
    private final CountView countCallback = new CountView() {
        @Override
        public void onResponse(Cmd cmd, Message msg) {
        }

        @Override
        public void onLoaded(int count) {
            setCount(count);
        }

        @Override
        public void onError(int errorCode, String errorDesc) {
        }
    };

    private UnreadCountManager() {
        // The constructor runs once per instance, so this registration happens once.
        NotReplyCommentLoader.getInstance().addListener(countCallback);
    }

    public static UnreadCountManager getInstance() {
        if (instance == null) {
            synchronized (UnreadCountManager.class) {
                if (instance == null) {
                    instance = new UnreadCountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only a logged-in guide has comments to answer; for anyone else nothing is requested.
     */
    public void fetchCount() {
        if (UserSessionManager.getInstance().isLoggedIn() && UserSessionManager.getInstance().isGuide()) {
            NotReplyCommentLoader.getInstance().loadNotReplyComments();
        }
    }

    public int getCount() {
        return count;
    }

    public void reset() {
        setCount(0);
    }

    private void setCount(final int count) {
        this.count = count;
        // Listeners are told even when the value is unchanged: reset() while the count is already
        // 0 still dispatches 0.
        listeners.dispatch(new WeakCallbackList.CallbackInvoker<CountListener>() {
            @Override
            public void invoke(CountListener listener) {
                listener.onCountChanged(count);
            }
        });
    }

    public void addListener(CountListener listener) {
        listeners.register(listener);
    }

    public void removeListener(CountListener listener) {
        listeners.unregister(listener);
    }
}
