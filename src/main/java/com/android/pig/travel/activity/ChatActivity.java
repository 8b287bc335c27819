/*
 * Hosts one IM conversation, either single or group, whose peer or group id, conversation type and
 * back-navigation flag come from the launching intent. onInitView reads those arguments, builds a
 * ChatView inside the container and registers its history, message and new-message listeners with
 * ImManager; onDestroy unregisters them. A toolbar icon toggles an operation menu whose layout and
 * actions depend on group versus single chat and on whether the current user acts as the guide.
 * The menu is rebuilt whenever ChatView reports an order with a known guide. onResume reloads
 * recent messages and the peer's local-time bar, and onActivityResult sends captured or picked
 * images as image messages.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.pig.travel.adapter.Recyclable;
import com.android.pig.travel.callback.SentNoticeView;
import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.manager.NotificationCardManager;
import com.android.pig.travel.manager.UserManager;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.request.NoticeUserPresenter;
import com.android.pig.travel.request.ServiceConsultationService;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.CaptureUtil;
import com.android.pig.travel.util.ConfigHelper;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.DateUtil;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.MessageUtil;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.OrderUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.ChatView;
import com.android.pig.travel.view.popup.ChatGuidanceWindow;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.Role;
import com.obririx.api.business.protobuf.SentNoticeUserMsgResponse;
import com.obririx.api.business.protobuf.User;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.squareup.wire.Message;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 聊天页面
 */
