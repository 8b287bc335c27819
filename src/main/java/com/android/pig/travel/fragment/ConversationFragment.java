/*
 * Shows the chat conversation list. It logs into the IM service when needed and fetches a set of
 * system "top" accounts and sticky account numbers once. It then merges them with the IM
 * conversations into a header of system accounts and a list led by sticky chats. Lifecycle drives
 * the flow: onCreate registers listeners, onViewCreated builds the RecyclerView stack, onResume
 * picks between the logged-out state, an IM login or a refresh, and onDestroy unregisters. Login
 * callbacks, filter choices and IM failures all re-enter through refreshConversations and
 * bindConversations, which share the cached top-item response, its loaded flag and the filter
 * type.
 */
package com.android.pig.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.adapter.recyclerview.BottomDividerDecoration;
import com.android.pig.travel.adapter.recyclerview.ConversationAdapter;
import com.android.pig.travel.adapter.recyclerview.ConversationTopItemAdapter;
import com.android.pig.travel.contract.NetworkType;
import com.android.pig.travel.manager.ConversationManager;
import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.manager.NotificationCardManager;
import com.android.pig.travel.manager.UserManager;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.manager.callback.LoginCallback;
import com.android.pig.travel.module.ErrorInfo;
import com.android.pig.travel.module.conversation.ChatConversationItem;
import com.android.pig.travel.module.conversation.ConversationItem;
import com.android.pig.travel.module.conversation.SystemAccountItem;
import com.android.pig.travel.monitor.event.LoginEvent;
import com.android.pig.travel.monitor.event.UpdateEvent;
import com.android.pig.travel.request.ImTopItemRequester;
import com.android.pig.travel.request.UserInfoService;
import com.android.pig.travel.callback.SystemImTopItemView;
import com.android.pig.travel.callback.UserCallback;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.ActionSheetDialog;
import com.android.pig.travel.view.ChatErrorView;
import com.android.pig.travel.view.LoadingDialogView;
import com.android.pig.travel.view.LoadingView;
import com.android.pig.travel.view.NormalErrorPage;
import com.android.pig.travel.view.custom.ConversationHeader;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.loadmore.LoadMoreAdapter;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.SystemAccount;
import com.obririx.api.business.protobuf.SystemImTopItemResponse;
import com.obririx.api.business.protobuf.User;
import com.squareup.wire.Message;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ConversationFragment extends BaseFragment {

    private ConversationAdapter adapter;

    private ChatErrorView netErrorView;

    private ConversationHeader header;

    /**
     * Selects what bindConversations hands to the adapter: 0 keeps every non-header item, 1 keeps
     * items whose getType() is 1, and 2 keeps those whose getType() is 2. Any other value leaves
     * the adapter's current items untouched.
     */
    private int filterType = 0;

    private RecyclerView conversationList;

    private RelativeLayout toolBar;

    /**
     * Wraps adapter so the ConversationHeader can be added as a header view. Header-count checks
     * in bindConversations go through this wrapper, not the inner adapter.
     */
    private LoadMoreAdapter loadMoreAdapter;

    private UserInfoService userRequest = new UserInfoService();

    /**
     * Once true, refreshConversations reuses topItemResponse and never requests top items again
     * for the life of the fragment.
     */
    private boolean topItemLoaded = false;

    /**
     * Stays null until the first successful load. A null value makes bindConversations treat every
     * conversation as a plain, non-sticky item with no system header entries.
     */
    private SystemImTopItemResponse topItemResponse;

    private ImTopItemRequester conversationSync = new ImTopItemRequester();

    /**
     * Receives the top-item request result. Both success and error end by binding the current IM
     * conversations, so the list still appears when the request fails.
     */
    private SystemImTopItemView conversationListener = new SystemImTopItemView() {
        @Override
        public void onLoaded(SystemImTopItemResponse response) {
            // Pairs with the showLoading in onResponse below, so the spinner covers the whole
            // request.
            hideLoading();
            topItemLoaded = true;
            topItemResponse = response;
            List<TIMConversation> timConversations = ImManager.getInstance().getConversations();
            bindConversations(topItemResponse, timConversations);
        }

        @Override
        public void onResponse(Cmd cmd, Message response) {
            showLoading();
        }

        @Override
        public void onError(int errorCode, String msg) {
            hideLoading();
            List<TIMConversation> timConversations = ImManager.getInstance().getConversations();
            // topItemResponse may still be null here, or hold an older successful result; either
            // is passed on unchanged.
            bindConversations(topItemResponse, timConversations);
        }
    };

    private ConversationManager.ConversationActionListener imListener = new ConversationManager.ConversationActionListener() {
        @Override
        public void onReady() {
            // adapter is null until onViewCreated runs, and this listener is registered earlier,
            // in onCreate.
            if (adapter != null) {
                if (adapter.getItems().size() == 0) {
                    showEmptyState();
                }
            }
        }

        @Override
        public void onFailed() {
            // The activity check stops a UI task from being posted for a fragment whose host is
            // gone or closing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideErrorView();
                        refreshConversations();
                    }
                });
            }
        }
    };

    /**
     * Drives the UI during the IM login started from onResume or onErrorRetry. Each handler first
     * calls the base implementation, then posts its view work to the UI thread only while the
     * activity is alive.
     */
    private LoginCallback imCallback = new LoginCallback() {
        @Override
        public void onStart() {
            super.onStart();
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading();
                    }
                });
            }
        }

        @Override
        public void reportError(int code, String msg) {
            super.reportError(code, msg);
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // Shows a full-page error, whose retry goes to onErrorRetry and attempts
                        // the IM login again.
                        showErrorState(ErrorInfo.loginChatFailed);
                    }
                });
            }
        }

        @Override
        public void clearSession() {
            super.clearSession();
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        hideErrorView();
                        // The sync comes before refreshConversations so the conversation list read
                        // in the refresh is the synced one.
                        ImManager.getInstance().syncConversations();
                        refreshConversations();
                    }
                });
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are registered in onCreate, before any view exists, so their handlers must
        // tolerate a missing view. Both are removed again in onDestroy.
        ImManager.getInstance().setConversationListener(imListener);
        conversationSync.addListener(conversationListener);
    }

    @Override
    protected boolean isMonitored() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.conversation_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View parent = getView();
        setErrorView((NormalErrorPage) parent.findViewById(R.id.error_view));
        setLoadingView((LoadingView) parent.findViewById(R.id.loading_view));
        setLoadingDialog((LoadingDialogView) parent.findViewById(R.id.loading_dialog_view));
        netErrorView = (ChatErrorView) parent.findViewById(R.id.net_error_view);

        // The list stack is RecyclerView, then LoadMoreAdapter, then ConversationAdapter. The
        // header is built here but attached only on the first non-empty bind.
        conversationList = (RecyclerView) parent.findViewById(R.id.conversation_list);
        adapter = new ConversationAdapter(getActivity());
        loadMoreAdapter = new LoadMoreAdapter(adapter);
        conversationList.setLayoutManager(new LinearLayoutManager(getActivity()));
        conversationList.setAdapter(loadMoreAdapter);
        conversationList.addItemDecoration(new BottomDividerDecoration());
        header = new ConversationHeader(getActivity());
    }

    /**
     * When top items are cached, this binds straight away. Otherwise it starts the request and
     * binding happens later in conversationListener.
     */
    private void refreshConversations() {
        if (topItemLoaded) {
            List<TIMConversation> conversations = ImManager.getInstance().getConversations();
            bindConversations(topItemResponse, conversations);
        } else {
            conversationSync.requestImTopItem();
        }
    }

    /**
     * Builds three lists. topItems holds one SystemAccountItem per system account. topSticks holds
     * conversations whose peer matches a stick account number. otherItems holds everything else. A
     * conversation whose peer matches a system account is attached to that header item and left
     * out of the lists. When ListUtils reports the conversations empty, only the empty state is
     * shown and the header is not updated.
     */
    private void bindConversations(SystemImTopItemResponse topItemResponse, List<TIMConversation> conversations) {
        if (ListUtils.isEmpty(conversations)) {
            showEmptyState();
        } else {
            hideErrorView();
            List<ConversationItem> topItems = new ArrayList<>();
            List<ConversationItem> topSticks = new ArrayList<>();
            List<ConversationItem> otherItems = new ArrayList<>();
            if (topItemResponse != null) {
                for (SystemAccount account : topItemResponse.systemAccount) {
                    topItems.add(new SystemAccountItem(account));
                }
            }
            // topLen is taken before the loop, so the cast to SystemAccountItem covers only
            // entries built from system accounts.
            int topLen = topItems.size();
            for (TIMConversation conversation : conversations) {
                if (topItemResponse != null) {
                    boolean isTop = false;
                    for (int i = 0; i < topLen; ++i) {
                        SystemAccountItem item = (SystemAccountItem) topItems.get(i);
                        if (conversation.getPeer().equals(item.getPeer())) {
                            item.setConversation(conversation);
                            isTop = true;
                        }
                    }
                    if (!isTop) {
                        boolean isStick = false;
                        for (String accountNo : topItemResponse.stickAccount) {
                            if (conversation.getPeer().equals(accountNo)) {
                                topSticks.add(new ChatConversationItem(conversation, true));
                                isStick = true;
                            }
                        }
                        if (!isStick) {
                            otherItems.add(new ChatConversationItem(conversation, false));
                        }
                    }
                } else {
                    otherItems.add(new ChatConversationItem(conversation, false));
                }
            }
            // stuck conversations go to the front, keeping their order
            if (topSticks.size() > 0) {
                // Walking backwards while inserting at 0 keeps the order: sticks [A, B] with
                // others [X] become [B, X], then [A, B, X].
                for (int i = topSticks.size() - 1; i >= 0; --i) {
                    otherItems.add(0, topSticks.get(i));
                }
            }
            header.updateTopMessages(topItems);
            // A new click listener is set on every bind, replacing the previous one on the header.
            header.setItemClickListener(new ConversationTopItemAdapter.TopItemClickListener() {
                @Override
                public void onItemClick(ConversationItem item) {
                    EventTracker.trackMessageTopClick(getActivity(), item.getTitle());
                    openConversation(item);
                }
            });
            // Without this check, each rebind would add the same header view to the list again.
            if (loadMoreAdapter.getHeaderCount() == 0) {
                RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                header.setLayoutParams(param);
                loadMoreAdapter.addHeaderView(header);
            }

            // The filter applies only to the list items. The system accounts in the header are
            // shown whatever filter is set.
            if (filterType == 0) {
                adapter.replaceAll(otherItems);
            } else if (filterType == 1) {
                List<ConversationItem> c2cItems = new ArrayList<>();
                for (ConversationItem item : otherItems) {
                    if (item.getType() == 1) {
                        c2cItems.add(item);
                    }
                }
                adapter.replaceAll(c2cItems);
            } else if (filterType == 2) {
                List<ConversationItem> groupItems = new ArrayList<>();
                for (ConversationItem item : otherItems) {
                    if (item.getType() == 2) {
                        groupItems.add(item);
                    }
                }
                adapter.replaceAll(groupItems);
            }
        }
    }

    // Kept here: the request senders hold their listeners weakly.
    private UserCallback userCallback;

    /**
     * An item with an action URL opens through the URI router. Otherwise it opens a one-to-one
     * chat, which needs the peer's nickname from the user cache or from a user-info request.
     */
    private void openConversation(final ConversationItem item) {
        if (!TextUtils.isEmpty(item.getActionUrl())) {
            UriRouter.openUri(getActivity(), item.getActionUrl());
        } else {
            User user = UserManager.getInstance().getCachedUser(item.getPeer());
            if (user != null) {
                Navigator.openChat(getActivity(), item.getPeer(), user.nickname, TIMConversationType.C2C);
            } else {
                // Each outcome removes this callback from userRequest, so repeated taps don't
                // leave old callbacks attached.
                UserCallback callback = new UserCallback() {
                    @Override
                    public void onResponse(User response) {
                        hideLoadingDialog();
                        userRequest.removeListener(this);
                        UserManager.getInstance().cacheUser(response);
                        Navigator.openChat(getActivity(), item.getPeer(), response.nickname, TIMConversationType.C2C);
                    }

                    @Override
                    public void onResponse(Cmd cmd, Message response) {
                        showLoadingDialog();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        hideLoadingDialog();
                        userRequest.removeListener(this);
                        ToastUtil.showToastOnUi(msg);
                    }
                };
                userRequest.addListener(userCallback = callback);
                // The peer must be a decimal number string; if it isn't, Long.valueOf throws
                // NumberFormatException.
                userRequest.requestUserInfo(Long.valueOf(item.getPeer()));
            }
        }
    }

    /**
     * Runs on every resume, so the visibility and click handlers follow the current session. Guide
     * and service users see the tool bar with the auto-reply entry. Only service users also get
     * the filter button. Logged-out users get no tool bar.
     */
    protected void setupToolBar(View parent) {
        toolBar = (RelativeLayout) parent.findViewById(R.id.tool_bar);
        if (UserSessionManager.getInstance().isLoggedIn()) {
            if (UserSessionManager.getInstance().isGuide() || UserSessionManager.getInstance().isService()) {
                toolBar.setVisibility(View.VISIBLE);
                parent.findViewById(R.id.auto_reply_setting).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UriRouter.openUri(getActivity(), UriRouter.buildInnerUrl("auto_reply_setting"));
                        EventTracker.trackAutoReplyClick(getActivity());
                    }
                });
            } else {
                toolBar.setVisibility(View.GONE);
            }
            if (UserSessionManager.getInstance().isService()) {
                TextView filterBtn = (TextView) parent.findViewById(R.id.switch_conversation);
                filterBtn.setVisibility(View.VISIBLE);
                filterBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showFilterDialog();
                    }
                });
            }
        } else {
            toolBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made in onCreate, so the IM manager and the requester stop
        // calling into this fragment.
        conversationSync.removeListener(conversationListener);
        ImManager.getInstance().setConversationListener(null);
        super.onDestroy();
    }

    private void showEmptyState() {
        // A guide in guide mode gets the no-reply message; everyone else gets the chat-not-found
        // message.
        if (UserSessionManager.getInstance().isGuide() && CommonUtils.isGuideMode()) {
            showErrorState(ErrorInfo.noReplyMessage);
        } else {
            showErrorState(ErrorInfo.chatNotFound);
        }
    }

    private void showKickedState() {
        showErrorState(ErrorInfo.placeLogin);
    }

    /**
     * A logged-out user gets an empty list and the place-login error. A logged-in user whose IM
     * session is down starts the IM login, which refreshes the list through imCallback. Otherwise
     * the list is refreshed directly.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupToolBar(getView());
        if (!UserSessionManager.getInstance().isLoggedIn()) {
            adapter.clear();
            showKickedState();
        } else {
            hideErrorView();
            if (!ImManager.getInstance().isLoggedIn()) {
                ImManager.getInstance().login(imCallback);
            } else {
                refreshConversations();
            }
        }
        // Runs on every resume, whichever login branch was taken.
        NotificationCardManager.getInstance().scheduleCancel();
    }

    /**
     * When the network drops and the list already has items, a banner appears above the list and
     * the items stay visible. An empty list gets the full-page network error instead.
     */
    @Override
    public void onDeselected(NetworkType type) {
        super.onDeselected(type);
        if (adapter.getItems().size() > 0) {
            netErrorView.setErrorInfo(ErrorInfo.networkError);
            netErrorView.setVisibility(View.VISIBLE);
        } else {
            showErrorState(ErrorInfo.networkError);
        }
    }

    @Override
    public void onErrorRetry() {
        // Retries the IM login whichever error page led here, including the empty and network
        // states.
        ImManager.getInstance().login(imCallback);
    }

    @Override
    public void onSelected(NetworkType type) {
        super.onSelected(type);
        // Only hides the banner; it does not reload the list.
        netErrorView.setVisibility(View.GONE);
    }

    /**
     * Each option sets filterType and refreshes. When top items are cached, the refresh rebinds
     * locally without a new request.
     */
    private void showFilterDialog() {
        final ActionSheetDialog actionSheet = new ActionSheetDialog(getActivity());
        actionSheet.addButton(R.string.c2c_conversation, 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionSheet.dismiss();
                filterType = 1;
                refreshConversations();
            }
        });
        actionSheet.addButton(R.string.group_conversation, 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionSheet.dismiss();
                filterType = 2;
                refreshConversations();
            }
        });
        actionSheet.addButton(R.string.all_conversation, 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionSheet.dismiss();
                filterType = 0;
                refreshConversations();
            }
        });
        actionSheet.show();
    }

    /**
     * Handled on the main thread; the list is cleared and the place-login error is shown, the same
     * as when logged out in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateEvent event) {
        adapter.clear();
        showKickedState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickByOther(LoginEvent event) {
        adapter.clear();
        showKickedState();
    }
}
