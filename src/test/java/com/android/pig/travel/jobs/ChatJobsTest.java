/*
 * Drives the chat and instant-messaging flows through real activities built with Robolectric,
 * against the backend in the inherited `server` field and the in-memory IM reached through
 * `TIMManager`. Each test registers fresh users, logs one in, opens screens with `start`, pushes
 * incoming messages with `receive`, and polls with `until` until the UI or stored state matches.
 * Every activity started here is kept in the shared static `controllers` list so that `returnTo`
 * and `backTo` can resume it and `closeAll` can destroy it after each test. The view helpers at
 * the end walk view trees by shown text, so assertions and taps find views by the words a user
 * sees.
 */
package com.android.pig.travel.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.ChatActivity;
import com.android.pig.travel.activity.MainActivity;
import com.android.pig.travel.callback.OrderCallback;
import com.android.pig.travel.manager.AutoReplyManager;
import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.manager.UserManager;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.module.AutoReplyItem;
import com.android.pig.travel.request.CreateOrderRequester;
import com.android.pig.travel.request.FavoriteService;
import com.android.pig.travel.service.NotificationService;
import com.android.pig.travel.util.FileUtil;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GroupInfo;
import com.obririx.api.business.protobuf.JourneyType;
import com.obririx.api.business.protobuf.LoginType;
import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.User;
import com.squareup.wire.Message;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat and IM jobs (C1–C15) through the app's screens, against the backend and the in-memory IM. */
@Config(qualifiers = "w411dp-h2000dp")
public class ChatJobsTest extends AppTestCase {
    /**
     * Shared by every test and by any class that calls these helpers; `incrementAndGet` hands out
     * one number per registration, so no two calls in a run register the same phone.
     */
    private static final AtomicLong phones = new AtomicLong(13970000000L);
    /**
     * Filled by `start`, searched by `returnTo` and `backTo`, and emptied by `closeAll`; being
     * static, it outlives a single test unless `closeAll` runs.
     */
    private static final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * Runs after every test, including failing ones, so activities left open cannot react to the
     * next test's messages.
     */
    @After
    public void closeScreens() {
        closeAll();
    }

    // ---------------------------------------------------------------- C1 C2 C3 conversations

    @Test
    public void c1_conversationListShowsUnreadCountsAndTabBadge() throws Exception {
        // Users are registered before anyone logs in; only the third user is logged in, and the
        // other two exist to send messages.
        User anna = newUser("安娜");
        User bo = newUser("阿博");
        logIn(newUser("小周"));
        MainActivity main = openMessagesTab();
        // Waiting for the empty-list text makes sure the messages tab is fully shown before
        // anything is delivered, so the list must react to live arrivals.
        until(() -> find(root(main), "暂时没有消息") != null);
        receive(anna, "你好");
        receive(anna, "在吗");
        receive(bo, "明天见");
        // The list reaches the same `RecyclerView` instance for the rest of the test, so later
        // polls see its updates.
        RecyclerView list = main.findViewById(R.id.conversation_list);
        until(() -> find(list, "安娜") != null && find(list, "阿博") != null);
        // A row's first two texts are the peer's name and the latest message; anna sent two
        // messages, so the later one is shown.
        assertEquals(Arrays.asList("安娜", "在吗"), texts(row(list, "安娜")).subList(0, 2));
        // Unread counts are per conversation: 2 for anna, 1 for bo, and the tab badge sums them, 2
        // + 1 = 3.
        assertTrue(texts(row(list, "安娜")).contains("2"));
        assertTrue(texts(row(list, "阿博")).containsAll(Arrays.asList("明天见", "1")));
        assertEquals("3", tabBadge(main));

        row(list, "安娜").performClick();
        // `start` builds the chat screen from the intent the row tap queued on the main activity.
        ChatActivity chat = start(shadowOf(main).getNextStartedActivity());
        assertEquals(String.valueOf(anna.id), chat.getChatUserId());
        until(() -> find(root(chat), "在吗") != null);
        chat.onBackPressed();
        until(() -> "1".equals(tabBadge(main))); // recounted when the chat was read, before the tab comes back
        // The chat's back press queues an intent to the main activity; `backTo` delivers it as a
        // new intent and resumes main, which then refreshes its rows.
        backTo(main, shadowOf(chat).getNextStartedActivity());
        // After the chat was read, anna's row no longer shows the unread count of 2.
        until(() -> !texts(row(list, "安娜")).contains("2"));

        closeAll(); // a closed main screen is told of no later message
        receive(bo, "还在吗");
        // Bo's count goes from 1 to 2 with the new message, and the IM manager still counts it
        // even though no screen is open.
        until(() -> ImManager.getInstance().getUnreadCount() == 2);
        // The badge still shows the count from before, since the destroyed main screen never saw
        // the new message.
        assertEquals("1", tabBadge(main));
    }

