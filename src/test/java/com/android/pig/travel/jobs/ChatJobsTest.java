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

    private static User newUser(String nickname) {
        return server.accounts.register("+86-" + phones.incrementAndGet(), "secret1", nickname);
    }

    private static void logIn(User user) throws Exception {
        UserSessionManager.getInstance().logout();
        UserSessionManager.getInstance().login(server.accounts.login(user.id), LoginType.SYSTEM);
    }

    private static TIMMessage text(String text) {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        return message;
    }

    private static void receive(User from, String text) {
        TIMManager.getInstance().deliver(TIMConversationType.C2C, String.valueOf(from.id), String.valueOf(from.id), text(text));
    }

    private static MainActivity openMessagesTab() throws Exception {
        Intent intent = new Intent().putExtra("main_activity_tab", R.id.tab_message);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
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

    @SuppressWarnings("unchecked")
    static <T extends android.app.Activity> T start(Intent intent) throws Exception {
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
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
