/*
 * Sends comment requests and delivers replies to CommentCallback listeners through one lazily
 * created shared instance. The addComment overloads narrow to one full form that builds a
 * CreateCommentReq with two star ratings, while loadCommentList requests ten comments of the
 * current page. onReply tells replies apart: a CommentListResponse advances the page and reaches
 * listeners as a list, and any reply to a CreateCommentReq first triggers
 * UnreadCountManager.fetchCount and then yields onCommentLoaded or onNoComments. Because page
 * lives on the shared instance, resetPage must be called before starting a different list.
 */
package com.android.pig.travel.request;

import android.text.TextUtils;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.manager.UnreadCountManager;
import com.android.pig.travel.callback.CommentCallback;
import com.obririx.api.business.protobuf.ClientType;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.CommentListQueryState;
import com.obririx.api.business.protobuf.CommentListRequest;
import com.obririx.api.business.protobuf.CommentListResponse;
import com.obririx.api.business.protobuf.CommentResponse;
import com.obririx.api.business.protobuf.CommentStars;
import com.obririx.api.business.protobuf.CommentStarsType;
import com.obririx.api.business.protobuf.CommentType;
import com.obririx.api.business.protobuf.CreateCommentReq;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

public final class CommentPresenter extends BaseRequestListener<CommentCallback> {
    private int page = 1;
    /**
     * Declared volatile so a thread that reads it outside the lock sees a fully constructed object
     * rather than a partly built one.
     */
    private static volatile CommentPresenter instance=null;
    /**
     * Monitor used only for the lazy creation in getInstance.
     */
    private static Object lock=new Object();
    public static CommentPresenter getInstance(){
        // The first check lets callers skip locking once the instance exists.
        if(instance==null){
            synchronized (lock){
                // Checked again inside the lock so two threads that both saw null still create
                // just one instance.
                if(instance==null){
                    instance=new CommentPresenter();
                }
            }
        }
        return instance;
    }

    public void addComment(CommentType type, String id, int userId, String content) {
        // Shortest form: both star values are 0, and it sends no attachments and no tags, each as
        // a fresh empty list.
        addComment(type, id, userId, 0, 0, content, new ArrayList<Integer>());
    }

    public void addComment(CommentType type, String id, int userId, int cityHelpStars, int arrangeStars, String content, List<Integer> tagIds) {
        // Fills in a fresh empty attachment list and delegates to the full overload.
        addComment(type, id, userId, cityHelpStars, arrangeStars, content, new ArrayList<String>(), tagIds);
    }

    public void addComment(CommentType type, String id, final int userId, int cityHelpStars, int arrangeStars, String content, List<String> attachments, List<Integer> tagIds) {
        List<CommentStars> starsList = new ArrayList<>();
        // Each rating becomes its own CommentStars entry, in a fixed order of guide service then
        // journey impression, both built with 5 as the middle argument.
        starsList.add(new CommentStars(CommentStarsType.GUIDE_SERVICE, 5, cityHelpStars));
        starsList.add(new CommentStars(CommentStarsType.JOURNEY_IMPRESSED, 5, arrangeStars));
        // userId is widened to long, and ClientType.ANDROID is fixed for every comment sent from
        // here.
        CreateCommentReq request = new CreateCommentReq(type, ClientType.ANDROID, id, (long) userId, starsList, content, attachments, tagIds);
        send(Cmd.AddComment, request);
    }


    public void loadCommentList(CommentType type, String id) {
        // Nothing is sent when type is null or id is null or empty, since TextUtils.isEmpty is
        // true for both; in that case no callback fires either.
        if (null != type && !TextUtils.isEmpty(id)) {
            // Uses the shared page counter with a fixed size of 10 and state ALL; for example,
            // after one loaded page this asks for page 2.
            CommentListRequest request = new CommentListRequest(page, 10, type, id, CommentListQueryState.ALL);
            send(Cmd.GetCommentList, request);
        }
    }

    /**
     * Same as the overload above, but the caller picks the CommentListQueryState, and the same
     * page counter is used.
     */
    public void loadCommentList(CommentType type, String id, CommentListQueryState state) {
        if (null != type && !TextUtils.isEmpty(id)) {
            CommentListRequest request = new CommentListRequest(page, 10, type, id, state);
            send(Cmd.GetCommentList, request);
        }
    }

    /**
     * @param cmdType         协议类型
     * @param requestMessage  请求的Message
     * @param responseMessage 返回的Message
     */
    @Override
    public void onReply(int cmdType, String cmdCallbackId, final Message requestMessage, final Message responseMessage) {
        // A list reply is recognised by the response type alone, whatever the request was.
        if (responseMessage != null && responseMessage instanceof CommentListResponse) {
            // Incremented before listeners are told, so getPage inside a callback already gives
            // the next page.
            page++;
            dispatch(new WeakCallbackList.CallbackInvoker<CommentCallback>() {
                @Override
                public void invoke(CommentCallback callback) {
                    callback.onCommentListLoaded((CommentListResponse) responseMessage);
                }
            });
        } else if (requestMessage != null && requestMessage instanceof CreateCommentReq) {
            // Runs for every reply to a comment creation, whether it succeeded or not, before any
            // listener is called.
            UnreadCountManager.getInstance().fetchCount();
            if (responseMessage != null && responseMessage instanceof CommentResponse) {
                dispatch(new WeakCallbackList.CallbackInvoker<CommentCallback>() {
                    @Override
                    public void invoke(CommentCallback callback) {
                        callback.onCommentLoaded((CommentResponse) responseMessage);
                    }
                });
            } else {
                // A null or unexpected reply to a comment creation is reported as onNoComments.
                dispatch(new WeakCallbackList.CallbackInvoker<CommentCallback>() {
                    @Override
                    public void invoke(CommentCallback callback) {
                        callback.onNoComments();
                    }
                });
            }
        }
    }

    /**
     * Must be called before loading a different list or reloading from the start; otherwise the
     * next request continues from the page left by the previous list.
     */
    public void resetPage() {
        this.page = 1;
    }

    public int getPage() {
        return page;
    }


}