public class ChatActivity extends ToolbarActivity
        implements EmojiconGridFragment.a_2, EmojiconsFragment.b_2 {

    /**
     * Bound by ButterKnife.bind in onInitView, so these views are null before that call and are
     * cleared again by the generated unbind.
     */
    @BindView(R.id.activity_chat_container)
    FrameLayout mChatContainer;
    @BindView(R.id.activity_chat_timezone)
    RelativeLayout mTimezoneLayout;
    @BindView(R.id.time_tips)
    TextView timeTips;
    @BindView(R.id.times)
    TextView timeView;
    @BindView(R.id.chat_operation_layout)
    FrameLayout mOperationLayout;
    @BindView(R.id.activity_chat_look_up_order_btn)
    TextView lookOrderBtn;
    @BindView(R.id.time_icon)
    ImageView timeIcon;

    /**
     * Holds the "uin" extra set in readArguments; for group chats the same value is passed to
     * getGroupMembers as the group id.
     */
    private String chatUserId = "";
    /**
     * When true, leaving with back first opens the chat tab; it defaults to true when the intent
     * lacks "to_chat_tab".
     */
    private boolean toChatTab = true;
    /**
     * Group here switches the menu layout, the more button, the time bar and the member-based
     * actions to their group variants.
     */
    private TIMConversationType conversationType;
    private ChatView chatView;

    /**
     * Sends the remind-user notice; chatListener is added to it in onInitView and removed in
     * onDestroy so callbacks stop with the activity.
     */
    private NoticeUserPresenter noticeSender = new NoticeUserPresenter();
    private SentNoticeView chatListener = new SentNoticeView() {
        @Override
        public void onResponse(Cmd cmd, Message data) {
            // The loading dialog is shown here with an empty message and hidden again by either
            // onLoaded or onError.
            showLoadingDialogWithMessage("");
        }

        @Override
        public void onLoaded(SentNoticeUserMsgResponse response) {
            hideLoadingDialog();
            // The server-supplied tips text is shown in a dialog titled with a fixed prompt.
            DialogUtils.showNoticeDialog("提示", response.tips).show();
        }

        @Override
        public void onError(int requestCode, String error) {
            hideLoadingDialog();
            ToastUtil.showToastOnUi(error);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        // Must run before the ChatView constructor and setupMoreButton, because both read
        // chatUserId and conversationType.
        readArguments();

        // Binding has to precede inflateOperationMenu and addView, which use mOperationLayout and
        // mChatContainer.
        ButterKnife.bind(this);
        initTopic();

        chatView = new ChatView(context, chatUserId, conversationType);
        setupMoreButton();
        // First menu build uses the session role; the onOrder callback may rebuild it with a
        // different guide flag.
        inflateOperationMenu(UserSessionManager.getInstance().isGuide());

        // When ChatView reports an order, the look-up button gets the order's label and link, and
        // the menu is rebuilt as guide only if the order's guide id equals the session user id;
        // with no journey or guide the current menu stays.
        chatView.setOrderListener(new ChatView.OrderListener() {
            @Override
            public void onOrder(Order order) {
                final String link = OrderUtil.getOrderLink(order);
                String name = OrderUtil.getLookUpOrderText(ChatActivity.this, order);
                lookOrderBtn.setVisibility(View.VISIBLE);
                lookOrderBtn.setText(name);
                if (order.journey != null) {
                    if (order.journey.guide != null) {
                        long userId = order.journey.guide.id;
                        inflateOperationMenu(isCurrentUser(userId));
                    }
                }
                lookOrderBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UriRouter.openUri(ChatActivity.this, link);
                    }
                });
            }
        });
        mChatContainer.addView(chatView);

        // Each listener added here is removed in onDestroy, so ImManager stops holding this
        // ChatView once the activity is gone.
        ImManager.getInstance().addTimListener(chatView.getNewMessageListener());
        ImManager.getInstance().addImCallback(chatView.getHistoryListener());
        ImManager.getInstance().addMessageListener(chatView.getMessageListener());

        noticeSender.addListener(chatListener);

        NotificationCardManager.getInstance().scheduleCancel();
        // Registers the ChatView as a Recyclable with the base activity.
        addListener((Recyclable) chatView);

        requestRecordPermission();

        // Small-number peers trigger a service-consultation request for that id.
        if (ConfigHelper.isSmallNumber(chatUserId)) {
            ServiceConsultationService requester = new ServiceConsultationService();
            requester.requestServiceConsultation(chatUserId);
        }

        // The guidance popup is posted 200 ms later so it runs after onInitView has returned;
        // showPopup anchors it to root_view.
        AppHelper.postToMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                showGuideTipsIfNeeded();
            }
        }, 200);
    }

    private void initTopic() {
        // The toolbar title is replaced only when a non-empty "topic_name" extra is present.
        String topic = getIntent().getStringExtra("topic_name");
        if (!TextUtils.isEmpty(topic)) {
            setToolbarTitle(topic);
        }
    }

    private void readArguments() {
        this.chatUserId = getStringExtra("uin");
        // -1 is the fallback passed to getConversationType when the "conversation_type" extra is
        // missing.
        this.conversationType = ImManager.getInstance().getConversationType(
                getIntExtraOr("conversation_type", -1)
        );
        this.toChatTab = getBooleanExtraOr("to_chat_tab", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History loads only for a logged-in session, while the clock is refreshed on every resume
        // so it is current after returning to the screen.
        if (UserSessionManager.getInstance().isLoggedIn()) {
            chatView.loadLatestMessages();
        }

        refreshTimezoneView();
    }

    // tim
    private void setupMoreButton() {
        // Group chats and non-small-number single chats get the more icon; small-number single
        // chats get no icon, so the menu cannot be opened from the toolbar.
        if (conversationType == TIMConversationType.Group) {
            setRightIcon(R.drawable.icon_more);
            setRightClickListener(menuClickListener);
        } else if (!ConfigHelper.isSmallNumber(chatUserId)) {
            //非小号
            setRightIcon(R.drawable.icon_more);
            setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleOperationMenu();
                }
            });
        }
    }

    /**
     * 填充操作菜单
     */
    private void inflateOperationMenu(boolean isGuide) {
        View optView;
        // Group menus use button 2 to order for the first eligible member and, for non-guides,
        // button 3 to report group members.
        if (conversationType == TIMConversationType.Group) {
            if (isGuide) {
                optView = inflater.inflate(R.layout.guide_chat_menu_layout, null);
            } else {
                optView = inflater.inflate(R.layout.user_chat_menu_layout, null);
            }

            optView.findViewById(R.id.chat_activity_operation_btn_1).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openCustomerService();
                            mOperationLayout.setVisibility(View.GONE);
                            EventTracker.trackChatToolClick(ChatActivity.this, "联系客服");
                        }
                    });
            optView.findViewById(R.id.chat_activity_operation_btn_2).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            orderForFirstMember(isGuide);
                            mOperationLayout.setVisibility(View.GONE);
                            EventTracker.trackChatToolClick(ChatActivity.this, "帮TA下单");
                        }
                    });
            // Only the non-guide layout gets a listener on button 3; for guides that view is left
            // untouched.
            if (!isGuide)
                optView.findViewById(R.id.chat_activity_operation_btn_3).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                reportGroupMembers();
                                mOperationLayout.setVisibility(View.GONE);
                                EventTracker.trackChatToolClick(ChatActivity.this, "我要投诉");
                            }
                        });
        } else {
            if (isGuide) {
                // A guide chatting with a user that ImManager marks as special gets a different
                // menu layout.
                if (ImManager.getInstance().isSpecialUser(chatUserId)) {
                    optView = inflater.inflate(R.layout.tuniu_user_chat_menu_layout, null);
                } else {
                    optView = inflater.inflate(R.layout.guide_chat_menu_layout, null);
                }
            } else {
                optView = inflater.inflate(R.layout.user_chat_menu_layout, null);
                // A peer that is not a cached guide (including a null or uncached user) leaves the
                // user only button 1 among these actions, with the dividers hidden too.
                if (!isChatUserGuide()) {
                    optView.findViewById(R.id.chat_activity_operation_btn_2)
                            .setVisibility(View.GONE);
                    optView.findViewById(R.id.chat_activity_operation_btn_3)
                            .setVisibility(View.GONE);
                    optView.findViewById(R.id.chat_activity_notice_user)
                            .setVisibility(View.GONE);
                    optView.findViewById(R.id.divider2)
                            .setVisibility(View.GONE);
                    optView.findViewById(R.id.divider1)
                            .setVisibility(View.GONE);
                    optView.findViewById(R.id.divider3)
                            .setVisibility(View.GONE);
                }
            }

            optView.findViewById(R.id.chat_activity_operation_btn_1).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openCustomerService();
                            mOperationLayout.setVisibility(View.GONE);
                            EventTracker.trackChatToolClick(ChatActivity.this, "联系客服");
                        }
                    });
            optView.findViewById(R.id.chat_activity_operation_btn_2).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens journey selection with the peer id; which parameters are sent
                            // depends on the isGuide flag.
                            openJourneySelect(chatUserId, isGuide);
                            mOperationLayout.setVisibility(View.GONE);
                            EventTracker.trackChatToolClick(ChatActivity.this, "提交订单");
                        }
                    });
            if (!isGuide)
                optView.findViewById(R.id.chat_activity_operation_btn_3).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openReport();
                                mOperationLayout.setVisibility(View.GONE);
                                EventTracker.trackChatToolClick(ChatActivity.this, "我要投诉");
                            }
                        });
        }
        // The notice listener is attached only when the layout has the view and it is still
        // visible; in the non-guide case hidden above, it gets none.
        View noticeUser = optView.findViewById(R.id.chat_activity_notice_user);
        if (noticeUser != null && noticeUser.getVisibility() == View.VISIBLE) {
            noticeUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noticeUser();
                    mOperationLayout.setVisibility(View.GONE);
                    EventTracker.trackChatToolClick(ChatActivity.this, "提醒游客上线");
                }
            });
        }
        // Clearing first makes a rebuild from onOrder replace the previous menu instead of
        // stacking a second one.
        mOperationLayout.removeAllViews();
        // The menu is 180 dp wide with wrapped height and sits at the top-right of the overlay.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                DisplayUtils.dpToPx(180), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        optView.setLayoutParams(params);
        mOperationLayout.addView(optView);
        // After every build the menu starts hidden until toggleOperationMenu shows it.
        mOperationLayout.setVisibility(View.GONE);
        // Taps that reach the overlay itself, outside the menu's own clickable views, close the
        // menu.
        mOperationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOperationLayout.isShown()) {
                    mOperationLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void noticeUser() {
        noticeSender.sendNotice(chatUserId);
    }

    private boolean isCurrentUser(long userId) {
        // True only when the id equals the logged-in session's user id.
        return userId == UserSessionManager.getInstance().getUserId();
    }

    private boolean isChatUserGuide() {
        // Uses the cached user without a refresh; a null user or null role gives false.
        User user = UserManager.getInstance().getUserAndSkipRefresh(chatUserId);
        return (user != null && user.role != null && user.role == Role.ROLE_GUIDE);
    }

    /**
     * 刷新时区信息显示
     */
    public void refreshTimezoneView() {
        // Uses the same split as setupMoreButton: groups and non-small-number peers show the
        // clock, while small-number chats hide the whole bar.
        if (conversationType == TIMConversationType.Group) {
            updateTimeView();
        } else if (!ConfigHelper.isSmallNumber(chatUserId)) {
            updateTimeView();
        } else {
            mTimezoneLayout.setVisibility(View.GONE);
        }
    }

    private void updateTimeView() {
        // A null offset means no known time zone; then the icon, tip and time are hidden but
        // mTimezoneLayout itself keeps its visibility.
        Integer offset = MessageUtil.getTimeZone(chatUserId, conversationType);
        if (offset != null) {
            Calendar calendar = DateUtil.getTimeWithOffset(offset);
            String ampm = DateUtil.getDayPeriod(calendar.get(Calendar.HOUR_OF_DAY));
            // Hours above 12 are reduced modulo 12 and the minutes are padded to two digits: 15:05
            // gives "3" and "05", while 12:30 keeps "12" and 00:07 gives "0" and "07".
            String hours = calendar.get(Calendar.HOUR_OF_DAY) > 12
                    ? "" + calendar.get(Calendar.HOUR_OF_DAY) % 12
                    : "" + calendar.get(Calendar.HOUR_OF_DAY);
            String minutes = calendar.get(Calendar.MINUTE) < 10
                    ? "0" + calendar.get(Calendar.MINUTE)
                    : "" + calendar.get(Calendar.MINUTE);
            timeIcon.setVisibility(View.VISIBLE);
            timeTips.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.VISIBLE);
            // The city is preferred, the country is the fallback, and the plain tip is used when
            // both are empty.
            String addr = MessageUtil.getCity(chatUserId, conversationType);
            if (TextUtils.isEmpty(addr))
                addr = MessageUtil.getCountry(chatUserId, conversationType);
            if (TextUtils.isEmpty(addr))
                timeTips.setText(getString(R.string.time_tips));
            else
                timeTips.setText(getString(R.string.time_tips_with_addr, addr));
            timeView.setText(ampm + getString(R.string.times, hours, minutes));
        } else {
            timeIcon.setVisibility(View.GONE);
            timeTips.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes, in order, a visible loading dialog, then the ChatView's extra panel, and
        // only then leaves the screen.
        if (loadingDialogView != null && loadingDialogView.getVisibility() == View.VISIBLE) {
            hideLoadingDialog();
        } else if (chatView.isExtraInfoVisible()) {
            chatView.hideExtraInfo();
        } else {
            // The chat tab is opened before finish; the exit then uses activity_out with no enter
            // animation.
            if (toChatTab)
                UriRouter.openUri(context, UriRouter.buildInnerUrl("chat"));
            finish();
            overridePendingTransition(0, R.anim.activity_out);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any playing sound and unregisters everything registered in onInitView before the
        // base class tears down.
        ImManager.getInstance().stopSound();
        ImManager.getInstance().removeImCallback(chatView.getHistoryListener());
        ImManager.getInstance().removeMessageListener(chatView.getMessageListener());
        ImManager.getInstance().removeTimListener(chatView.getNewMessageListener());
        noticeSender.removeListener(chatListener);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so only successful captures and picks send
        // messages.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case 167:
                // This code sends the image at CaptureUtil.lastCapturePath, the path kept by the
                // capture step.
                sendDefaultMessage();
                break;
            case 181:
                // The picked paths arrive under "image_pick_url_array" in the result intent.
                ArrayList<String> images = data.getStringArrayListExtra("image_pick_url_array");
                sendImages(images);
                break;
        }
    }

    // tim
    private void sendDefaultMessage() {
        ImManager.getInstance().sendImageMessage(chatUserId, conversationType, CaptureUtil.lastCapturePath);
    }

    // tim
    private void sendImages(ArrayList<String> images) {
        // A null or empty list sends nothing; otherwise one image message is sent per path, in
        // list order.
        if (images == null || images.size() <= 0) {
            return;
        }
        for (String image : images) {
            ImManager.getInstance().sendImageMessage(chatUserId, conversationType, image);
        }
    }


    @Override
    public void a(com.rockerhieu.emojicon.a.a_2 emojicon) {
        chatView.a(emojicon);
    }

    @Override
    public void d() {
        chatView.c();
    }

    public String getChatUserId() {
        return chatUserId;
    }

    public TIMConversationType getConversationType() {
        return conversationType;
    }

    private void openJourneySelect(String userNo, boolean isGuide) {
        String uri;
        // A guide passes their own session id as guide_no plus the peer as user_id; a user passes
        // the peer as guide_no with the user_create_order flag.
        if (isGuide) {
            uri = UriRouter.buildInnerUrlWithParams("select_journey",
                    new Pair("guide_no", UserSessionManager.getInstance().getUserId()),
                    new Pair("is_create_order", true),
                    new Pair("user_id", userNo));
        } else {
            uri = UriRouter.buildInnerUrlWithParams("select_journey",
                    new Pair("guide_no", userNo),
                    new Pair("user_create_order", true));
        }
        UriRouter.openUri(this, uri);
    }

    private void openCustomerService() {
        // Opens the system customer-service chat through the URI router.
        String uri = UriRouter.buildSystemChatUrl(context, true);
        UriRouter.openUri(context, uri);
    }

    private void openReport() {
        // Single-chat report opens the service page for the current peer id.
        Navigator.openServiceUrl(this, chatUserId);
    }

    /**
     * Used by the group more button and has the same effect as the inline listener in the
     * single-chat branch.
     */
    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            toggleOperationMenu();
        }
    };

    private void toggleOperationMenu() {
        // isShown also needs every ancestor to be visible, so a menu whose parent is hidden is set
        // to VISIBLE here.
        if (mOperationLayout.isShown()) {
            mOperationLayout.setVisibility(View.GONE);
        } else {
            mOperationLayout.setVisibility(View.VISIBLE);
        }
    }

    private void orderForFirstMember(final boolean isGuide) {
        // The member list is fetched a second time inside the first success handler, and only the
        // second result is scanned; an error at either step opens nothing.
        TIMGroupManager.getInstance().getGroupMembers(chatUserId, new TIMValueCallBack() {
            @Override
            public void onSuccess(Object o) {
                List<TIMGroupMemberInfo> members = (List<TIMGroupMemberInfo>) o;
                handleMembers(members);
            }

            @Override
            public void onError(int i, String s) {

            }

            private void handleMembers(List<TIMGroupMemberInfo> members) {
                TIMGroupManager.getInstance().getGroupMembers(chatUserId, new TIMValueCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        List<TIMGroupMemberInfo> members = (List<TIMGroupMemberInfo>) o;
                        handleMembers(members);
                    }

                    @Override
                    public void onError(int i, String s) {

                    }

                    private void handleMembers(List<TIMGroupMemberInfo> members) {
                        // Picks the first member with a non-empty id that is neither the session
                        // user nor a small number. For example, [self, small number, "123"] opens
                        // journey selection for "123"; if no member qualifies, nothing opens.
                        for (TIMGroupMemberInfo info : members) {
                            String userNo = info.getUser();
                            if (!TextUtils.isEmpty(userNo)) {
                                if (!userNo.equals(String.valueOf(UserSessionManager.getInstance().getUserId())) &&
                                        !ConfigHelper.isSmallNumber(userNo)) {
                                    openJourneySelect(userNo, isGuide);
                                    break;
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    private void reportGroupMembers() {
        // A single member fetch; an error leaves the screen unchanged.
        TIMGroupManager.getInstance().getGroupMembers(chatUserId, new TIMValueCallBack() {
            @Override
            public void onSuccess(Object o) {
                List<TIMGroupMemberInfo> members = (List<TIMGroupMemberInfo>) o;
                handleMembers(members);
            }

            @Override
            public void onError(int i, String s) {

            }

            private void handleMembers(List<TIMGroupMemberInfo> members) {
                // As in orderForFirstMember, the service page opens for the first member other than
                // the current user and small numbers.
                for (TIMGroupMemberInfo info : members) {
                    String userNo = info.getUser();
                    if (!TextUtils.isEmpty(userNo)) {
                        if (!userNo.equals(String.valueOf(UserSessionManager.getInstance().getUserId())) &&
                                !ConfigHelper.isSmallNumber(userNo)) {
                            Navigator.openServiceUrl(ChatActivity.this, userNo);
                            break;
                        }
                    }
                }
            }
        });
    }

    private void showGuideTipsIfNeeded() {
        // Small-number chats never show the guidance, and others show it until DataCache records
        // that it has been shown.
        if (!ConfigHelper.isSmallNumber(chatUserId) && !DataCache.isChatGuidanceShown()) {
            showPopup();
            DataCache.markChatGuidanceShown();
        }
    }

    private void showPopup() {
        ChatGuidanceWindow window = new ChatGuidanceWindow(this);
        View view = findViewById(R.id.root_view);
        // The popup is placed at offset 0,0 with no gravity, using root_view only to reach the
        // window.
        window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

}
