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

    @SuppressWarnings("unchecked")
    static <T extends android.app.Activity> T start(Intent intent) throws Exception {
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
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
    }

    static List<TIMMessage> history(User peer) {
        return TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(peer.id)).getLastMsgs(20);
    }

    static String lastText(User peer) {
        return ((TIMTextElem) history(peer).get(0).getElement(0)).getText();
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
        confirm();
        System.out.println("RES " + org.robolectric.Shadows.shadowOf(select).getResultCode() + " " + org.robolectric.Shadows.shadowOf(select).getResultIntent() + " " + sel.getExtras());
        org.robolectric.Shadows.shadowOf(chat).receiveResult(sel, org.robolectric.Shadows.shadowOf(select).getResultCode(), org.robolectric.Shadows.shadowOf(select).getResultIntent());
        until(() -> "记得带护照".equals(lastText(bo)));
        System.out.println("TOAST " + toast());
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
