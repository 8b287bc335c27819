/*
 * Checks jobs B7, B14 and B15: favoriting a journey with the heart, then opening, forwarding,
 * deleting and editing favorites in the favorites list. The helpers come from BrowseJobsTest. The
 * private favorite helper adds favorites through FavoriteService and waits until the server counts
 * them. The tests then check the screens against that server state. Favorites are always reached
 * from the main screen's "me" tab through openFavorites.
 */
package com.android.pig.travel.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.EditFavoriteActivity;
import com.android.pig.travel.activity.FavListActivity;
import com.android.pig.travel.activity.FavoriteDetailActivity;
import com.android.pig.travel.activity.JourneyDetailActivityNew;
import com.android.pig.travel.activity.LoginActivity;
import com.android.pig.travel.activity.MainActivity;
import com.android.pig.travel.activity.SelectConversationActivity;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.request.FavoriteService;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.JourneyType;
import com.obririx.api.business.protobuf.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.android.pig.travel.jobs.BrowseJobsTest.click;
import static com.android.pig.travel.jobs.BrowseJobsTest.find;
import static com.android.pig.travel.jobs.BrowseJobsTest.guide;
import static com.android.pig.travel.jobs.BrowseJobsTest.journey;
import static com.android.pig.travel.jobs.BrowseJobsTest.main;
import static com.android.pig.travel.jobs.BrowseJobsTest.next;
import static com.android.pig.travel.jobs.BrowseJobsTest.open;
import static com.android.pig.travel.jobs.BrowseJobsTest.reveal;
import static com.android.pig.travel.jobs.BrowseJobsTest.tourist;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs B7, B14 and B15: favorite journeys, and use and edit the favorites. */
public class FavoriteJobsTest extends AppTestCase {

    @Test
    public void heartFavoritesAndUnfavoritesAJourney() throws Exception {
        long journey = journey(guide("收藏达人", 1), JourneyType.JOURNEY_TYPE_LONG, "大阪收藏之旅", 102, 900f);
        // Starting logged out proves the heart sends an anonymous user to login before anything is
        // saved.
        UserSessionManager.getInstance().logout();
        main();
        open("inner://journey?journey_no=" + journey);
        JourneyDetailActivityNew detail = next(JourneyDetailActivityNew.class);
        reveal(detail, "大阪收藏之旅");
        View heart = detail.findViewById(R.id.journey_detail_right_fav_btn);
        heart.performClick();
        next(LoginActivity.class);
        User tourist = tourist("收藏游客");
        // The second tap, after the tourist exists, saves the favorite and selects the heart; a
        // third tap removes it.
        heart.performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.journeys.favoriteCount(tourist.id));
        assertTrue(heart.isSelected());
        heart.performClick();
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // The server count, not only the toast, shows the favorite was removed.
        assertEquals(0, server.journeys.favoriteCount(tourist.id));
        assertFalse(heart.isSelected());
    }

    @Test
    public void favoritesOpenForwardAndDelete() throws Exception {
        long guide = guide("收藏夹达人", 1);
        long journey = journey(guide, JourneyType.JOURNEY_ONE_DAY_TOUR, "心斋桥一日游", 102, 300f);
        User tourist = tourist("收藏夹游客");
        MainActivity main = main();
        // One journey plus two texts makes three favorites, so deleting one leaves the 2 checked
        // at the end.
        favorite(tourist, journey, "明早八点酒店大堂集合", "记得带护照");
        FavListActivity list = openFavorites(main);
        reveal(list, "心斋桥一日游");
        click(list, "心斋桥一日游");
        // Tapping a journey favorite opens that journey's detail, keyed by its number as a string
        // extra.
        assertEquals(String.valueOf(journey), next(JourneyDetailActivityNew.class).getIntent().getStringExtra("journey_no"));
        click(list, "记得带护照");
        next(FavoriteDetailActivity.class);
        menu(list, "明早八点酒店大堂集合", "转发");
        // Forwarding hands the favorite's text to the conversation picker as the message content.
        assertEquals("明早八点酒店大堂集合", next(SelectConversationActivity.class).getIntent().getStringExtra("key_msg_content"));
        menu(list, "明早八点酒店大堂集合", "删除");
        waitFor(() -> find(list.getWindow().getDecorView(), "明早八点酒店大堂集合") == null);
        assertEquals(2, server.journeys.favoriteCount(tourist.id));
    }

    @Test
    public void editingATextFavoriteSavesTheNewText() throws Exception {
        User tourist = tourist("编辑收藏游客");
        MainActivity main = main();
        favorite(tourist, 0, "酒店在难波站旁边");
        FavListActivity list = openFavorites(main);
        click(list, "酒店在难波站旁边");
        FavoriteDetailActivity detail = next(FavoriteDetailActivity.class);
        detail.findViewById(R.id.tool_bar_right_container).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑内容");
        EditFavoriteActivity edit = next(EditFavoriteActivity.class);
        EditText content = edit.findViewById(R.id.content);
        assertEquals("酒店在难波站旁边", content.getText().toString());
        // An empty text is not saved: the editor stays open after save.
        content.setText("");
        edit.findViewById(R.id.tool_bar_right_container).performClick();
        waitFor(() -> true);
        assertFalse(edit.isFinishing());
        content.setText("酒店在心斋桥站旁边");
        edit.findViewById(R.id.tool_bar_right_container).performClick();
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The edited text returns to the detail screen only when the editor's result is fed back
        // by hand, through the request the detail screen started.
        Intent request = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        reveal(detail, "酒店在心斋桥站旁边");
        detail.findViewById(R.id.tool_bar_right_container).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发送给朋友");
        assertEquals("酒店在心斋桥站旁边", next(SelectConversationActivity.class).getIntent().getStringExtra("key_msg_content"));
        // Both the list already open and a freshly opened list must show the new text, so the edit
        // reaches the server and the list.
        reveal(list, "酒店在心斋桥站旁边");
        reveal(openFavorites(main), "酒店在心斋桥站旁边");
    }

    /** Favorites saved as the journey heart and the chat's long press save them (0: no journey). */
    private static void favorite(User tourist, long journey, String... texts) throws Exception {
        // The expected total is counted before any request: for example, 0 existing favorites plus
        // 2 texts plus 1 journey gives 3. A journey of 0 adds nothing.
        int count = server.journeys.favoriteCount(tourist.id) + texts.length + (journey > 0 ? 1 : 0);
        if (journey > 0) {
            FavoriteService.getInstance().addJourneyFavorite(journey);
        }
        for (String text : texts) {
            FavoriteService.getInstance().addTextFavorite(text, String.valueOf(tourist.id));
        }
        // Returns only once the server holds every new favorite.
        waitFor(() -> server.journeys.favoriteCount(tourist.id) == count);
    }

    private static FavListActivity openFavorites(MainActivity main) throws Exception {
        main.findViewById(R.id.tab_me).performClick();
        waitFor(() -> true);
        main.findViewById(R.id.user_mode_my_favorite).performClick();
        return next(FavListActivity.class);
    }

    /** Long-presses a favorite and picks an item of its menu. */
    private static void menu(FavListActivity list, String favorite, String item) throws Exception {
        View view = reveal(list, favorite);
        // The long press belongs to an ancestor of the text view, so this climbs parents until it
        // reaches the first long-clickable view.
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        // The item is then picked from the menu dialog that the long press opens.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
    }
}
