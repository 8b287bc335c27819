/*
 * Process-wide dispatcher that runs protocol requests on a five-thread pool and delivers their
 * outcomes on the main thread. submit first posts the listener's onCommand to the main looper. It
 * then registers a RequestTask in pendingTasks under its request id, makes this object the task's
 * callback and hands the task to the executor. When a task calls onResult, the result is posted to
 * the main thread. There deliverResult removes the pending entry and calls onReply for SUCCESS or
 * onEvent for any other code.
 */
package com.android.pig.travel.contract;

import android.os.Handler;
import android.os.Looper;

import com.android.pig.travel.CachePaths;
import com.android.pig.travel.contract.list.ExtendedHandler;
import com.android.pig.travel.contract.list.ResponseHandler;
import com.android.pig.travel.manager.NetworkMonitorManager;
import com.android.pig.travel.monitor.listener.SelectionListener;
import com.android.pig.travel.util.ToastUtil;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestManager implements ExtendedHandler, SelectionListener {

    private static RequestManager instance;
    /**
     * Creates the instance on first call under a class lock. After reset, the next call builds a
     * new one.
     */
    public static RequestManager getInstance(){
        if (null == instance){
            synchronized (RequestManager.class){
                if (null == instance){
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    private RequestManager(){
        // Building the singleton registers it with NetworkMonitorManager, so each new instance
        // made after reset registers as well.
        NetworkMonitorManager.getInstance().addListener(this);
        mExecutors = Executors.newFixedThreadPool(5);
        pendingTasks = new ConcurrentHashMap<Integer, BaseHttpTask>();
        handler = new MainHandler();
    }

    protected ExecutorService mExecutors;
    protected ConcurrentHashMap<Integer, BaseHttpTask> pendingTasks;

    public int submit(Cmd cmd, Message message, ResponseHandler listener){
        // The pre-request notice is posted before the task is queued. The result is later posted
        // to the same main looper, so onCommand runs ahead of the result delivery.
        notifyPreRequest(cmd, message, listener);

        BaseHttpTask task = new RequestTask(cmd, message);
        task.setListener(listener);
        // The task must be in pendingTasks before it is submitted. Otherwise a fast result could
        // reach deliverResult, find no entry and be dropped.
        pendingTasks.put(task.getRequestId(), task);
        task.setCallback(this);

        // In test mode these checks only show a toast; submit still hands the task to the executor
        // either way.
        if (CachePaths.isTestMode() && mExecutors.isShutdown()){
            ToastUtil.showToastOnUi("the mExecutors is shutdown");
        }

        if (CachePaths.isTestMode() && mExecutors.isTerminated()){
            ToastUtil.showToastOnUi("the mExecutors is Terminated");
        }
        mExecutors.submit(task);

        return task.getRequestId();
    }

    private void notifyPreRequest(final Cmd cmd, final Message message, final ResponseHandler listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCommand(cmd, message);
            }
        });

    }

    private class MainHandler extends Handler{
        public MainHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            // Only what == 1 carrying a RequestResult is handled here; onResult itself uses post
            // rather than a message.
            switch (msg.what){
                case 1:{
                    RequestResult messageR = (RequestResult) msg.obj;
                    deliverResult(messageR);

                    break;
                }
                default:
                    break;

            }
        }
    }


    private MainHandler handler;

    @Override
    public void onResult(int requestId, int errorCode, String errorText, Message response, Message payload) {
        // Bundling the values lets the posted Runnable carry them to the main thread.
        final RequestResult result = new RequestResult(requestId, errorCode, errorText, response, payload);

        handler.post(new Runnable() {
            @Override
            public void run() {
                deliverResult(result);
            }
        });

    }


    private class RequestResult{
        int requestId;
        int errorCode;
        String message;
        Message response;
        Message payload;
        public RequestResult(int requestId, int errorCode,
                             String message, Message response, Message payload){
            this.requestId = requestId;
            this.errorCode = errorCode;
            this.message = message;
            this.response = response;
            this.payload = payload;
        }
    }

    @Override
    public void onSelected(NetworkType networkType) {

    }

    @Override
    public void onDeselected(NetworkType networkType) {

    }

    @Override
    public void onSwapped(NetworkType from, NetworkType to) {

    }

    public void reset() {
        // Clearing the static reference makes getInstance build a fresh manager. This object's
        // pool and pending tasks are left as they are.
        instance = null;
    }

    private void deliverResult(RequestResult result){
        // remove makes delivery one-shot: a second result for the same id, or a result for an
        // unknown id, finds null and is ignored.
        BaseHttpTask task = pendingTasks.remove(result.requestId);

        if (task != null){
            // Example: errorCode 0 calls onReply with the message, response and payload. errorCode
            // 1006 calls onEvent, which receives no payload.
            if (result.errorCode == ErrorCode.SUCCESS.getCode()){
                task.getListener().onReply(result.requestId, result.message, result.response, result.payload);
            }else {
                task.getListener().onEvent(result.requestId, result.errorCode, result.message, result.response);
            }
        }

    }
}
