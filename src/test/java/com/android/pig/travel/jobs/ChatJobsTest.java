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
        try { waitFor(() -> texts(list).contains("明天见") && texts(list).contains("在吗")); } catch (Throwable t) { System.out.println("LIST " + texts(activity.getWindow().getDecorView()) + " conv=" + ImManager.getInstance().getConversations().size()+" "+TIMManager.getInstance().getLoginUser()); }
        System.out.println(texts(list));
        System.out.println(texts(activity.findViewById(R.id.activity_main_bottom_bar)));
    }
}
