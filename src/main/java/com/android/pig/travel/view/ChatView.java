/*
 * Builds the chat screen for one conversation as a FrameLayout: a message ListView with a loading
 * header, a text or voice input bar, and a panel below it that swaps between a more-info fragment
 * and an emoji fragment. Messages arrive through three listeners that callers fetch with the
 * getters and hand to ImManager; each listener turns messages into rows with
 * ImManager.createAdapter and updates the list on the UI thread with post. Scrolling to the top
 * while idle pages in older history ten messages at a time, anchored on lastMessage. The saved
 * keyboard height sizes the panel, and the list's layout weight is dropped and restored around
 * every keyboard and panel swap. While attached, the view listens for last-order results and title
 * events, and forwards the first usable order to an OrderListener.
 */
package com.android.pig.travel.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.media.MediaRecorder;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.adapter.MultiTypeAdapter;
import com.android.pig.travel.adapter.Recyclable;
import com.android.pig.travel.adapter.message.BaseMessageAdapter;
import com.android.pig.travel.fragment.ChatMoreInfoFragment;
import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.module.ErrorInfo;
import com.android.pig.travel.monitor.EventPublisher;
import com.android.pig.travel.monitor.event.TitleEvent;
import com.android.pig.travel.request.GroupOrderPresenter;
import com.android.pig.travel.request.LastOrderDetailRequester;
import com.android.pig.travel.callback.OrderDetailView;
import com.android.pig.travel.callback.OrderView;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.AppSettings;
import com.android.pig.travel.util.ConfigHelper;
import com.android.pig.travel.util.FileUtil;
import com.android.pig.travel.util.FragmentUtil;
import com.android.pig.travel.util.ListUtils;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Order;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.squareup.wire.Message;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会话view
 */
public final class ChatView extends FrameLayout implements View.OnClickListener, Recyclable ,EmojiconsFragment.b_2 {

    /**
     * Receives an order loaded for this conversation. sendOrder calls it only with a non-null
     * order whose orderNo is non-empty, and the orderSent flag keeps it to one call per view.
     */
    public interface OrderListener {
        void onOrder(Order order);
    }

    /**
     * Built once by the static initializer through initJoinPoints; onClick wraps it into the join
     * point it reports to the click-tracking aspect.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    /**
     * History paging anchor: null asks ImManager for the newest page, and each successful history
     * page sets it to the last message in that page that produced a row, so the next request
     * continues from there.
     */
    private TIMMessage lastMessage = null;
    private NetErrorView errorView;
    private String conversationId;
    private TIMConversationType conversationType;
    private ListView listView;
    private EditText messageEdit;
    private Button voiceButton;
    private Button sendButton;
    private ImageView showMoreButton;
    private ImageView switchButton;
    private RelativeLayout editAreaLayout;
    private View emojiconIcon;

    /**
     * Holds every list row: history pages are prepended, new messages appended, and tips rows are
     * interleaved with message rows.
     */
    private MultiTypeAdapter messageAdapter;
    private InputMethodManager inputMethodManager;
    private VoiceSendDialog voiceSendDialog;
    private MediaRecorder mediaRecorder;

    /**
     * Header row shown while history loads; it is removed from the list once a page comes back
     * empty, short, null or failed.
     */
    private View loadingHeader;
    private ChatMoreInfoFragment moreInfoFragment;
    private EmojiconsFragment emojiconFragment;
    /**
     * Both panel fragments, passed to FragmentUtil.switchFragment so it can swap between them
     * inside extra_info_container.
     */
    private Fragment[] fragments;
    private FrameLayout extraInfoContainer;

    /**
     * Used by isInVoiceArea as how many pixels above the voice button a touch may drift and still
     * count as inside (send rather than cancel).
     */
    private static final int MAX_WIDTH = 300;

    private String tag = "ChatView";

    /**
     * True while the voice button replaces the text field; only toggleVoiceMode flips it.
     */
    private boolean voiceMode = false;
    /**
     * Which panel content is up: each show method sets its own flag and clears the other, and
     * hideExtraInfo clears both.
     */
    private boolean moreInfoShown = false;
    private boolean emojiconShown=false;
    /**
     * Set once a history page comes back empty or null; the scroll listener then stops requesting
     * older pages.
     */
    public boolean noMoreHistory = false;

    /**
     * True from an ACTION_DOWN inside the voice area until the matching UP or CANCEL; MOVE, UP and
     * CANCEL are ignored while it is false.
     */
    private boolean recording = false;

    /**
     * Output file of the current recording; finishRecording sends this file.
     */
    private File recordFile;
    /**
     * Shared by both order callbacks, so whichever order result arrives first is the only one
     * forwarded.
     */
    private boolean orderSent = false;