    @Test
    public void c2_c3_deleteAndSearchConversations() throws Exception {
        User anna = newUser("安娜");
        User bo = newUser("阿博");
        logIn(newUser("小钱"));
        MainActivity main = openMessagesTab();
        receive(anna, "你好");
        receive(bo, "在吗");
        RecyclerView list = main.findViewById(R.id.conversation_list);
        until(() -> find(list, "安娜") != null && find(list, "阿博") != null);

        // A long press opens a list dialog; `chooseInList` picks the delete entry by its exact
        // text.
        row(list, "阿博").performLongClick();
        chooseInList("删除该聊天");
        until(() -> find(list, "阿博") == null);
        // Deleting removes the conversation from the IM manager as well as from the list, leaving
        // only anna's.
        assertEquals(1, ImManager.getInstance().getConversations().size());

        // `click` climbs from the text to the view that has a click listener, which here opens the
        // search screen.
        click(list, "搜索");
        Activity search = start(shadowOf(main).getNextStartedActivity());
        EditText input = search.findViewById(R.id.search_input);
        RecyclerView results = search.findViewById(R.id.search_history_list);
        // A deleted conversation is not found by search, so the results adapter stays empty.
        input.setText("阿博");
        until(() -> results.getAdapter().getItemCount() == 0);
        input.setText("安娜");
        until(() -> find(results, "安娜") != null);
        assertEquals(1, results.getAdapter().getItemCount());
        // The result row sits in an `AdapterView`, so `click` fires an item click there rather
        // than a view click.
        click(results, "安娜");
        Intent chat = shadowOf(search).getNextStartedActivity();
        // The chat intent carries the peer's id under the `uin` extra, and the search screen
        // finishes once it has opened the chat.
        assertEquals(String.valueOf(anna.id), chat.getStringExtra("uin"));
        assertTrue(search.isFinishing());
    }

    // ---------------------------------------------------------------- C4 C5 C6 sending

    @Test
    public void c4_chatByTextEmojiAndVoice() throws Exception {
        User anna = newUser("安娜");
        User li = newUser("小李");
        // Anna logs in and writes to li first; the test then switches to li's side on the same
        // device.
        logIn(anna);
        ChatActivity asks = openChat(openMessagesTab(), li);
        ((EditText) asks.findViewById(R.id.edit_msg)).setText("你好");
        asks.findViewById(R.id.send_btn).performClick();
        // `lastText(li)` reads the newest message in the one-to-one conversation with li.
        until(() -> "你好".equals(lastText(li)));
        closeAll();
        logIn(li); // the other user on the same device: anna's message reached him
        // Recording permission is granted up front, before the voice button is pressed later in
        // the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = openMessagesTab();
        RecyclerView list = main.findViewById(R.id.conversation_list);
        until(() -> find(list, "安娜") != null);
        assertTrue(texts(row(list, "安娜")).containsAll(Arrays.asList("你好", "1")));
        row(list, "安娜").performClick();
        ChatActivity chat = start(shadowOf(main).getNextStartedActivity());
        until(() -> find(root(chat), "你好") != null);
        assertFalse("nothing to send while the input is empty", chat.findViewById(R.id.send_btn).isShown());

        ((EditText) chat.findViewById(R.id.edit_msg)).setText("明天九点见");
        // Tapping the emoji icon fills the container below the input with a grid; `first` finds
        // that grid anywhere in the container.
        chat.findViewById(R.id.emojicon_icon).performClick();
        until(() -> first(chat.findViewById(R.id.extra_info_container), GridView.class) != null);
        GridView emoji = (GridView) first(chat.findViewById(R.id.extra_info_container), GridView.class);
        // Item 0 of the emoji grid appends an emoji to the typed text; it is not sent by itself.
        emoji.performItemClick(null, 0, 0);
        chat.findViewById(R.id.send_btn).performClick();
        until(() -> history(anna).size() == 2 && find(root(chat), "明天九点见") != null);
        String sent = lastText(anna);
        // The sent text is the typed words followed by the emoji, so it starts with them and is
        // strictly longer.
        assertTrue(sent.startsWith("明天九点见") && sent.length() > "明天九点见".length());
        // `getLastMsgs` lists newest first, so index 0 is li's reply, and `isSelf` marks it as
        // sent by the logged-in user.
        assertTrue(history(anna).get(0).isSelf());
        // Pausing and resuming main makes it reload the conversation rows, which now show the new
        // last message.
        returnTo(main);
        until(() -> find(row(list, "安娜"), sent) != null);

        // Switching the input mode shows the hold-to-talk view used below.
        chat.findViewById(R.id.switch_module).performClick();
        View voice = chat.findViewById(R.id.edit_voice);
        // A press released at once is too short, so only a warning appears and the history stays
        // at 2 messages.
        touch(voice, MotionEvent.ACTION_DOWN);
        touch(voice, MotionEvent.ACTION_UP);
        assertNotNull(find(root(chat), "录音时间太短"));
        assertEquals(2, history(anna).size());
        long pressed = System.currentTimeMillis();
        touch(voice, MotionEvent.ACTION_DOWN);
        // Pressing starts a recording file in the voice folder; each file there is given 3 bytes
        // in place of microphone data, so the sent sound must report 3 bytes.
        File[] records = new File(FileUtil.getVoiceDir()).listFiles();
        for (File record : records) {
            Files.write(record.toPath(), new byte[]{1, 2, 3}); // what the microphone recorded
        }
        // Holding for just over one second makes the recording long enough to be sent.
        Thread.sleep(1100);
        touch(voice, MotionEvent.ACTION_UP);
        long held = System.currentTimeMillis() - pressed;
        until(() -> history(anna).size() == 3);
        TIMSoundElem sound = (TIMSoundElem) history(anna).get(0).getElement(0);
        assertEquals(3, sound.getDataSize());
        // Duration is in whole seconds held; for example, a hold of 1150 ms gives `held / 1000` =
        // 1, so the duration must be exactly 1.
        assertTrue(sound.getDuration() >= 1 && sound.getDuration() <= held / 1000); // whole seconds held
    }

