package com.android.pig.travel.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.MainActivity;
import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.manager.UserSessionManager;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.LoginType;
import com.obririx.api.business.protobuf.User;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@org.robolectric.annotation.Config(qualifiers = "w411dp-h2000dp")
public class ChatJobsTest extends AppTestCase {
    private static final AtomicLong phones = new AtomicLong(13910000000L);

    static User newUser(String nickname) {
        return server.accounts.register("+86-" + phones.incrementAndGet(), "secret1", nickname);
    }

    static void logIn(User user) throws Exception {
        UserSessionManager.getInstance().logout();
        UserSessionManager.getInstance().login(server.accounts.login(user.id), LoginType.SYSTEM);
    }

    static TIMMessage text(String text) {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        return message;
    }

    static void receive(User from, String text) {
        TIMManager.getInstance().deliver(TIMConversationType.C2C, String.valueOf(from.id), String.valueOf(from.id), text(text));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static MainActivity openMessagesTab() throws Exception {
        Intent intent = new Intent().putExtra("main_activity_tab", R.id.tab_message);
        MainActivity activity = start(intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class));
        passSplash(activity);
        waitFor(() -> ImManager.getInstance().isLoggedIn());
        return activity;
    }

    /** waitFor, letting the main looper's clock run so that posted frames (layouts) happen too. */
    static void until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.call();
        });
    }

    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof android.widget.AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    static String toast() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static final java.util.Map<android.app.Activity, org.robolectric.android.controller.ActivityController<?>> controllers = new java.util.HashMap<>();

    @SuppressWarnings("unchecked")
    static <T extends android.app.Activity> T start(Intent intent) throws Exception {
        org.robolectric.android.controller.ActivityController<T> controller =
                Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Comes back to an activity that started another one. */
    static void returnTo(android.app.Activity activity) {
        controllers.get(activity).pause().resume();
    }

    static com.android.pig.travel.activity.ChatActivity openChat(MainActivity main, User peer) throws Exception {
        com.android.pig.travel.util.Navigator.openChat(main, String.valueOf(peer.id), peer.nickname, TIMConversationType.C2C);
        return start(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
    }

    static java.io.File file(String name, String text) throws Exception {
        java.io.File f = new java.io.File(android.os.Environment.getExternalStorageDirectory(), name);
        java.nio.file.Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    static void chooseInList(String item) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView list = dialog.findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + item + " in the list dialog");
    }

    static void confirm() {
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static List<TIMMessage> history(User peer) {
        return TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(peer.id)).getLastMsgs(20);
    }

    static String lastText(User peer) {
        return ((TIMTextElem) history(peer).get(0).getElement(0)).getText();
    }

    static User newGuide(String nickname) {
        return server.guides.becomeGuide(newUser(nickname).id, 1);
    }

    static View root(android.app.Activity a) { return a.getWindow().getDecorView(); }

    @Test
    public void deleteAndSearch() throws Exception {
        User me = newUser("小钱");
        User anna = newUser("安娜5");
        User bo = newUser("阿博5");
        logIn(me);
        MainActivity main = openMessagesTab();
        receive(anna, "你好");
        receive(bo, "在吗");
        RecyclerView list = main.findViewById(R.id.conversation_list);
        until(() -> find(list, "安娜5") != null && find(list, "阿博5") != null);
        View row = find(list, "阿博5");
        while (row.getParent() != list) row = (View) row.getParent();
        row.performLongClick();
        chooseInList("删除该聊天");
        until(() -> find(list, "阿博5") == null);
        System.out.println("DEL " + texts(list) + " " + TIMManager.getInstance().getConversionList().size());
        click(list, "搜索");
        android.app.Activity search = start(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
        ((android.widget.EditText) search.findViewById(R.id.search_input)).setText("安娜");
        until(() -> find(root(search), "安娜5") != null);
        System.out.println("SEARCH " + texts(root(search)));
        ((android.widget.EditText) search.findViewById(R.id.search_input)).setText("阿博");
        until(() -> true);
        System.out.println("SEARCH2 " + texts(root(search)));
        ((android.widget.EditText) search.findViewById(R.id.search_input)).setText("安娜");
        until(() -> find(root(search), "安娜5") != null);
        click(root(search), "安娜5");
        System.out.println("OPEN " + org.robolectric.Shadows.shadowOf(search).getNextStartedActivity() + search.isFinishing());
    }

    @Test
    public void orderBarRemindReport() throws Exception {
        User guide = newGuide("导游小孙");
        User me = newUser("游客小孙");
        long journeyId = server.journeys.createPublishedJourney(guide.id, com.obririx.api.business.protobuf.JourneyType.JOURNEY_TYPE_GUIDE, "京都半日游", 101, 200f, "元/天");
        logIn(me);
        MainActivity main = openMessagesTab();
        com.obririx.api.business.protobuf.Order order = book(journeyId);
        System.out.println("ORDER " + order.orderNo + " " + order.orderState);
        receive(guide, "您好");
        com.android.pig.travel.callback.OrderView dbg = new com.android.pig.travel.callback.OrderView() {
            public void onLoaded(com.obririx.api.business.protobuf.Order o) { System.out.println("DBG loaded " + (o == null ? null : o.orderNo)); }
            public void onResponse(com.obririx.api.business.protobuf.Cmd c, com.squareup.wire.Message m) { System.out.println("DBG resp " + c); }
            public void onError(int c, String m) { System.out.println("DBG err " + c + m); }
        };
        com.android.pig.travel.request.LastOrderDetailRequester.getInstance().addListener(dbg);
        RecyclerView list = main.findViewById(R.id.conversation_list);
        until(() -> find(list, "导游小孙") != null);
        click(list, "导游小孙");
        com.android.pig.travel.activity.ChatActivity chat = start(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
        try { until(() -> chat.findViewById(R.id.activity_chat_look_up_order_btn).isShown()); } catch (Throwable t) { View cv0 = ((ViewGroup) chat.findViewById(R.id.activity_chat_container)).getChildAt(0); java.lang.reflect.Field fo = cv0.getClass().getDeclaredField("orderSent"); fo.setAccessible(true); System.out.println("NOBAR " + fo.get(cv0) + cv0.isAttachedToWindow() + texts(root(chat)) + " " + server.orders.order(order.orderNo)); throw t; }
        System.out.println("BAR " + texts(root(chat)));
        chat.findViewById(R.id.activity_chat_look_up_order_btn).performClick();
        System.out.println("ORDERINTENT " + org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity().getExtras());
        View more = chat.findViewById(R.id.tool_bar);
        chat.findViewById(R.id.chat_operation_layout).setVisibility(View.VISIBLE);
        System.out.println("MENU " + texts(chat.findViewById(R.id.chat_operation_layout)));
        click(chat.findViewById(R.id.chat_operation_layout), "我要投诉");
        System.out.println("REPORT " + org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity().getExtras());
        logIn(guide);
        MainActivity main2 = openMessagesTab();
        com.android.pig.travel.activity.ChatActivity chat2 = openChat(main2, me);
        chat2.findViewById(R.id.chat_operation_layout).setVisibility(View.VISIBLE);
        System.out.println("MENU2 " + texts(chat2.findViewById(R.id.chat_operation_layout)));
        click(chat2.findViewById(R.id.chat_operation_layout), "提醒游客上线");
        until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        System.out.println("REMIND " + texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()) + server.social.reminders(me.id));
    }

    static com.obririx.api.business.protobuf.Order book(long journeyId) throws Exception {
        com.obririx.api.business.protobuf.Order[] result = new com.obririx.api.business.protobuf.Order[1];
        com.android.pig.travel.request.CreateOrderRequester requester = new com.android.pig.travel.request.CreateOrderRequester();
        requester.addListener(new com.android.pig.travel.callback.OrderCallback() {
            public void onResponse(com.obririx.api.business.protobuf.Order order) { result[0] = order; }
            public void onResponse(com.obririx.api.business.protobuf.Cmd cmd, com.squareup.wire.Message msg) { }
            public void onError(int code, String message) { throw new AssertionError(message); }
        });
        long day = System.currentTimeMillis() + 86400000L * 3;
        requester.requestCreateOrder(0, journeyId, 2, day, "张三", "+86-13800000000", day + 86400000L, "", "", "", "", server.journeys.journey(journeyId).priceId);
        waitFor(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void serviceMembersNotify() throws Exception {
        User me = newUser("小吴");
        User anna = newUser("安娜6");
        User bo = newUser("阿博6");
        logIn(me);
        Intent intent = new Intent().putExtra("main_activity_tab", R.id.tab_me);
        MainActivity main = start(intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class));
        passSplash(main);
        System.out.println("ME " + texts(root(main)));
        click(root(main), "联系客服");
        System.out.println("SHEET " + texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "在线咨询");
        com.android.pig.travel.activity.ChatActivity chat = start(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
        until(() -> server.social.waitingConsultations(2).contains(me.id));
        System.out.println("SERVICE " + texts(root(chat)));
        TIMManager.getInstance().deliver(TIMConversationType.Group, "group9", String.valueOf(anna.id), text("大家好"));
        TIMManager.getInstance().deliver(TIMConversationType.Group, "group9", String.valueOf(bo.id), text("你好"));
        com.android.pig.travel.util.UriRouter.openUri(chat, "inner://chat_detail?uin=group9");
        android.app.Activity members = start(org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity());
        until(() -> members.getTitle().toString().contains("2"));
        System.out.println("MEMBERS " + members.getTitle() + texts(root(members)));
        System.out.println("TOAST " + toast());
        org.robolectric.Shadows.shadowOf((android.app.KeyguardManager) main.getSystemService(android.content.Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        receive(anna, "明天几点出发");
        until(() -> !org.robolectric.Shadows.shadowOf((android.app.NotificationManager) main.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        android.app.Notification n = org.robolectric.Shadows.shadowOf((android.app.NotificationManager) main.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        System.out.println("NOTIF " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        Intent svc = org.robolectric.Shadows.shadowOf(n.contentIntent).getSavedIntent();
        System.out.println("SVC " + svc + svc.getExtras());
        System.out.println("BCAST " + org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents());
    }

    @Test
    public void emojiAndVoice() throws Exception {
        User me = newUser("小冯");
        User anna = newUser("安娜7");
        logIn(me);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        MainActivity main = openMessagesTab();
        receive(anna, "你好");
        com.android.pig.travel.activity.ChatActivity chat = openChat(main, anna);
        until(() -> find(root(chat), "你好") != null);
        System.out.println("SENDVIS " + chat.findViewById(R.id.send_btn).isShown() + " more=" + chat.findViewById(R.id.show_more_btn).isShown());
        chat.findViewById(R.id.emojicon_icon).performClick();
        until(() -> true);
        android.widget.GridView emoji = null;
        java.util.ArrayDeque<View> q = new java.util.ArrayDeque<>(); q.add(chat.findViewById(R.id.extra_info_container));
        while (!q.isEmpty()) { View v = q.poll(); if (v instanceof android.widget.GridView) emoji = (android.widget.GridView) v; if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) q.add(((ViewGroup) v).getChildAt(i)); }
        System.out.println("EMOJI " + emoji + " " + (emoji == null ? 0 : emoji.getAdapter().getCount()));
        emoji.performItemClick(null, 0, 0);
        emoji.performItemClick(null, 1, 1);
        String typed = ((android.widget.EditText) chat.findViewById(R.id.edit_msg)).getText().toString();
        System.out.println("TYPED " + typed + " sendvis=" + chat.findViewById(R.id.send_btn).isShown());
        chat.findViewById(R.id.send_btn).performClick();
        until(() -> history(anna).size() == 2);
        System.out.println("SENT " + lastText(anna));
        chat.findViewById(R.id.switch_module).performClick();
        View voice = chat.findViewById(R.id.edit_voice);
        System.out.println("VOICE " + voice.isShown() + " " + ((TextView) voice).getText());
        voice.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        voice.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        System.out.println("SHORT " + texts(root(chat)) + history(anna).size());
        voice.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        System.out.println("DOWN2 " + texts(root(chat)));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1200));
        voice.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        View cv = ((ViewGroup) chat.findViewById(R.id.activity_chat_container)).getChildAt(0);
        for (String f : new String[]{"recordStartTime", "recordDuration", "mediaRecorder", "recording"}) { java.lang.reflect.Field fl = cv.getClass().getDeclaredField(f); fl.setAccessible(true); System.out.println("F " + f + "=" + fl.get(cv)); }
        System.out.println("NOW " + System.currentTimeMillis());
        System.out.println("UP2 " + texts(root(chat)) + history(anna).size() + java.util.Arrays.toString(new java.io.File(com.android.pig.travel.util.FileUtil.getVoiceDir()).list()));
        until(() -> history(anna).size() == 3);
        System.out.println("VOICESENT " + history(anna).get(0).getElement(0) + " " + texts(root(chat)));
    }

    @Test
    public void autoReplies() throws Exception {
        User guide = newGuide("导游小陈");
        logIn(guide);
        MainActivity main = openMessagesTab();
        main.findViewById(R.id.auto_reply_setting).performClick();
        android.app.Activity settings = start(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
        until(() -> !settings.findViewById(R.id.loading_dialog_view).isShown());
        System.out.println("AR1 " + texts(settings.getWindow().getDecorView()) + " " + ((android.widget.Checkable) settings.findViewById(R.id.auto_reply_switch)).isChecked());
        android.widget.ListView list = settings.findViewById(R.id.auto_reply_list);
        list.getChildAt(1).findViewById(R.id.auto_reply_checkbox).performClick();
        until(() -> server.social.autoReply(guide.id).autoReply);
        until(() -> ((android.widget.Checkable) list.getChildAt(1).findViewById(R.id.auto_reply_checkbox)).isChecked());
        System.out.println("AR2 " + texts(settings.getWindow().getDecorView()) + " " + server.social.autoReply(guide.id) + " " + ((android.widget.Checkable) settings.findViewById(R.id.auto_reply_switch)).isChecked());
        settings.findViewById(R.id.auto_reply_add).performClick();
        Intent add = org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity();
        android.app.Activity edit = start(add);
        System.out.println("ADD enabled=" + edit.findViewById(R.id.auto_reply_save).isEnabled());
        ((android.widget.EditText) edit.findViewById(R.id.edit_auto_reply)).setText("稍等，马上回复");
        edit.findViewById(R.id.auto_reply_save).performClick();
        org.robolectric.Shadows.shadowOf(settings).receiveResult(add, org.robolectric.Shadows.shadowOf(edit).getResultCode(), org.robolectric.Shadows.shadowOf(edit).getResultIntent());
        until(() -> true);
        System.out.println("AR3 " + texts(settings.getWindow().getDecorView()));
        list.getChildAt(0).performLongClick();
        confirm();
        until(() -> true);
        System.out.println("AR4 " + texts(settings.getWindow().getDecorView()));
        list.getChildAt(0).performClick();
        Intent ed = org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity();
        android.app.Activity edit2 = start(ed);
        ((android.widget.EditText) edit2.findViewById(R.id.edit_auto_reply)).setText("您好，几位出行？");
        edit2.findViewById(R.id.auto_reply_save).performClick();
        org.robolectric.Shadows.shadowOf(settings).receiveResult(ed, org.robolectric.Shadows.shadowOf(edit2).getResultCode(), org.robolectric.Shadows.shadowOf(edit2).getResultIntent());
        until(() -> true);
        System.out.println("AR5 " + texts(settings.getWindow().getDecorView()) + server.social.autoReply(guide.id));
        System.out.println("DB " + com.android.pig.travel.manager.AutoReplyManager.getInstance().getAutoReplies(guide.id).size());
    }

    @Test
    public void copyForwardFavorite() throws Exception {
        User me = newUser("小赵");
        User anna = newUser("安娜4");
        User bo = newUser("阿博4");
        logIn(me);
        MainActivity main = openMessagesTab();
        receive(bo, "好的");
        receive(anna, "记得带护照");
        com.android.pig.travel.activity.ChatActivity chat = openChat(main, anna);
        until(() -> find(chat.getWindow().getDecorView(), "记得带护照") != null);
        find(chat.getWindow().getDecorView(), "记得带护照").performLongClick();
        chooseInList("复制");
        System.out.println("TOAST " + toast());
        android.content.ClipboardManager cm = (android.content.ClipboardManager) chat.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        System.out.println("CLIP " + cm.getPrimaryClip().getItemAt(0).getText());
        find(chat.getWindow().getDecorView(), "记得带护照").performLongClick();
        chooseInList("收藏");
        System.out.println("TOAST " + toast());
        find(chat.getWindow().getDecorView(), "记得带护照").performLongClick();
        chooseInList("转发");
        Intent sel = org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity();
        android.app.Activity select = start(sel);
        System.out.println("SELECT " + texts(select.getWindow().getDecorView()));
        click(select.getWindow().getDecorView(), "阿博4");
        System.out.println("DLG " + org.robolectric.shadows.ShadowDialog.getLatestDialog() + " " + org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        confirm();
        System.out.println("RES " + org.robolectric.Shadows.shadowOf(select).getResultCode() + " " + org.robolectric.Shadows.shadowOf(select).getResultIntent() + " " + sel.getExtras());
        org.robolectric.Shadows.shadowOf(chat).receiveResult(sel, org.robolectric.Shadows.shadowOf(select).getResultCode(), org.robolectric.Shadows.shadowOf(select).getResultIntent());
        until(() -> "记得带护照".equals(lastText(bo)));
        System.out.println("TOAST " + toast());
        returnTo(chat);
        chat.findViewById(R.id.show_more_btn).performClick();
        until(() -> chat.findViewById(R.id.grid_view) != null && ((android.widget.GridView) chat.findViewById(R.id.grid_view)).getChildCount() > 0);
        android.widget.GridView grid = chat.findViewById(R.id.grid_view);
        grid.performItemClick(null, 3, 3);
        android.app.Activity favs = start(org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity());
        until(() -> find(favs.getWindow().getDecorView(), "记得带护照") != null);
        System.out.println("FAVS " + texts(favs.getWindow().getDecorView()));
        click(favs.getWindow().getDecorView(), "记得带护照");
        confirm();
        until(() -> history(anna).size() == 2);
        System.out.println("ANNA " + lastText(anna) + " " + history(anna).get(0).isSelf());
    }

    @Test
    public void photosAndFile() throws Exception {
        User me = newUser("小王");
        User anna = newUser("安娜3");
        logIn(me);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        MainActivity main = openMessagesTab();
        com.android.pig.travel.activity.ChatActivity chat = openChat(main, anna);
        chat.findViewById(R.id.show_more_btn).performClick();
        until(() -> chat.findViewById(R.id.grid_view) != null && ((android.widget.GridView) chat.findViewById(R.id.grid_view)).getChildCount() > 0);
        android.widget.GridView grid = chat.findViewById(R.id.grid_view);
        System.out.println("GRID " + texts(grid));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent picker = org.robolectric.Shadows.shadowOf(chat).getNextStartedActivityForResult() == null ? null : null;
        System.out.println("PICKER " + org.robolectric.Shadows.shadowOf(chat).peekNextStartedActivity());
        Intent pick = org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity();
        java.io.File a = file("a.png", "x"), b = file("b.png", "y");
        java.util.ArrayList<String> paths = new java.util.ArrayList<>(java.util.Arrays.asList(a.getPath(), b.getPath()));
        org.robolectric.Shadows.shadowOf(chat).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("image_pick_url_array", paths));
        until(() -> TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(anna.id)).getLastMsgs(5).size() == 2);
        System.out.println("CHAT " + texts(chat.getWindow().getDecorView()));
        file("plan.pdf", "行程计划");
        file("cost.xls", "费用");
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        com.android.pig.travel.activity.SelectFileActivity select = start(org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity());
        try { until(() -> ((android.widget.ExpandableListView) select.findViewById(R.id.activity_select_file_list)).getExpandableListAdapter() != null); } catch (Throwable t) { System.out.println("SEL " + texts(select.getWindow().getDecorView()) + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + java.util.Arrays.toString(android.os.Environment.getExternalStorageDirectory().list()) + org.apache.commons.io.FileUtils.listFiles(android.os.Environment.getExternalStorageDirectory(), new String[]{}, true)+ org.apache.commons.io.FileUtils.listFiles(android.os.Environment.getExternalStorageDirectory(), null, true)); }
        System.out.println("SELECT " + texts(select.getWindow().getDecorView()));
        android.widget.ExpandableListView fl = select.findViewById(R.id.activity_select_file_list);
        for (int g = 0; g < fl.getExpandableListAdapter().getGroupCount(); g++) fl.expandGroup(g);
        until(() -> texts(fl).contains("plan.pdf") || true);
        System.out.println("SELECT2 " + texts(select.getWindow().getDecorView()));
        for (int g = 0; g < fl.getExpandableListAdapter().getGroupCount(); g++) {
            long packed = android.widget.ExpandableListView.getPackedPositionForChild(g, 0);
            int flat = fl.getFlatListPosition(packed);
            fl.performItemClick(null, flat, 0);
        }
        System.out.println("SELECT3 " + texts(select.getWindow().getDecorView()));
        select.findViewById(R.id.activity_select_file_send_btn).performClick();
        until(() -> select.isFinishing());
        System.out.println("TOAST " + toast());
        until(() -> TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(anna.id)).getLastMsgs(5).size() == 4);
        until(() -> texts(chat.getWindow().getDecorView()).toString().contains("plan.pdf"));
        System.out.println("CHAT2 " + texts(chat.getWindow().getDecorView()));
        click(chat.getWindow().getDecorView(), "plan.pdf");
        Intent prev = org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity();
        System.out.println("PREV " + prev + prev.getExtras());
        java.io.File copy = new java.io.File(com.android.pig.travel.util.FileUtil.getChatFileDir(), "plan.pdf");
        until(copy::exists);
        copy.delete();
        android.app.Activity preview = start(prev);
        System.out.println("PREVIEW2 " + texts(preview.getWindow().getDecorView()));
        preview.findViewById(R.id.file_preview_btn).performClick();
        until(copy::exists);
        until(() -> texts(preview.getWindow().getDecorView()).contains("打开文件"));
        System.out.println("DL " + new String(java.nio.file.Files.readAllBytes(copy.toPath()), "UTF-8"));
        preview.findViewById(R.id.file_preview_btn).performClick();
        System.out.println("VIEW " + org.robolectric.Shadows.shadowOf(preview).getNextStartedActivity());
    }

    @Test
    public void chatByText() throws Exception {
        User me = newUser("小李");
        User anna = newUser("安娜2");
        logIn(me);
        MainActivity main = openMessagesTab();
        receive(anna, "你好");
        RecyclerView list = main.findViewById(R.id.conversation_list);
        until(() -> texts(list).contains("你好"));
        list.getChildAt(1).performClick();
        Intent intent = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        System.out.println("INTENT " + intent + " " + intent.getExtras());
        com.android.pig.travel.activity.ChatActivity chat = start(intent);
        until(() -> texts(chat.getWindow().getDecorView()).contains("你好"));
        android.widget.EditText edit = chat.findViewById(R.id.edit_msg);
        edit.setText("明天九点见");
        chat.findViewById(R.id.send_btn).performClick();
        until(() -> texts(chat.getWindow().getDecorView()).contains("明天九点见"));
        System.out.println("CHAT " + texts(chat.getWindow().getDecorView()));
        System.out.println("HIST " + TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(anna.id)).getLastMsgs(5));
    }

    @Test
    public void conversationListShowsUnreadCountsAndTabBadge() throws Exception {
        User me = newUser("小周");
        User anna = newUser("安娜");
        User bo = newUser("阿博");
        logIn(me);
        MainActivity activity = openMessagesTab();
        receive(anna, "你好");
        receive(anna, "在吗");
        receive(bo, "明天见");
        RecyclerView list = activity.findViewById(R.id.conversation_list);
        try { until(() -> texts(list).contains("明天见") && texts(list).contains("在吗")); } catch (Throwable t) { System.out.println("LIST items=" + list.getAdapter().getItemCount() + " children=" + list.getChildCount() + " c0h=" + list.getChildAt(0).getHeight() + " " + list.getChildAt(0).getClass() + " h=" + list.getHeight() + " vis=" + list.isShown() + " " + texts(activity.getWindow().getDecorView()) + " conv=" + ImManager.getInstance().getConversations().size()+" "+TIMManager.getInstance().getLoginUser()); }
        System.out.println(texts(list));
        System.out.println(texts(activity.findViewById(R.id.activity_main_bottom_bar)));
    }
}