    /**
     * Chat feature list from ConfigHelper, checked by isModuleAllowed, isEmojiAllowed and
     * isMoreAllowed.
     */
    private String[] permissions;

    private OrderListener orderListener;

    /**
     * 键盘是否已经弹出过，用来控制在键盘弹出之后才添加listview的weight到1
     */
    private boolean keyboardAdjusted = false;
    /**
     * Milliseconds; stopRecording computes recordDuration from recordStartTime, and
     * finishRecording rejects anything under 1000.
     */
    private long recordStartTime = 0;
    private long recordDuration = 0;

    /**
     * The fields are assigned before initViews because it reads conversationId, conversationType
     * and permissions.
     */
    public ChatView(Context context, String conversationId, TIMConversationType conversationType) {
        super(context);
        this.conversationId = conversationId;
        this.conversationType = conversationType;
        this.permissions = ConfigHelper.getChatTypes();
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
    }

    /**
     * 表情或更多信息是否已经展示出来
     */
    public boolean isExtraInfoVisible() {
        return extraInfoContainer.getVisibility() == VISIBLE;
    }

    /**
     * 删除输入框中的最后一个字符
     */
    public void c() {
        // Works by dispatching a synthetic key-down DEL event rather than editing the text, so the
        // EditText's own key handling decides what is removed.
        messageEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /**
     * The emoji panel's backspace key deletes the last character.
     */
    @Override
    public void d() {
        c();
    }

    /**
     * 向输入框中插入表情
     */
    public void a(com.rockerhieu.emojicon.a.a_2 emojicon) {
        // Appends to the end of the text whatever the cursor position.
        messageEdit.getText().append(emojicon.b());
    }

    /**
     * Must run after the layout is inflated, since it looks up extra_info_container; both
     * fragments are created once here and reused for every swap.
     */
    private void initExtraInfo() {
        extraInfoContainer = (FrameLayout) findViewById(R.id.extra_info_container);
        moreInfoFragment = ChatMoreInfoFragment.newInstance(conversationId, conversationType.ordinal());
        emojiconFragment = EmojiconsFragment.a(false);
        fragments = new Fragment[] { moreInfoFragment, emojiconFragment };

        // 如果存储了当前键盘的高度，立即调整表情容器的高度
        int keyboardHeight = AppSettings.getInt("keyboard_height", 0);
        if (keyboardHeight != 0) {
            keyboardAdjusted = true;
            ViewGroup.LayoutParams params = extraInfoContainer.getLayoutParams();
            // With no layout params yet, a MATCH_PARENT set is created; the height is written in
            // either case.
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight);
            }

            params.height = keyboardHeight;
            extraInfoContainer.setLayoutParams(params);
        }
    }

    private void showMoreInfo() {
        moreInfoShown = true;
        emojiconShown=false;
        extraInfoContainer.setVisibility(VISIBLE);

        // Relies on BaseActivity.getCurrentActivity being the activity hosting this view, since
        // its support FragmentManager performs the swap.
        FragmentUtil.switchFragment(BaseActivity.getCurrentActivity().getSupportFragmentManager(),
                fragments,
                moreInfoFragment,
                R.id.extra_info_container);

        // Leaves voice mode through toggleVoiceMode, which also runs hideExtraInfo and
        // showKeyboard.
        if (voiceMode) {
            toggleVoiceMode();
        }
    }

    private void showEmojicons() {
        moreInfoShown = false;
        emojiconShown = true;
        extraInfoContainer.setVisibility(VISIBLE);

        FragmentUtil.switchFragment(BaseActivity.getCurrentActivity().getSupportFragmentManager(),
                fragments,
                emojiconFragment,
                R.id.extra_info_container);
    }

    /**
     * Clears both flags even when the container is not shown. isShown also needs every ancestor
     * visible, so the container is only set to GONE when it is actually on screen.
     */
    public void hideExtraInfo() {
        moreInfoShown = false;
        emojiconShown=false;
        if (extraInfoContainer.isShown()) {
            extraInfoContainer.setVisibility(GONE);
        }
    }

    /**
     * Order matters: the layout is inflated first, initExtraInfo then needs the container, and the
     * listeners are wired afterwards; feature-based visibility is applied only when ImManager
     * already knows the conversation.
     */
    private void initViews() {
        inflate(getContext(), R.layout.chat_view_layout, this);
        initExtraInfo();

        listView = (ListView) this.findViewById(R.id.list_view);
        emojiconIcon = this.findViewById(R.id.emojicon_icon);
        showMoreButton = (ImageView) this.findViewById(R.id.show_more_btn);
        sendButton = (Button) this.findViewById(R.id.send_btn);

        // 切换voice和text模式
        View switchModule = findViewById(R.id.switch_module);
        switchModule.setOnClickListener(this);
        switchButton = (ImageView) findViewById(R.id.switch_btn);
        editAreaLayout = (RelativeLayout) findViewById(R.id.edit_area_layout);
        // Special-type conversations get no input area; showEmptyError and hideEmptyError also act
        // only for them.
        if (ConfigHelper.isSpecialType(conversationId)) {
            editAreaLayout.setVisibility(GONE);
        } else {
            editAreaLayout.setVisibility(VISIBLE);
        }
        emojiconIcon.setOnClickListener(this);
        showMoreButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        voiceButton = (Button) this.findViewById(R.id.edit_voice);
        voiceSendDialog = (VoiceSendDialog) this.findViewById(R.id.voice_send_dialog);
        voiceButton.setOnTouchListener(voiceTouchListener);

        messageAdapter = new MultiTypeAdapter(getContext());
        // The header is inflated without a parent and added before setAdapter, which older
        // ListView versions require.
        loadingHeader = LayoutInflater.from(getContext()).inflate(R.layout.load_fragment_2, null);
        listView.addHeaderView(loadingHeader);
        listView.setAdapter(messageAdapter);

        messageEdit = (EditText) this.findViewById(R.id.edit_msg);
        messageEdit.addTextChangedListener(inputWatcher);
        messageEdit.setOnFocusChangeListener(focusListener);
        messageEdit.setOnClickListener(this);

        errorView = (NetErrorView) findViewById(R.id.error_page_view);

        // Any scroll that is not idle closes the panel and the keyboard. When scrolling stops with
        // the header at position 0 and history is not exhausted, the next 10 older messages are
        // requested from lastMessage; in every other case the header is hidden.
        listView.setOnScrollListener(new ListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState != SCROLL_STATE_IDLE) {
                    if (isExtraInfoVisible()) {
                        hideExtraInfo();
                    }

                    if (isKeyboardShown()) {
                        hideKeyboard();
                    }
                }
                if (listView.getFirstVisiblePosition() == 0 && !noMoreHistory && scrollState == SCROLL_STATE_IDLE) {
                    loadingHeader.setVisibility(View.VISIBLE);
                    ImManager.getInstance().loadMessages(conversationId, 10,conversationType, lastMessage);
                } else {
                    loadingHeader.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Returns false so the ListView still handles the same touch for scrolling and clicks.
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (isExtraInfoVisible()) { // 隐藏表情列表
                            hideExtraInfo();
                        }
                        break;
                    default:
                        break;
                }

                return false;
            }
        });

        if (ImManager.getInstance().hasConversation(conversationId)) {
            switchModule.setVisibility(isModuleAllowed() ? VISIBLE : GONE);
            emojiconIcon.setVisibility(isEmojiAllowed() ? VISIBLE : GONE);

            // Without the image feature the more button is replaced by a disabled send button;
            // inputWatcher enables it once text is typed.
            if (!isMoreAllowed()) {
                showMoreButton.setVisibility(GONE);
                sendButton.setVisibility(VISIBLE);
                sendButton.setEnabled(false);
            }
        }
    }

    /**
     * Three cases: panel showing emoji goes back to the keyboard, keyboard up swaps to the emoji
     * panel, neither shows the panel. The release and restore calls bracket the swap so the list
     * keeps a fixed height while keyboard and panel trade places, then regains weight 200 ms
     * later.
     */
    private void toggleEmojicons() {
        if (emojiconShown) {
            releaseListWeight();
            hideExtraInfo();
            showKeyboard();
            restoreListWeight();
        } else if (isKeyboardShown()) { // 键盘打开，显示表情并隐藏键盘
            releaseListWeight();
            showEmojicons();
            hideKeyboard();
            restoreListWeight();
        } else {
            showEmojicons();
        }

    }

    private void showKeyboard() {
        messageEdit.requestFocus();
        inputMethodManager.showSoftInput(messageEdit, 0);
    }

    private void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(messageEdit.getWindowToken(), 0);
    }

    /**
     * Treats any shrink of the view as the keyboard opening and saves the difference, e.g. 1700 px
     * to 920 px saves 780. On the first pass getHeight is 0, so nothing is saved.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeight = MeasureSpec.getSize(heightMeasureSpec);
        int oldHeight = getHeight();
        if (oldHeight > newHeight) {
            int keyboardHeight = oldHeight - newHeight;
            AppSettings.saveInt("keyboard_height", keyboardHeight);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Same three-case pattern as toggleEmojicons, but for the more-info panel.
     */
    private void toggleMoreInfo() {
        if (moreInfoShown) {
            releaseListWeight();
            hideExtraInfo();
            showKeyboard();
            restoreListWeight();
        } else if (isKeyboardShown()) { // 键盘打开，显示更多信息并隐藏键盘
            releaseListWeight();
            showMoreInfo();
            hideKeyboard();
            restoreListWeight();
        } else {
            showMoreInfo();
        }
    }



    /**
     * The tracking call sits in finally so it runs even if a click handler throws.
     */
    @Override
    public void onClick(View v) {
        // 点击事件埋点
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.switch_module:
                    toggleVoiceMode();
                    break;
                case R.id.edit_msg:
                    onEditFocused();
                    break;
                case R.id.emojicon_icon:
                    toggleEmojicons();
                    break;
                case R.id.show_more_btn:
                    toggleMoreInfo();
                    break;
                case R.id.send_btn:
                    // Sends the whole field; the text is cleared later by appendMessage, when
                    // ImManager reports the message as added.
                    ImManager.getInstance().sendTextMessage(conversationId, conversationType, messageEdit.getText().toString());
                    break;
                default:
                    break;
            }
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }

    /**
     * Tapping the field closes an open panel; the weight is released first so the list does not
     * jump while the keyboard comes up.
     */
    private void onEditFocused() {
        if (extraInfoContainer.isShown()) {
            releaseListWeight();
            hideExtraInfo();
            restoreListWeight();
        }
    }

    /**
     * The flag is flipped only at the end, so each branch reads the mode being left.
     */
    private void toggleVoiceMode() {
        if (voiceMode) { // 转成文本模式
            messageEdit.setVisibility(VISIBLE);
            emojiconIcon.setVisibility(VISIBLE);
            voiceButton.setVisibility(INVISIBLE);
            switchButton.setImageResource(R.drawable.icon_switch_voice);
            // With "hi" typed, the send button is shown and the more button is gone; with an empty
            // field it is the other way round.
            sendButton.setVisibility(messageEdit.getText().length() > 0 ? VISIBLE : GONE);
            showMoreButton.setVisibility(messageEdit.getText().length() > 0 ? GONE : VISIBLE);
            hideExtraInfo();
            showKeyboard();
        } else { // 转成语音模式
            messageEdit.setVisibility(GONE);
            emojiconIcon.setVisibility(GONE);
            voiceButton.setVisibility(VISIBLE);
            hideExtraInfo();
            switchButton.setImageResource(R.drawable.icon_switch_keyboard);
            hideKeyboard();
        }

        voiceMode = !voiceMode;
    }

    /**
     * Freezes the list at its current pixel height with weight 0, so a keyboard or panel change
     * does not resize it. Only done when keyboardAdjusted, because only then does the panel match
     * the keyboard height.
     */
    private void releaseListWeight() {
        if (keyboardAdjusted) {
            LinearLayout.LayoutParams listViewParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
            listViewParams.height = listView.getHeight();
            listViewParams.weight = 0;
        }
    }

    /**
     * After 200 ms, when the keyboard or panel has settled, gives the list weight 1 again and
     * requests a new layout.
     */
    private void restoreListWeight() {
        if (keyboardAdjusted) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((LinearLayout.LayoutParams) listView.getLayoutParams()).weight = 1;
                    listView.requestLayout();
                }
            }, 200);
        }
    }

    /**
     * 有新消息到来
     */
    private void handleNewMessages(final List<TIMMessage> messageList) {
        // Each element of a message for this peer becomes a row via createAdapter, followed by a
        // tips row when addTipsForMessage decides so; messages for other peers are skipped through
        // the labelled continue.
        int size = ListUtils.size(messageList);
        messageLoop:
        for (int i = 0; i < size; i++) {
            TIMMessage message = messageList.get(i);
            for (int j = 0; j < message.getElementCount(); j++) {

                // 只处理当前会话
                if (!message.getConversation().getPeer().equals(conversationId)) {
                    continue messageLoop;
                }

                // createAdapter can return null, and such an element produces no row.
                BaseMessageAdapter adapter = ImManager.getInstance().createAdapter(message, message.getElement(j));
                if (adapter != null) {
                    messageAdapter.addItem(adapter);
                    addTipsForMessage(adapter, message);
                }
            }

            // Marks the conversation read once per incoming message, when the app is in front and
            // the keyguard is not locked.
            if (AppHelper.isAppFront() && !AppHelper.isKeyguardLocked()) {
                ImManager.getInstance().markConversationRead(conversationId, conversationType);
            }
        }
        // The list is redrawn once for the whole batch, on the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                messageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A tip is needed only when the current user is not a small number and the row matches a
     * keyword. It is then dropped if the other side is a small number: the peer for C2C chats, the
     * message sender for group chats.
     */
    private void addTipsForMessage(BaseMessageAdapter adapter, TIMMessage message) {
        boolean needTips = !ConfigHelper.isSmallNumber(String.valueOf(UserSessionManager.getInstance().getUserId())) && ImManager.getInstance().containsKeyword(adapter);

        // 这里是在底部出现文字提示的逻辑
        if (conversationType == TIMConversationType.C2C) {
            if (!needTips || ConfigHelper.isSmallNumber(conversationId)) {
                needTips = false; // 不需要增加tips
            }
        } else {
            String sender = message.getSender();
            if (!needTips || ConfigHelper.isSmallNumber(sender)) {
                needTips = false;
            }
        }

        if (needTips) {
            messageAdapter.addItem(new ChatTipsView(ImManager.getInstance().getTips()));
        }
    }

    /**
     * Clears the empty-state view before adding the new rows.
     */
    private TIMMessageListener newMessageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            hideEmptyError();
            handleNewMessages(list);
            return false;
        }
    };

    /**
     * Exposes the listener so the owner can register it with the messaging SDK; the next two
     * getters do the same for history and send results.
     */
    public TIMMessageListener getNewMessageListener() {
        return newMessageListener;
    }

    public ImManager.ImCallback getHistoryListener() {
        return historyListener;
    }

    public ImManager.ImMessageListener getMessageListener() {
        return messageListener;
    }

    @Override
    public void recycle() {

    }

    /**
     * Requests the last order for this conversation: for a C2C chat whose peer is not a small
     * number, the peer id is parsed as an integer for LastOrderDetailRequester; for a group,
     * GroupOrderPresenter loads by conversation id. Any exception, such as a non-numeric peer id,
     * is printed and ignored.
     */
    private void markAsRead(String conversationId) {
        try {
            if (conversationType == TIMConversationType.C2C && !ConfigHelper.isSmallNumber(this.conversationId)) {
                // 单聊请求最后一次下单订单
                LastOrderDetailRequester.getInstance().requestLastOrder(Integer.valueOf(conversationId));
            } else if (conversationType == TIMConversationType.Group) {
                GroupOrderPresenter.getInstance().loadGroupOrder(this.conversationId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the first C2C order, unless the peer is a small number. The response and error
     * callbacks do nothing.
     */
    private OrderView orderCallback = new OrderView() {
        @Override
        public void onLoaded(Order order) {
            if (!orderSent && conversationType == TIMConversationType.C2C && !ConfigHelper.isSmallNumber(conversationId)) {
                sendOrder(order);
                orderSent = true;
            }
        }

        @Override
        public void onResponse(Cmd cmd, Message response) {
        }

        @Override
        public void onError(int errcode, String errmsg) {
        }
    };

    /**
     * Group counterpart of orderCallback; because orderSent is shared, only one order is ever
     * forwarded.
     */
    private OrderDetailView groupOrderCallback = new OrderDetailView() {
        @Override
        public void onLoaded(Order order) {
            if (!orderSent && conversationType == TIMConversationType.Group) {
                sendOrder(order);
                orderSent = true;
            }
        }

        @Override
        public void onResponse(Cmd cmd, Message response) {
        }

        @Override
        public void onError(int errcode, String errmsg) {
        }
    };

    /**
     * Callers set orderSent even when this drops the order, so a null order or a missing listener
     * still uses up the single chance.
     */
    private void sendOrder(Order order) {
        if (order != null && !TextUtils.isEmpty(order.orderNo) && orderListener != null) {
            orderListener.onOrder(order);
        }
    }

    /**
     * Registered here and removed in onDetachedFromWindow, so order results and title events reach
     * the view only while it is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        LastOrderDetailRequester.getInstance().addListener(orderCallback);
        GroupOrderPresenter.getInstance().addListener(groupOrderCallback);

        EventPublisher.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        LastOrderDetailRequester.getInstance().removeListener(orderCallback);
        GroupOrderPresenter.getInstance().removeListener(groupOrderCallback);

        EventPublisher.getInstance().unregister(this);
    }

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * With lastMessage still null this loads the newest 10 messages; after history has loaded, it
     * continues from the last message loaded.
     */
    public void loadLatestMessages() {
        ImManager.getInstance().loadMessages(conversationId, 10,conversationType, lastMessage);
    }

    /**
     * Records mono AMR-NB audio to a new UUID-named file in the voice directory. The setters
     * follow the order MediaRecorder requires: source, then format, then output file and encoder,
     * then prepare and start.
     */
    private void startRecording() {
        try {
            recordFile = new File(FileUtil.getVoiceDir(), UUID.randomUUID().toString());
            FileUtil.createFileOrDir(recordFile, false);
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setOutputFile(recordFile.getPath());
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setAudioChannels(1);
            mediaRecorder.prepare();
            mediaRecorder.start();
            recordStartTime = System.currentTimeMillis();

            voiceSendDialog.showSending();
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
            recordDuration = 0;
        }
    }

    /**
     * MediaRecorder.stop can throw, for example right after start when nothing was recorded, so
     * release and the duration calculation sit in finally blocks. The duration is computed only
     * when a recorder exists.
     */
    private void stopRecording() {
        try {
            if (mediaRecorder != null)
                mediaRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mediaRecorder != null) {
                try {
                    mediaRecorder.release();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    recordDuration = System.currentTimeMillis() - recordStartTime;
                }
            }
            mediaRecorder = null;
        }
    }

    /**
     * A clip under 1000 ms shows the too-short message for 1500 ms and is not sent; for example, a
     * 700 ms press is dropped. Longer clips hide the dialog and send the file with its duration.
     */
    private void finishRecording() {
        if (recordDuration < 1000) {
            voiceSendDialog.showTooShort();
            AppHelper.postToMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    voiceSendDialog.setVisibility(INVISIBLE);
                }
            }, 1500);
            return;
        } else {
            voiceSendDialog.setVisibility(INVISIBLE);
            ImManager.getInstance().sendVoice(conversationId, conversationType, recordFile, recordDuration);
        }
    }

    /**
     * Focus gained while the panel is open closes the panel; the list weight is restored after a
     * further 200 ms delay.
     */
    private OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus && extraInfoContainer.isShown()) {
                releaseListWeight();
                hideExtraInfo();
                messageEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        restoreListWeight();
                    }
                }, 200);
            }
        }
    };

    /**
     * 监听输入框的内容变化，显示或切换发送、展开按钮
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text shows the more button, unless the conversation is known and lacks the
            // image feature; in that case a disabled send button is shown instead. Any text shows
            // an enabled send button.
            if (TextUtils.isEmpty(s.toString())) { // 展开按钮
                if (!ImManager.getInstance().hasConversation(conversationId)) {
                    sendButton.setVisibility(INVISIBLE);
                    showMoreButton.setVisibility(VISIBLE);
                } else if (isMoreAllowed()) {
                    sendButton.setVisibility(INVISIBLE);
                    showMoreButton.setVisibility(VISIBLE);
                } else {
                    sendButton.setVisibility(VISIBLE);
                    sendButton.setEnabled(false);
                    showMoreButton.setVisibility(GONE);
                }
            } else { // 发送按钮
                sendButton.setVisibility(VISIBLE);
                sendButton.setEnabled(true);
                showMoreButton.setVisibility(INVISIBLE);
            }
        }
    };

    /**
     * The three callbacks touch the list only inside post, so list changes run on the UI thread.
     */
    private ImManager.ImCallback historyListener = new ImManager.ImCallback() {
        @Override
        public void onLoading() {
            post(new Runnable() {
                @Override
                public void run() {
                    loadingHeader.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onError(int errCode, String errMsg) {
            post(new Runnable() {
                @Override
                public void run() {
                    listView.removeHeaderView(loadingHeader);
                }
            });
        }

        @Override
        public void onSuccess(final Object data) {
            // A null result is treated like an empty page: the header is removed and no further
            // pages are requested.
            if (data != null) {
                final List<TIMMessage> messages = (List<TIMMessage>) data;
                if (messages.size() == 0) {
                    noMoreHistory = true;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listView.removeHeaderView(loadingHeader);
                            showEmptyError();
                        }
                    });
                } else {
                    final List<BaseViewCreator> adapters = new ArrayList<BaseViewCreator>();
                    // The first message row is read before new rows are prepended, so its top
                    // offset can be restored afterwards; with no row visible the offset stays 0.
                    View firstVisibleItem = listView.getChildAt(listView.getHeaderViewsCount());
                    int topOffset = 0;
                    if (firstVisibleItem == null) {
                        topOffset = 0;
                    } else {
                        topOffset = firstVisibleItem.getTop();
                    }

                    int size = messages.size();
                    for (int i = 0; i < size; i++) {
                        TIMMessage timMessage = messages.get(i);

                        for (int j = 0; j < timMessage.getElementCount(); j++) {
                            BaseMessageAdapter adapter = ImManager.getInstance().createAdapter(timMessage, timMessage.getElement(j));
                            if (adapter != null) {
                                // In history pages a tips row goes before its message row;
                                // appendMessage puts it after.
                                addTipsIfNeeded(adapters, adapter);
                                adapters.add(adapter);
                                // Ends as the last message in the page that produced a row, which
                                // is the anchor for the next page.
                                lastMessage = timMessage;
                            }
                        }
                    }

                    hideEmptyError();

                    // 计算历史记录与之前的消息的时间间距
                    int adapterCount = adapters.size();
                    for (int i = 0; i < adapterCount - 1; i++) {
                        BaseViewCreator current = adapters.get(i);
                        BaseViewCreator pre = adapters.get(i + 1);

                        if (current instanceof BaseMessageAdapter && pre instanceof BaseMessageAdapter) {
                            ((BaseMessageAdapter) current).setPreMsgSendTime(((BaseMessageAdapter) pre).getTimestamp());
                        }
                    }
                    final int finalTopOffset = topOffset;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // 10 is the page size requested, so a shorter page means the start of
                            // history has been reached and the header is removed for good.
                            if (messages.size() < 10) {
                                listView.removeHeaderView(loadingHeader);
                            } else {
                                loadingHeader.setVisibility(View.GONE);
                            }
                            // 消息已读
                            ImManager.getInstance().markConversationRead(conversationId, conversationType);
                            markAsRead(conversationId);
                            messageAdapter.prependItems(adapters);
                            // Restores the scroll position after the older page is prepended. The
                            // row that sat under the finger stays topOffset pixels from the top.
                            // The index is built from the prepended row count plus the header
                            // rows still attached. For example, with 10 rows, the header and a
                            // child top of 24, position 11 is placed 24 px down.
                            listView.setSelectionFromTop(adapters.size() + listView.getHeaderViewsCount(), finalTopOffset);
                        }
                    });
                }
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listView.removeHeaderView(loadingHeader);
                    }
                });
                noMoreHistory = true;
            }
        }
    };

    /**
     * 监听语音按钮触控按下和谈开事件
     */
    View.OnTouchListener voiceTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    {
                        if (isInVoiceArea(event.getX(), event.getY())) {
                            recording = true;
                            voiceButton.requestFocus();
                            startRecording();
                            voiceButton.setText(AppHelper.getString(R.string.release_and_over));
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    {
                        if (recording) {
                            if (isInVoiceArea(event.getX(), event.getY())) {
                                voiceSendDialog.showSending();
                                voiceButton.setText(getContext().getResources().getString(R.string.release_and_over));
                            } else {
                                voiceSendDialog.showCancel();
                                voiceButton.setText(getContext().getResources().getString(R.string.release_and_cancel));
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    {
                        if (recording) {
                            stopRecording();
                            if (isInVoiceArea(event.getX(), event.getY())) {
                                finishRecording();
                            } else {
                                // 用户取消，不发送
                                voiceSendDialog.setVisibility(INVISIBLE);
                            }
                            voiceButton.clearFocus();
                            recording = false;
                            voiceButton.setText(getContext().getResources().getString(R.string.pressed_and_speak));
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    {
                        if (recording) {
                            stopRecording();
                            voiceSendDialog.setVisibility(INVISIBLE);
                            voiceButton.clearFocus();
                            recording = false;
                            voiceButton.setText(getContext().getResources().getString(R.string.pressed_and_speak));
                        }
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * Only y is tested: it must lie from 300 px above the button's top to its bottom. With a
     * button at y 1500 and 120 px tall, y from 1200 up to 1620 counts as inside.
     */
    private boolean isInVoiceArea(float x, float y) {

        return y >= (voiceButton.getY() - MAX_WIDTH) && y < voiceButton.getY() + voiceButton.getHeight();
    }

    /**
     * Relies on getKeyboardHeight returning 0 when no keyboard covers the window.
     */
    private boolean isKeyboardShown() {
        return getKeyboardHeight() != 0;
    }

    /**
     * 获取当前键盘的高度
     */
    private int getKeyboardHeight() {
        Rect r = new Rect();
        BaseActivity.getCurrentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = BaseActivity.getCurrentActivity().getWindow().getDecorView().getRootView().getHeight();
        int heightDifference = screenHeight - r.bottom;

        if (android.os.Build.VERSION.SDK_INT >= 20) {
            // When SDK Level >= 20 (Android L), the softInputHeight will contain the height of softButtonsBar (if has)
            heightDifference -= getNavigationBarHeight();
        }

        return heightDifference;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        BaseActivity.getCurrentActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        BaseActivity.getCurrentActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight)
            return realHeight - usableHeight;
        else
            return 0;
    }

    /**
     * Adds a tips row when neither the conversation id nor the current user id is a small number
     * and the row matches a keyword.
     */
    private void addTipsIfNeeded(List<BaseViewCreator> plist, BaseViewCreator current) {
        if (!ConfigHelper.isSmallNumber(conversationId) && !ConfigHelper.isSmallNumber(String.valueOf(UserSessionManager.getInstance().getUserId())) && ImManager.getInstance().containsKeyword(current)) {
            plist.add(new ChatTipsView(ImManager.getInstance().getTips()));
        }
    }

    /**
     * The new row takes the last row's timestamp as its previous send time, but only when the
     * adapter has more than one row. Appending, scrolling to the end and clearing the input field
     * all happen together on the UI thread.
     */
    private void appendMessage(TIMMessage message, final BaseViewCreator creator) {
        if (message == null || creator == null) {
            return;
        }

        final List<BaseViewCreator> list = new ArrayList<BaseViewCreator>();
        BaseViewCreator lastCreator = null;
        if (messageAdapter.getCount() > 1) {
            lastCreator = messageAdapter.getItemAt(messageAdapter.getCount() - 1);
        }

        if (lastCreator instanceof BaseMessageAdapter) {
            ((BaseMessageAdapter) creator).setPreMsgSendTime(((BaseMessageAdapter) lastCreator).getTimestamp());
        }
        list.add(creator);
        addTipsIfNeeded(list, creator);
        post(new Runnable() {
            @Override
            public void run() {
                if (list.size() > 0) {
                    messageAdapter.appendItems(list);
                    listView.setSelectionFromTop(messageAdapter.getCount() + 1, 0);
                    messageEdit.setText("");
                }
            }
        });
    }

    /**
     * For each image element, builds a fresh row and swaps it for the first image row with the
     * same message id, then redraws; the scan stops at that first match.
     */
    private void refreshImageMessage(TIMMessage message) {
        if (message != null) {
            for (int i = 0; i < message.getElementCount(); i++) {
                final TIMElem element = message.getElement(i);
                if (element != null && element.getType() == TIMElemType.Image) {
                    BaseMessageAdapter creator = ImManager.getInstance().createAdapter(message, element);
                    if (creator != null) {
                        int count = ListUtils.size(messageAdapter.getItems());
                        for (int j = 0; j < count; j++) {
                            BaseViewCreator baseViewCreator = messageAdapter.getItems().get(j);
                            if (baseViewCreator != null && baseViewCreator instanceof BaseMessageAdapter && ((BaseMessageAdapter) baseViewCreator).getElemType() == TIMElemType.Image
                                    && message.getMsgId().equals(((BaseMessageAdapter) baseViewCreator).getMsgId())) {
                                messageAdapter.getItems().set(j, creator); // 替换成新的的创建器
                                messageAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * onMessageAdded accepts only messages for this peer and appends one row per element.
     * onSuccess and onError redraw the list, and onSuccess also refreshes image rows when it is
     * given the sent TIMMessage.
     */
    private ImManager.ImMessageListener messageListener = new ImManager.ImMessageListener() {
        @Override
        public void onMessageAdded(String peer, TIMMessage message) {
            if (message == null || !peer.equals(conversationId)) {
                return;
            }

            for (int i = 0; i < message.getElementCount(); i++) {
                BaseMessageAdapter adapter = ImManager.getInstance().createAdapter(message, message.getElement(i));
                if (adapter != null) {
                    appendMessage(message, adapter);
                }
            }
        }

        @Override
        public void onSuccess(final Object object) {
            post(new Runnable() {
                @Override
                public void run() {
                    messageAdapter.notifyDataSetChanged();

                    // 图片发送完成，刷新数据
                    if (object != null && object instanceof TIMMessage) {
                        refreshImageMessage((TIMMessage) object);
                    }
                }
            });
        }

        @Override
        public void onError(int code, String error) {
            post(new Runnable() {
                @Override
                public void run() {
                    messageAdapter.notifyDataSetChanged();
                }
            });
        }
    };

    /**
     * The voice feature controls the voice/text switch, the emoji feature the emoji icon, and the
     * image feature the more button.
     */
    private boolean isModuleAllowed() {
        return ConfigHelper.containsVoice(permissions);
    }

    private boolean isEmojiAllowed() {
        return ConfigHelper.containsEmoji(permissions);
    }

    private boolean isMoreAllowed() {
        return ConfigHelper.containsImage(permissions);
    }

    /**
     * EventPublisher delivers this on the main thread while the view is attached; a non-empty
     * title is sent trimmed as a text message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendQuestionText(TitleEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getTitle())) {
            ImManager.getInstance().sendTextMessage(conversationId, conversationType, event.getTitle().trim());
        }
    }

    /**
     * 显示空数据error
     */
    private void showEmptyError() {
        // Only special-type conversations with no rows at all show the empty page; it is called
        // when history comes back empty.
        if (ConfigHelper.isSpecialType(conversationId) && messageAdapter.getCount() == 0) {
            errorView.render(ErrorInfo.emptyMessage);
            errorView.setVisibility(VISIBLE);
        }
    }

    private void hideEmptyError() {
        if (ConfigHelper.isSpecialType(conversationId)) {
            errorView.setVisibility(GONE);
        }
    }

    /**
     * Builds the static join point describing onClick, which onClick reports to the click-tracking
     * aspect on every click.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ChatView.java", ChatView.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.android.pig.travel.view.ChatView", "android.view.View", "v", "", "void"), 402);
    }

    static {
        initJoinPoints();
    }

}