    @Test
    public void c5_c6_sendPhotosAndFiles() throws Exception {
        User anna = newUser("安娜");
        logIn(newUser("小王"));
        // Storage permissions are needed both to pick photos and to scan for files later in this
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = openMessagesTab();
        ChatActivity chat = openChat(main, anna);
        GridView more = openMore(chat);

        // Item 0 of the "more" grid starts the photo picker; its result is fed back by hand below.
        more.performItemClick(null, 0, 0);
        Intent picker = shadowOf(chat).getNextStartedActivity();
        assertEquals("com.android.pig.travel.photopicker.PhotoPickerActivity", picker.getComponent().getClassName());
        String a = file("a.png", "x").getPath();
        String b = file("b.png", "y").getPath();
        // The picker returns two paths, a then b, under the key the chat screen reads.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("image_pick_url_array", new ArrayList<>(Arrays.asList(a, b))));
        until(() -> history(anna).size() == 2);
        // Photos are sent in the order picked, and history lists newest first, so b is at index 0
        // and a at index 1.
        assertEquals(b, ((TIMImageElem) history(anna).get(0).getElement(0)).getPath());
        assertEquals(a, ((TIMImageElem) history(anna).get(1).getElement(0)).getPath());

        // Two documents of different types are written to external storage for the file scan to
        // find.
        file("plan.pdf", "行程计划");
        file("cost.xls", "费用");
        // Item 2 of the "more" grid opens the file selector.
        more.performItemClick(null, 2, 2);
        Activity select = start(shadowOf(chat).getNextStartedActivity());
        ExpandableListView files = select.findViewById(R.id.activity_select_file_list);
        until(() -> files.getExpandableListAdapter() != null);
        // The selector groups the two files into two groups; the loop picks the first child of
        // each group.
        assertEquals(2, files.getExpandableListAdapter().getGroupCount());
        for (int group = 0; group < 2; group++) {
            files.expandGroup(group);
            // `performItemClick` on an expandable list takes flat positions, so each child's
            // packed position is turned into a flat one first.
            files.performItemClick(null, files.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)), 0);
        }
        // The send button's label counts the selected files, here 2.
        assertEquals("发送(2)", ((TextView) select.findViewById(R.id.activity_select_file_send_btn)).getText().toString());
        select.findViewById(R.id.activity_select_file_send_btn).performClick();
        // Four messages in all: the two photos and the two file cards sent just now.
        until(() -> select.isFinishing() && history(anna).size() == 4);
        String card = "";
        // The two newest messages are the file cards; their custom data is read as UTF-8, and the
        // card whose `typeName` is the pdf is kept.
        for (TIMMessage message : history(anna).subList(0, 2)) {
            String data = new String(((TIMCustomElem) message.getElement(0)).getData(), StandardCharsets.UTF_8);
            card = data.contains("typeName=\"plan.pdf\"") ? data : card;
        }
        // The download URL lies between `scheme="` and `" typeName=`; `+ 8` skips the eight
        // characters of `scheme="`, so if that marker starts at index 10 the URL starts at index
        // 18.
        String url = card.substring(card.indexOf("scheme=\"") + 8, card.indexOf("\" typeName="));
        // Reading the URL back yields the bytes that were written, so the file was uploaded whole.
        assertEquals("行程计划", new String(readUrl(url), StandardCharsets.UTF_8));

        returnTo(chat);
        until(() -> find(root(chat), "plan.pdf") != null && find(root(chat), "cost.xls") != null);
        // Tapping the file card copies the file into the chat file folder and queues the preview
        // screen.
        click(root(chat), "plan.pdf");
        Intent open = shadowOf(chat).getNextStartedActivity();
        File copy = new File(FileUtil.getChatFileDir(), "plan.pdf");
        until(copy::exists);
        // The copy is deleted before the preview opens, so the preview must offer a download
        // instead of opening the file.
        assertTrue(copy.delete());
        Activity preview = start(open);
        assertEquals("下载文件", ((TextView) preview.findViewById(R.id.file_preview_btn)).getText().toString());
        preview.findViewById(R.id.file_preview_btn).performClick();
        // After the download finishes, the button label changes to the open action and the file
        // holds its original text.
        until(() -> "打开文件".equals(((TextView) preview.findViewById(R.id.file_preview_btn)).getText().toString()));
        assertEquals("行程计划", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
        preview.findViewById(R.id.file_preview_btn).performClick();
        Intent view = shadowOf(preview).getNextStartedActivity();
        // Opening the file starts a view intent whose MIME type follows the file's pdf extension.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void c6_twoFilesOfOneNameEachSendTheirOwn() throws Exception {
        User anna = newUser("安娜");
        logIn(newUser("小周"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two files share the name plan.pdf but live in different folders with different contents;
        // the "old" folder must exist before `file` writes into it.
        file("plan.pdf", "新版");
        new File(Environment.getExternalStorageDirectory(), "old").mkdirs();
        file("old/plan.pdf", "旧版本");
        ChatActivity chat = openChat(openMessagesTab(), anna);
        openMore(chat).performItemClick(null, 2, 2);
        Activity select = start(shadowOf(chat).getNextStartedActivity());
        ExpandableListView files = select.findViewById(R.id.activity_select_file_list);
        until(() -> files.getExpandableListAdapter() != null);
        files.expandGroup(0);
        // Both files fall into group 0, and both of its children are selected.
        for (int child = 0; child < 2; child++) {
            files.performItemClick(null, files.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, child)), 0);
        }
        select.findViewById(R.id.activity_select_file_send_btn).performClick();
        until(() -> select.isFinishing() && history(anna).size() == 2);
        List<String> sent = new ArrayList<>();
        for (TIMMessage message : history(anna)) {
            String card = new String(((TIMCustomElem) message.getElement(0)).getData(), StandardCharsets.UTF_8);
            // Each card's URL is cut out the same way as in the photo-and-file test and its
            // content is downloaded.
            sent.add(new String(readUrl(card.substring(card.indexOf("scheme=\"") + 8, card.indexOf("\" typeName="))), StandardCharsets.UTF_8));
        }
        // The order of the two cards is not fixed by the test, so the contents are sorted before
        // they are compared, which shows each card carries its own file.
        Collections.sort(sent);
        assertEquals(Arrays.asList("新版", "旧版本"), sent);
    }

    @Test
    public void c6_fileScanFindsNothingWithoutDocuments() throws Exception {
        logIn(newUser("小胡"));
        // Only write access is granted; the single png in storage is not a document.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        file("only.png", "x");
        MainActivity main = openMessagesTab();
        ChatActivity chat = openChat(main, newUser("安娜"));
        openMore(chat).performItemClick(null, 2, 2);
        Activity select = start(shadowOf(chat).getNextStartedActivity());
        // With nothing found the selector shows its empty text and never sets an adapter on the
        // list.
        until(() -> find(root(select), "没有找到") != null);
        assertNull(((ExpandableListView) select.findViewById(R.id.activity_select_file_list)).getExpandableListAdapter());
    }

    // ---------------------------------------------------------------- C7 C8 favorites, copy, forward

    @Test
    public void c8_copyFavoriteAndForwardAMessage() throws Exception {
        User me = newUser("小赵");
        User anna = newUser("安娜");
        User bo = newUser("阿博");
        logIn(me);
        MainActivity main = openMessagesTab();
        // Bo's conversation exists before the forward, so bo can be picked as a target.
        receive(bo, "好的");
        receive(anna, "记得带护照");
        ChatActivity chat = openChat(main, anna);
        until(() -> find(root(chat), "记得带护照") != null);

        // Each long press on the bubble opens the same list dialog; a fresh press is needed for
        // each action.
        find(root(chat), "记得带护照").performLongClick();
        chooseInList("复制");
        // `toast` idles the main looper first, so a toast posted by the copy action is already
        // shown.
        assertEquals("已复制到剪贴板", toast());
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("记得带护照", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        find(root(chat), "记得带护照").performLongClick();
        chooseInList("收藏");
        assertEquals("收藏成功", toast());
        // Favoriting is checked on the server, which counts favorites per user.
        until(() -> server.journeys.favoriteCount(me.id) == 1);

        find(root(chat), "记得带护照").performLongClick();
        chooseInList("转发");
        // Forwarding starts a contact picker; its result is handed back to the chat by hand after
        // confirming.
        Intent pick = shadowOf(chat).getNextStartedActivity();
        Activity select = start(pick);
        click(root(select), "阿博");
        confirm();
        // The chat receives exactly the result code and intent the picker set.
        shadowOf(chat).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The forwarded text shows up in bo's conversation as a message sent by the logged-in
        // user.
        until(() -> "记得带护照".equals(lastText(bo)) && history(bo).get(0).isSelf());
        assertEquals("发送成功", toast());
    }

    @Test
    public void c7_sendAFavoriteIntoTheChat() throws Exception {
        User me = newUser("小孙");
        User anna = newUser("安娜");
        logIn(me);
        // Two favorites are created through the app's service, tied to anna's id, before any
        // screen is open.
        FavoriteService.getInstance().addTextFavorite("京都的红叶很美", String.valueOf(anna.id));
        FavoriteService.getInstance().addTextFavorite("带上雨伞", String.valueOf(anna.id));
        until(() -> server.journeys.favoriteCount(me.id) == 2);
        MainActivity main = openMessagesTab();
        ChatActivity chat = openChat(main, anna);
        // Item 3 of the "more" grid opens the favorites list.
        openMore(chat).performItemClick(null, 3, 3);
        Activity favorites = start(shadowOf(chat).getNextStartedActivity());
        until(() -> find(root(favorites), "京都的红叶很美") != null && find(root(favorites), "带上雨伞") != null);

        click(root(favorites), "带上雨伞");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a cancelled favorite is not sent", history(anna).isEmpty());
        click(root(favorites), "京都的红叶很美");
        // Confirming sends the favorite's text into the chat and finishes the favorites screen.
        confirm();
        until(() -> history(anna).size() == 1);
        assertEquals("京都的红叶很美", lastText(anna));
        assertTrue(favorites.isFinishing());
    }

    // ---------------------------------------------------------------- C9 C10 C12 chat menu and order bar

    @Test
    public void c9_c12_orderBarAndReport() throws Exception {
        User guide = newGuide("导游小孙");
        User me = newUser("游客小孙");
        // Two published journeys of the same guide are created; the trailing arguments are passed
        // as the server helper takes them.
        long first = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_GUIDE, "京都半日游", 101, 200f, "元/天");
        long second = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_GUIDE, "奈良一日游", 101, 300f, "元/天");
        User other = newUser("游客小刘");
        logIn(me);
        book(first);
        // The second booking is the newer one, and it is the order the chat's order bar must open.
        Order latest = book(second);
        MainActivity main = openMessagesTab();
        receive(guide, "您好");
        receive(other, "在吗");
        RecyclerView list = main.findViewById(R.id.conversation_list);
        until(() -> find(list, "导游小孙") != null && find(list, "游客小刘") != null);

        row(list, "游客小刘").performClick();
        ChatActivity plain = start(shadowOf(main).getNextStartedActivity());
        until(() -> find(root(plain), "在吗") != null);
        // A chat with a partner who has no order with the user shows no order bar.
        assertFalse("no order with this partner", plain.findViewById(R.id.activity_chat_look_up_order_btn).isShown());
        // The report item is missing from the menu when the peer is not a guide.
        assertFalse("only a guide can be reported", isVisibleInMenu(plain, "我要投诉"));
        // All screens are closed and main is opened again, so the second chat starts from a fresh
        // list.
        closeAll();

        main = openMessagesTab();
        RecyclerView list2 = main.findViewById(R.id.conversation_list);
        until(() -> find(list2, "导游小孙") != null);
        row(list2, "导游小孙").performClick();
        ChatActivity chat = start(shadowOf(main).getNextStartedActivity());
        TextView bar = chat.findViewById(R.id.activity_chat_look_up_order_btn);
        until(bar::isShown);
        assertEquals("查看订单", bar.getText().toString());
        bar.performClick();
        Intent order = shadowOf(chat).getNextStartedActivity();
        assertEquals("com.android.pig.travel.activity.OrderDetailActivity", order.getComponent().getClassName());
        // The order bar opens the detail of the latest order, passed by its order number.
        assertEquals(latest.orderNo, order.getStringExtra("order_no"));

        clickMenu(chat, "我要投诉");
        Intent report = shadowOf(chat).getNextStartedActivity();
        // The report page's URL names the guide as the peer.
        assertTrue(report.getStringExtra("http_url").contains("service.html?peer=" + guide.id));

        // A group holding the user, the guide and the other tourist is opened on the server.
        GroupInfo group = server.social.openGroup("奈良游群", "", Arrays.asList(me.id, guide.id, other.id));
        Navigator.openChat(chat, group.groupId, "奈良游群", TIMConversationType.Group);
        ChatActivity groupChat = start(shadowOf(chat).getNextStartedActivity());
        // Intents queued earlier are dropped, so the polls below see only what the report tap
        // starts.
        shadowOf(groupChat).clearNextStartedActivities();
        clickMenu(groupChat, "我要投诉");
        until(() -> shadowOf(groupChat).peekNextStartedActivity() != null);
        // In a group chat the report page still names the guide as the peer, and exactly one page
        // is started.
        assertTrue(shadowOf(groupChat).getNextStartedActivity().getStringExtra("http_url").contains("service.html?peer=" + guide.id));
        assertNull("one report page for one tap", shadowOf(groupChat).getNextStartedActivity());
    }

    @Test
    public void c10_guideRemindsATouristAfterTheOrderRules() throws Exception {
        User guide = newGuide("导游小陈");
        User tourist = newUser("游客小陈");
        // The guide is logged in this time, so the chat with a tourist behaves from the guide's
        // side.
        logIn(guide);
        MainActivity main = openMessagesTab();
        receive(tourist, "请问有空吗");
        RecyclerView list = main.findViewById(R.id.conversation_list);
        until(() -> find(list, "游客小陈") != null);
        row(list, "游客小陈").performClick();
        // The guide's first tap on a row opens the order-rules screen instead of the chat.
        Activity rules = start(shadowOf(main).getNextStartedActivity());
        assertEquals("com.android.pig.travel.activity.ReceiveOrderRuleActivity", rules.getClass().getName());
        rules.findViewById(R.id.btn_confirm).performClick();
        ChatActivity chat = start(shadowOf(rules).getNextStartedActivity());

        clickMenu(chat, "提醒游客上线");
        until(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已提醒游客小陈") != null);
        // The server records one reminder for the tourist, and it starts with the guide's id and a
        // colon.
        assertEquals(1, server.social.reminders(tourist.id).size());
        assertTrue(server.social.reminders(tourist.id).get(0).startsWith(guide.id + ":"));

        returnTo(main);
        row(list, "游客小陈").performClick();
        // Once the rules are confirmed, a second tap on the row goes straight to the chat.
        assertEquals(ChatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- C11 customer service

    @Test
    public void c11_contactCustomerService() throws Exception {
        User me = newUser("小吴");
        logIn(me);
        // Main is opened on the "me" tab, where the customer-service entry lives.
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("main_activity_tab", R.id.tab_me));
        passSplash(main);
        click(root(main), "联系客服");
        // The dialog offers a phone option that starts a dial intent with the number below.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "电话联系客服");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        click(root(main), "联系客服");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "在线咨询");
        ChatActivity service = start(shadowOf(main).getNextStartedActivity());
        // The online option opens a chat whose peer id is "2", and the server lists the user as
        // waiting for that peer.
        assertEquals("2", service.getChatUserId());
        until(() -> server.social.waitingConsultations(2).contains(me.id));
        ((EditText) service.findViewById(R.id.edit_msg)).setText("我的订单有问题");
        service.findViewById(R.id.send_btn).performClick();
        // The string form of `lastText` reads the conversation with peer "2".
        until(() -> "我的订单有问题".equals(lastText("2")));

        ChatActivity chat = openChat(main, newUser("安娜"));
        clickMenu(chat, "联系客服");
        // The chat menu offers the same customer-service chat, opened with the same `uin`.
        assertEquals("2", shadowOf(chat).getNextStartedActivity().getStringExtra("uin"));
    }

    // ---------------------------------------------------------------- C13 group members

    @Test
    public void c13_groupMembers() throws Exception {
        User me = newUser("小郑");
        User anna = newUser("安娜");
        User bo = newUser("阿博");
        GroupInfo group = server.social.openGroup("京都三日游群", "", Arrays.asList(me.id, anna.id, bo.id));
        logIn(me);
        MainActivity main = openMessagesTab();
        // A group message is delivered with the group id as the conversation and anna as the
        // sender.
        TIMManager.getInstance().deliver(TIMConversationType.Group, group.groupId, String.valueOf(anna.id), text("大家好"));
        RecyclerView list = main.findViewById(R.id.conversation_list);
        until(() -> find(list, "京都三日游群") != null);
        row(list, "京都三日游群").performClick();
        ChatActivity chat = start(shadowOf(main).getNextStartedActivity());
        // Opening the group chat caches the profiles of both other members, including bo, who has
        // not written.
        until(() -> find(root(chat), "大家好") != null && UserManager.getInstance().getCachedUser(String.valueOf(anna.id)) != null
                && UserManager.getInstance().getCachedUser(String.valueOf(bo.id)) != null);

        // The inner URI opens the group's detail screen for this group id.
        UriRouter.openUri(chat, "inner://chat_detail?uin=" + group.groupId);
        Activity members = start(shadowOf(chat).getNextStartedActivity());
        until(() -> "聊天信息(3)".equals(members.getTitle().toString()) // bo, who never wrote, is a member too
                && find(root(members), "安娜") != null && find(root(members), "阿博") != null && find(root(members), "小郑") != null);

        ((EditText) chat.findViewById(R.id.edit_msg)).setText("明天见");
        // The message typed into the group chat is sent to the group.
        chat.findViewById(R.id.send_btn).performClick();
        until(() -> find(root(chat), "明天见") != null);
        closeAll();
        // Bo logs in on the same device and sees the group's last message in his list.
        logIn(bo);
        RecyclerView list2 = openMessagesTab().findViewById(R.id.conversation_list);
        until(() -> find(list2, "京都三日游群") != null && find(row(list2, "京都三日游群"), "明天见") != null);
    }

    // ---------------------------------------------------------------- C14 auto replies

    @Test
    public void c14_autoRepliesKeptInTheLocalDatabase() throws Exception {
        User guide = newGuide("导游小何");
        logIn(guide);
        MainActivity main = openMessagesTab();
        // Only a logged-in guide's messages tab is used here to open the auto-reply settings.
        main.findViewById(R.id.auto_reply_setting).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        Activity settings = start(open);
        ListView list = settings.findViewById(R.id.auto_reply_list);
        // The settings list shows three preset replies after loading, and auto reply starts
        // switched off.
        until(() -> !settings.findViewById(R.id.loading_dialog_view).isShown() && list.getChildCount() == 3);
        assertFalse(((Checkable) settings.findViewById(R.id.auto_reply_switch)).isChecked());

        // Checking row 1 makes it the active reply and switches auto reply on at the server with
        // that text.
        list.getChildAt(1).findViewById(R.id.auto_reply_checkbox).performClick();
        until(() -> server.social.autoReply(guide.id).autoReply);
        assertEquals("您好，请问您计划什么时间出行？几位游客？", server.social.autoReply(guide.id).autoReplyMsg);

        settings.findViewById(R.id.auto_reply_add).performClick();
        Intent add = shadowOf(settings).getNextStartedActivity();
        Activity edit = start(add);
        // The save button stays disabled while the reply text is empty.
        assertFalse("an empty reply can't be saved", edit.findViewById(R.id.auto_reply_save).isEnabled());
        ((EditText) edit.findViewById(R.id.edit_auto_reply)).setText("稍等，马上回复");
        edit.findViewById(R.id.auto_reply_save).performClick();
        // The edit screen's result is handed back to settings, which then shows the new reply as a
        // fourth row.
        shadowOf(settings).receiveResult(add, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        until(() -> list.getChildCount() == 4 && find(list, "稍等，马上回复") != null);

        // A long press on row 0, confirmed, deletes that reply, leaving 3 rows.
        list.getChildAt(0).performLongClick();
        confirm();
        until(() -> list.getChildCount() == 3);

        // `find` matches by containment, so the start of the active reply's text is enough to pick
        // its row.
        row(list, "您好，请问您计划").performClick();
        Intent change = shadowOf(settings).getNextStartedActivity();
        Activity edit2 = start(change);
        ((EditText) edit2.findViewById(R.id.edit_auto_reply)).setText("您好，几位出行？");
        edit2.findViewById(R.id.auto_reply_save).performClick();
        shadowOf(settings).receiveResult(change, shadowOf(edit2).getResultCode(), shadowOf(edit2).getResultIntent());
        // Editing the active reply keeps it active: the local copy carries the star and the server
        // gets the new text.
        until(() -> storedReplies(guide).contains("您好，几位出行？*"));
        assertEquals("您好，几位出行？", server.social.autoReply(guide.id).autoReplyMsg);
        // The local database keeps the edited reply first, the untouched preset second and the
        // added one last.
        assertEquals(Arrays.asList("您好，几位出行？*", "感谢您的咨询，行程细节我们可以继续沟通。", "稍等，马上回复"), storedReplies(guide));
        closeAll();
        // The settings screen is opened again from the same intent; the replies and switch state
        // come back from local storage.
        Activity again = start(open);
        ListView list2 = again.findViewById(R.id.auto_reply_list);
        until(() -> list2.getChildCount() == 3 && ((Checkable) again.findViewById(R.id.auto_reply_switch)).isChecked());
        assertTrue(((Checkable) list2.getChildAt(0).findViewById(R.id.auto_reply_checkbox)).isChecked());
    }

    /**
     * Lists the user's stored replies in stored order, marking the active one with a trailing `*`;
     * for example, an item with text "稍等" and the flag set gives "稍等*".
     */
    private static List<String> storedReplies(User user) {
        List<String> stored = new ArrayList<>();
        for (AutoReplyItem item : AutoReplyManager.getInstance().getAutoReplies(user.id)) {
            stored.add(item.getConfig().autoReplyMsg + (item.getConfig().autoReply ? "*" : ""));
        }
        return stored;
    }

    // ---------------------------------------------------------------- C15 notifications

    @Test
    public void c15_newMessageNotificationsAndBadges() throws Exception {
        User anna = newUser("安娜");
        User bo = newUser("阿博");
        logIn(newUser("小冯"));
        MainActivity main = openMessagesTab();
        receive(anna, "你好");
        RecyclerView list = main.findViewById(R.id.conversation_list);
        until(() -> find(list, "安娜") != null);
        // With the list open but no chat, a new message shows a toast of the sender's name and the
        // text.
        receive(anna, "到酒店了吗");
        assertEquals("安娜：到酒店了吗", toast());
        ChatActivity chat = openChat(main, anna);
        // Toasts are cleared so that the next check sees only toasts shown after this point.
        ShadowToast.reset();
        receive(anna, "我在楼下");
        // No toast appears for messages arriving in the chat that is open.
        assertNull("no toast inside that very chat", toast());

        KeyguardManager keyguard = (KeyguardManager) chat.getSystemService(Context.KEYGUARD_SERVICE);
        // Putting the keyguard in restricted input mode makes a new message raise a system
        // notification.
        shadowOf(keyguard).setinRestrictedInputMode(true);
        receive(bo, "明天几点出发");
        NotificationManager notifications = (NotificationManager) chat.getSystemService(Context.NOTIFICATION_SERVICE);
        until(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // The notification's text is the conversation label followed by the message.
        assertEquals("会话：明天几点出发", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The newest broadcast carries the launcher badge count, 1 at this point.
        Intent badge = broadcasts.get(broadcasts.size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(1, badge.getIntExtra("badge_count", -1));

        // The notification's tap intent is taken from its pending intent and run through the
        // notification service by hand.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildService(NotificationService.class, tap).create().startCommand(0, 1);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping opens the main screen on its messages tab.
        assertEquals(R.id.tab_message, opened.getIntExtra("main_activity_tab", 0));
    }

    // ---------------------------------------------------------------- helpers (SocialJobsTest uses them too)

    static User newUser(String nickname) {
        // Each call registers a new phone from the shared counter with the same password and the
        // given nickname.
        return server.accounts.register("+86-" + phones.incrementAndGet(), "secret1", nickname);
    }

    static User newGuide(String nickname) {
        // Registers a plain user first, then makes that user a guide on the server.
        return server.guides.becomeGuide(newUser(nickname).id, 1);
    }

    /** Logs the user in as a login reply does; the IM session follows. */
    static void logIn(User user) throws Exception {
        // Logging out first lets a test switch users on one device without leftover session state.
        UserSessionManager.getInstance().logout();
        UserSessionManager.getInstance().login(server.accounts.login(user.id), LoginType.SYSTEM);
        // Returns only once the IM session for the new user is logged in.
        until(() -> ImManager.getInstance().isLoggedIn());
    }

    /**
     * Builds a message with a single text element, the shape that `lastText` reads back.
     */
    static TIMMessage text(String text) {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        return message;
    }

    /** A message from a user reaches the logged-in user, as the IM server pushes it. */
    static void receive(User from, String text) {
        // In a one-to-one conversation the conversation id and the sender are both the sender's
        // id.
        TIMManager.getInstance().deliver(TIMConversationType.C2C, String.valueOf(from.id), String.valueOf(from.id), text(text));
        // Idling the main looper runs the listeners the delivery posted before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<TIMMessage> history(User peer) {
        // Returns up to the 20 newest messages with the peer, newest first.
        return TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(peer.id)).getLastMsgs(20);
    }

    static String lastText(User peer) {
        return lastText(String.valueOf(peer.id));
    }

    static String lastText(String peer) {
        List<TIMMessage> messages = TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).getLastMsgs(1);
        // Returns null for an empty conversation; otherwise the newest message must carry a text
        // element first, or the cast fails.
        return messages.isEmpty() ? null : ((TIMTextElem) messages.get(0).getElement(0)).getText();
    }

    static MainActivity openMessagesTab() throws Exception {
        // The extra tells main which tab to show once the splash is passed.
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("main_activity_tab", R.id.tab_message));
        passSplash(main);
        return main;
    }

    static ChatActivity openChat(Activity from, User peer) throws Exception {
        // `Navigator` starts the chat from the given screen; its queued intent is then built into
        // a live activity.
        Navigator.openChat(from, String.valueOf(peer.id), peer.nickname, TIMConversationType.C2C);
        return start(shadowOf(from).getNextStartedActivity());
    }

    static GridView openMore(ChatActivity chat) throws Exception {
        chat.findViewById(R.id.show_more_btn).performClick();
        // The grid is filled after a layout pass, so the wait lasts until it has children.
        until(() -> chat.findViewById(R.id.grid_view) != null && ((GridView) chat.findViewById(R.id.grid_view)).getChildCount() > 0);
        return chat.findViewById(R.id.grid_view);
    }

    static void clickMenu(ChatActivity chat, String item) {
        // The toolbar's right container opens the chat's operation menu, in which the item is then
        // clicked.
        chat.findViewById(R.id.tool_bar_right_container).performClick();
        click(chat.findViewById(R.id.chat_operation_layout), item);
    }

    private static boolean isVisibleInMenu(ChatActivity chat, String item) {
        // Opens the menu as `clickMenu` does, but only looks for the item, leaving the menu open.
        chat.findViewById(R.id.tool_bar_right_container).performClick();
        return find(chat.findViewById(R.id.chat_operation_layout), item) != null;
    }

    private static Order book(long journeyId) throws Exception {
        // A one-slot array lets the anonymous callback hand the order back to this method.
        Order[] result = new Order[1];
        CreateOrderRequester requester = new CreateOrderRequester();
        OrderCallback callback = new OrderCallback() {
            public void onResponse(Order order) { result[0] = order; }
            public void onResponse(Cmd cmd, Message msg) { }
            // Any booking error fails the test at once with the server's message.
            public void onError(int code, String message) { throw new AssertionError(message); }
        };
        requester.addListener(callback);
        // The trip starts three days from now and ends a day later; 86400000 ms is one day.
        long day = System.currentTimeMillis() + 86400000L * 3;
        requester.requestCreateOrder(0, journeyId, 2, day, "张三", "+86-13800000000", day + 86400000L, "", "", "", "",
                server.journeys.journey(journeyId).priceId);
        // Returns only once the server has answered with the created order.
        until(() -> result[0] != null);
        return result[0];
    }

    static File file(String name, String text) throws Exception {
        // Files go straight into external storage; a subfolder in the name must already exist.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static byte[] readUrl(String url) throws Exception {
        try (java.io.InputStream in = new URL(url).openStream()) {
            // Reads the whole response at once; the files in these tests are short.
            return in.readAllBytes();
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        // The activity class comes from the intent's component, so the intent must be explicit;
        // `setup` brings the activity to the resumed state.
        ActivityController<T> controller = Robolectric.buildActivity(
                (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        // Registered so later helpers can resume it and `closeAll` can destroy it.
        controllers.add(controller);
        return controller.get();
    }

    /** Comes back to an activity that started another one. */
    static void returnTo(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                // Pausing then resuming makes the activity run the refresh it does on coming back
                // to the front.
                controller.pause().resume();
            }
        }
    }

    /** The intent that brings MainActivity (single task) back to the front reaches it again. */
    static void backTo(MainActivity main, Intent intent) {
        // Only main is brought back this way, so a wrong intent fails here.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == main) {
                // The intent reaches main through its new-intent path between pause and resume.
                controller.pause().newIntent(intent).resume();
            }
        }
    }

    /** Destroys the screens a test opened, so that no listener of theirs hears the next test. */
    static void closeAll() {
        // Closing runs newest first, so screens started later go down before the ones that started
        // them.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                // An activity that already finished can throw here; it is skipped so the rest
                // still close.
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the test
            }
        }
        // Cleared so the next test starts with no controllers of its own.
        controllers.clear();
    }

    /** waitFor, letting the main looper's clock run too, so that posted layouts and delays happen. */
    static void until(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            // Each poll moves the main looper's clock 20 ms before checking, so delayed posts come
            // due while waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view contributes nothing, nor do its children, so hidden badges never count.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                // Texts are collected depth first, parent before children, in the order the
                // children are laid out.
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    /** The first shown text view whose text contains the given text, or null. */
    static View find(View view, String text) {
        // A match must contain the text and be shown, meaning it and all its ancestors are
        // visible.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Returns the first match in depth-first order, so an earlier row wins over a
                // later one.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View first(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        // Searches depth first, checking each view before its children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of a list that shows the text. */
    static View row(View list, String text) {
        View view = find(list, text);
        // Climbs from the matched text to the list's direct child; the text must be in the list,
        // or `view` is null here.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the text the way a user does: on the view that listens, or on its list row. */
    static void click(View root, String text) {
        View view = find(root, text);
        // Climbs until a view listens for clicks or is a direct child of an adapter view.
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            // List rows are tapped as items of their list, with the position and id the adapter
            // gives for that row.
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    static void touch(View view, int action) {
        // The event is sent at point (5, 5), inside any laid-out view, with zero times; only the
        // action changes between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
    }

    static void chooseInList(String item) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched to the adapter's items with `equals`, so the dialog's items must
            // be the exact strings.
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Fails with the missing item's name when no entry matches.
        throw new AssertionError("no " + item + " in the list dialog");
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the confirm button posted before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        // Toasts are shown through posted work, so the looper is idled first; null means no toast
        // since the last reset.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String tabBadge(MainActivity main) {
        List<String> texts = texts(main.findViewById(R.id.tab_message));
        // The tab's first text is its label and the second its unread badge; with no badge shown
        // there is only one text, so this returns null.
        return texts.size() > 1 ? texts.get(1) : null;
    }
}
