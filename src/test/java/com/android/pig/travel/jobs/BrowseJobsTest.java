/*
 * Robolectric tests that seed accounts, guides, journeys and posts through the `server` fixture
 * inherited from AppTestCase, then drive the app's browsing screens the way a user would. Each
 * test builds the home screen with main(), taps or reveals texts by their exact string, and checks
 * the Intent the app started and its extras. A tap that starts a screen only records an Intent, so
 * next() must follow each navigation to take that Intent and build the activity it names.
 * reveal(), click() and popup() poll through the inherited waitFor, scrolling lists between
 * checks. The static `seq` counter gives guide() and tourist() a distinct phone number for every
 * account they register.
 */
package com.android.pig.travel.jobs;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import backend.OrderEdits;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.AirportJourneyListActivity;
import com.android.pig.travel.activity.AirportPickSearchActivity;
import com.android.pig.travel.activity.BaseInfoActivity;
import com.android.pig.travel.activity.BookOrderActivity;
import com.android.pig.travel.activity.CircleCommentActivity;
import com.android.pig.travel.activity.CommentListActivity;
import com.android.pig.travel.activity.DestinationDetailActivity;
import com.android.pig.travel.activity.GuideDetailActivity;
import com.android.pig.travel.activity.GuideIntroListActivity;
import com.android.pig.travel.activity.GuideListActivity;
import com.android.pig.travel.activity.JourneyDetailActivityNew;
import com.android.pig.travel.activity.JourneyListActivity;
import com.android.pig.travel.activity.MainActivity;
import com.android.pig.travel.activity.NewSearchActivity;
import com.android.pig.travel.activity.SelectConversationActivity;
import com.android.pig.travel.activity.TeamMemberActivity;
import com.android.pig.travel.activity.TopicListActivity;
import com.android.pig.travel.callback.OrderCallback;
import com.android.pig.travel.contract.BaseHttpTask;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.module.BookInfo;
import com.android.pig.travel.request.CommentPresenter;
import com.android.pig.travel.request.CreateOrderRequester;
import com.android.pig.travel.request.MemberSaver;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.dialog.BookDialog;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.CommentType;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.Guide;
import com.obririx.api.business.protobuf.Journey;
import com.obririx.api.business.protobuf.JourneyType;
import com.obririx.api.business.protobuf.LoginType;
import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.OrderState;
import com.obririx.api.business.protobuf.User;
import com.squareup.wire.Message;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs B1–B6 and B8–B13: browsing destinations, journeys and guides from the home screen. */
public class BrowseJobsTest extends AppTestCase {

    @Test
    public void homeShowsRecommendationsThatOpenTheirPages() throws Exception {
        // Register type 1 makes a single guide. The journey is placed in destination 101 at a
        // price of 3000.
        long guide = guide("首页达人", 1);
        long journey = journey(guide, JourneyType.JOURNEY_TYPE_LONG, "首页推荐五日游", 101, 3000f);
        MainActivity main = main();
        // The recommended-guides heading and the seeded journey are found by scrolling the home
        // list until each shows.
        reveal(main, "推荐达人");
        reveal(main, "首页推荐五日游");
        click(main, "首页推荐五日游");
        // The journey number travels as a string extra, so the long id is compared through
        // String.valueOf.
        assertEquals(String.valueOf(journey), next(JourneyDetailActivityNew.class).getIntent().getStringExtra("journey_no"));
        ((RecyclerView) main.findViewById(R.id.home_recycler_view)).scrollToPosition(0);
        click(main, "一日游");
        // Tapping the one-day-tour entry opens the journey list with destination_type "5".
        assertEquals("5", next(JourneyListActivity.class).getIntent().getStringExtra("destination_type"));
        click(main, "机场接送");
        next(AirportPickSearchActivity.class);
        // Requests now go to the "/offline" path of the server, and the assertion checks that a
        // second home screen still shows the seeded journey.
        BaseHttpTask.setBaseUrl(server.origin() + "/offline");
        reveal(main(), "首页推荐五日游");
    }

    @Test
    public void searchOpensDestinationsOrJourneysAndKeepsHistory() throws Exception {
        MainActivity main = main();
        NewSearchActivity search = openSearch(main);
        // An empty keyword starts no screen, and search() does not wait for the activity to finish
        // in that case.
        search(search, "");
        noNext();
        search(search, "日本");
        // A country keyword opens the destination page, whose serialized Destination carries id 1.
        assertEquals(1L, (long) ((Destination) next(DestinationDetailActivity.class).getIntent().getSerializableExtra("value")).id);
        search(openSearch(main), "清迈");
        // A city keyword opens the journey list of that city instead, with destinationId "202".
        assertEquals("202", next(JourneyListActivity.class).getIntent().getStringExtra("destinationId"));
        search(openSearch(main), "日本");
        next(DestinationDetailActivity.class);
        search = openSearch(main);
        reveal(search, "历史记录");
        // The keywords searched were 日本, 清迈, 日本, and history holds each keyword once with the
        // latest first, which gives [日本, 清迈].
        assertEquals(Arrays.asList("日本", "清迈"), texts(search.findViewById(R.id.search_tag_container)));
        search(search, "火星");
        // An unknown keyword still opens the journey list, carrying the keyword, and that list
        // shows its empty message.
        JourneyListActivity list = next(JourneyListActivity.class);
        assertEquals("火星", list.getIntent().getStringExtra("key_search_key_word"));
        reveal(list, "没有找到相关玩法");
    }

    @Test
    public void destinationTabListsRegionsAndRecentVisits() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.tab_destination).performClick();
        reveal(main, "热门国家");
        // A region tab is chosen first, so that its city 尼斯 is listed and can be tapped.
        click(main, "欧洲");
        click(main, "尼斯");
        assertEquals(302L, (long) ((Destination) next(DestinationDetailActivity.class).getIntent().getSerializableExtra("value")).id);
        click(main, "热门");
        // After a destination is visited, the 热门 tab shows it under the recent-visits heading.
        reveal(main, "最近访问");
        reveal(main, "尼斯");
    }

    @Test
    public void destinationDetailShowsTypesCitiesGuidesAndJourneys() throws Exception {
        long guide = guide("泰国达人", 1);
        long journey = journey(guide, JourneyType.JOURNEY_ONE_DAY_TOUR, "清迈夜市一日游", 202, 400f);
        // A social post by the guide is tagged with the city 清迈, so the destination page lists it
        // in its circle section.
        int postId = server.social.post(guide, "清迈的雨季也很美", null, "清迈", 0).id;
        // A logged-in tourist is needed here, and the agree counter is then expected to read 1.
        tourist("看动态的游客");
        MainActivity main = main();
        main.findViewById(R.id.tab_destination).performClick();
        click(main, "泰国");
        DestinationDetailActivity detail = next(DestinationDetailActivity.class);
        click(detail, "清迈");
        assertEquals("202", next(JourneyListActivity.class).getIntent().getStringExtra("destinationId"));
        click(detail, "一日游");
        JourneyListActivity typed = next(JourneyListActivity.class);
        assertEquals("5", typed.getIntent().getStringExtra("destination_type"));
        reveal(typed, "清迈夜市一日游");
        reveal(detail, "泰国达人");
        click(detail, "清迈夜市一日游");
        assertEquals(String.valueOf(journey), next(JourneyDetailActivityNew.class).getIntent().getStringExtra("journey_no"));
        // reveal returns only the post's text view. The loop climbs its parents to the first
        // ancestor that holds the agree button, which is the post's own row.
        View circle = reveal(detail, "清迈的雨季也很美");
        while (circle.findViewById(R.id.guide_circle_agree_view) == null) {
            circle = (View) circle.getParent();
        }
        // The loop variable is reassigned, so it is copied into a final local that the lambda
        // below can capture.
        View post = circle;
        post.findViewById(R.id.guide_circle_agree_view).performClick();
        waitFor(() -> "1".contentEquals(((TextView) post.findViewById(R.id.guide_circle_agree_view)).getText()));
        post.findViewById(R.id.guide_circle_comment_view).performClick();
        assertEquals(String.valueOf(postId), next(CircleCommentActivity.class).getIntent().getStringExtra("circle_id"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void journeyListSortsFiltersAndPages() throws Exception {
        long guide = guide("法国达人", 1);
        journey(guide, JourneyType.JOURNEY_TYPE_LONG, "尼斯海岸三日游", 302, 2000f);
        journey(guide, JourneyType.JOURNEY_ONE_DAY_TOUR, "尼斯老城一日游", 302, 300f);
        // Ten local items are priced 501 to 510 (500f + i), which is enough rows for the list to
        // page.
        for (int i = 1; i <= 10; i++) {
            journey(guide, JourneyType.JOURNEY_TYPE_LOCAL, "尼斯特色项目" + i, 302, 500f + i);
        }
        main();
        open("inner://destination?destinationId=302&destinationName=尼斯");
        JourneyListActivity list = next(JourneyListActivity.class);
        reveal(list, "尼斯特色项目10");
        list.findViewById(R.id.journey_list_sort).performClick();
        popup("价格从低到高");
        // With price ascending, the 300 one-day tour comes first and item 1 at 501 comes second.
        waitFor(() -> names(list).subList(0, 2).equals(Arrays.asList("尼斯老城一日游", "尼斯特色项目1")));
        // The 2000 tour sorts last, so it is not laid out near the top, and find sees only views
        // that exist.
        assertNull(find(list.getWindow().getDecorView(), "尼斯海岸三日游"));
        reveal(list, "尼斯海岸三日游");
        list.findViewById(R.id.journey_list_filter_2).performClick();
        popup("500以下");
        popup("确定");
        // Under 500 only the 300 tour is left, and the loading footer must not show because one
        // short page ends the list.
        waitFor(() -> names(list).equals(Arrays.asList("尼斯老城一日游")));
        assertNull(find(list.getWindow().getDecorView(), "加载中…"));
        // The first cover view in the tree is the only row left.
        list.findViewById(R.id.journey_cover_view).performClick();
        next(JourneyDetailActivityNew.class);
        list.findViewById(R.id.journey_list_filter).performClick();
        popup("特色项目");
        // The type filter combines with the price filter. Every local item costs over 500, so no
        // journey matches and the empty hint shows.
        reveal(list, "换个筛选条件试试吧");
        // The filter bar now shows the chosen type's name, and tapping it reopens the type
        // choices.
        click(list, "特色项目");
        popup("全部玩法");
        reveal(list, "尼斯老城一日游");
    }

    @Test
    public void journeyDetailShowsTheJourneyAndSharesIt() throws Exception {
        long guide = guide("大阪达人", 1);
        long journey = journey(guide, JourneyType.JOURNEY_TYPE_LONG, "大阪美食三日游", 102, 1800f);
        journey(guide, JourneyType.JOURNEY_ONE_DAY_TOUR, "大阪城一日游", 102, 350f);
        main();
        tourist("分享游客");
        open("inner://journey?journey_no=" + journey);
        JourneyDetailActivityNew detail = next(JourneyDetailActivityNew.class);
        // The seeded price of 1800 is expected as the text ¥1800人起.
        reveal(detail, "¥1800人起");
        click(detail, "大阪达人");
        assertEquals(String.valueOf(guide), next(GuideDetailActivity.class).getIntent().getStringExtra("guide_no"));
        reveal(detail, "大阪城一日游");
        share(detail, "复制链接");
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends with the web page of the journey, with the journey id as its query.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("journey.html?id=" + journey));
        share(detail, "发送给聊天");
        // Sending to a chat opens the conversation picker, and the message it carries contains the
        // app's own journey URI.
        assertTrue(next(SelectConversationActivity.class).getIntent().getStringExtra("key_msg_content")
                .contains("inner://journey?journey_no=" + journey));
    }

    @Test
    public void journeyDetailOfAJourneyNotOnSaleShowsWhy() throws Exception {
        main();
        open("inner://journey?journey_no=99999");
        JourneyDetailActivityNew detail = next(JourneyDetailActivityNew.class);
        // An unknown journey number shows the not-found message and hides the order bar.
        reveal(detail, "玩法不存在或已下线");
        assertEquals(View.GONE, detail.findViewById(R.id.activity_journey_detail_order_layout).getVisibility());
    }

    @Test
    public void journeyReviewsOpenFromTheDetail() throws Exception {
        long guide = guide("京都达人", 1);
        long journey = journey(guide, JourneyType.JOURNEY_TYPE_GUIDE, "京都寺院向导", 103, 600f);
        main();
        // Each review() call registers a fresh tourist, finishes an order and comments on it, so
        // the journey ends with two reviews.
        review(journey, "安排得很好");
        review(journey, "讲解很细致");
        open("inner://journey?journey_no=" + journey);
        JourneyDetailActivityNew detail = next(JourneyDetailActivityNew.class);
        // The count text "2条评价" both proves that both reviews were counted and opens the list.
        click(detail, "2条评价");
        CommentListActivity comments = next(CommentListActivity.class);
        reveal(comments, "讲解很细致");
        reveal(comments, "安排得很好");
    }

    @Test
    public void guidePageShowsProfileAndJourneysAndShares() throws Exception {
        long guide = guide("巴黎达人", 1);
        server.guides.setProfileItem(guide, "intro", "在巴黎生活十年", null);
        journey(guide, JourneyType.JOURNEY_TYPE_LONG, "巴黎艺术五日游", 301, 5000f);
        long journey = journey(guide, JourneyType.JOURNEY_ONE_DAY_TOUR, "卢浮宫一日游", 301, 600f);
        // The guide itself logs in, so the me tab leads to that guide's own home page.
        UserSessionManager.getInstance().login(server.accounts.login(guide), LoginType.SYSTEM);
        MainActivity main = main();
        main.findViewById(R.id.tab_me).performClick();
        // This condition holds at once, so the call only gives the tab switch whatever wait
        // waitFor makes before it checks.
        waitFor(() -> true);
        main.findViewById(R.id.user_center_home_page).performClick();
        GuideDetailActivity page = next(GuideDetailActivity.class);
        assertEquals(String.valueOf(guide), page.getIntent().getStringExtra("guide_no"));
        reveal(page, "在巴黎生活十年");
        click(page, "卢浮宫一日游");
        assertEquals(String.valueOf(journey), next(JourneyDetailActivityNew.class).getIntent().getStringExtra("journey_no"));
        reveal(page, "巴黎艺术五日游");
        share(page, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // A guide link ends with the guide page of the web site, with the guide id as its query.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("guide.html?id=" + guide));
        open("inner://guide?guide_no=99999");
        // An unknown guide number shows the guide-not-found message.
        reveal(next(GuideDetailActivity.class), "达人不存在");
    }

    @Test
    public void teamStripOpensTheMembersAndTheirPages() throws Exception {
        // Register type 2 makes a team leader. The leader logs in so that MemberSaver adds members
        // to that team.
        long leader = guide("东京团队", 2);
        UserSessionManager.getInstance().login(server.accounts.login(leader), LoginType.SYSTEM);
        main();
        MemberSaver saver = new MemberSaver();
        // Id 0 marks a new member. The second save waits for the first to land, so the team lists
        // 阿杰 before 小美.
        saver.saveMember(new Guide.Builder().id(0L).name("阿杰").memberIdImage("id-1.png").build());
        waitFor(() -> server.guides.team(leader).size() == 1);
        saver.saveMember(new Guide.Builder().id(0L).name("小美").memberIdImage("id-2.png").build());
        waitFor(() -> server.guides.team(leader).size() == 2);
        open("inner://guide?guide_no=" + leader);
        // The team strip joins the member names with "、", and it is shown on the guide page.
        click(next(GuideDetailActivity.class), "阿杰、小美");
        reveal(next(TeamMemberActivity.class), "小美");
        // A journey of the leader shows the same strip on its detail page.
        open("inner://journey?journey_no=" + journey(leader, JourneyType.JOURNEY_TYPE_GUIDE, "东京团队向导", 101, 900f));
        click(next(JourneyDetailActivityNew.class), "阿杰、小美");
        TeamMemberActivity team = next(TeamMemberActivity.class);
        reveal(team, "阿杰");
        click(team, "小美");
        // Index 1 of the team is 小美, since members were saved in that order.
        assertEquals(String.valueOf(server.guides.team(leader).get(1).id), next(GuideDetailActivity.class).getIntent().getStringExtra("guide_no"));
    }

    @Test
    public void guideListOfACitySortsAndFilters() throws Exception {
        long first = guide("曼谷达人甲", 1);
        long second = guide("曼谷达人乙", 1);
        // Only the first guide speaks 泰语. The second guide gets two journeys in city 201 against
        // the first's one, and the third is in city 101.
        server.guides.setProfileItem(first, "language", "泰语", "泰语");
        journey(first, JourneyType.JOURNEY_TYPE_LOCAL, "曼谷夜市", 201, 200f);
        journey(second, JourneyType.JOURNEY_TYPE_LOCAL, "曼谷水上市场", 201, 300f);
        journey(second, JourneyType.JOURNEY_TYPE_GUIDE, "曼谷大皇宫向导", 201, 500f);
        long third = guide("东京达人", 1);
        journey(third, JourneyType.JOURNEY_TYPE_LOCAL, "东京一日", 101, 100f);
        main();
        open("inner://guideList?destinationId=201&destinationName=曼谷");
        GuideListActivity list = next(GuideListActivity.class);
        // guides() keeps only names with the 曼谷达人 prefix, so the comparison ignores other texts on
        // the screen.
        waitFor(() -> guides(list).equals(Arrays.asList("曼谷达人甲", "曼谷达人乙")));
        click(list, "默认排序");
        popup("玩法从多到少");
        // Sorting by journey count puts the guide with two journeys (乙) before the guide with one
        // (甲).
        waitFor(() -> guides(list).equals(Arrays.asList("曼谷达人乙", "曼谷达人甲")));
        click(list, "筛选");
        popup("法语");
        popup("确定");
        // Neither Bangkok guide speaks 法语, so the empty hint shows.
        reveal(list, "没有找到相关达人");
        click(list, "筛选");
        // Reset clears the 法语 choice before 泰语 is picked, so the filter holds 泰语 alone.
        popup("重置");
        popup("泰语");
        popup("确定");
        waitFor(() -> guides(list).equals(Arrays.asList("曼谷达人甲")));
        assertNull(find(list.getWindow().getDecorView(), "加载中…"));
        click(list, "曼谷达人甲");
        assertEquals(String.valueOf(first), next(GuideDetailActivity.class).getIntent().getStringExtra("guide_no"));
        // The Tokyo guide gets 泰语 too, so he still shows if the language filter stays in force
        // after the city changes.
        server.guides.setProfileItem(third, "language", "泰语", "泰语");
        click(list, "曼谷");
        // The city is picked through three successive pop-ups, in the order region, country, city.
        popup("亚洲");
        popup("日本");
        popup("东京");
        // find and reveal are used because guides() only keeps names with the 曼谷达人 prefix and
        // cannot see 东京达人.
        reveal(list, "东京达人");
        assertNull(find(list.getWindow().getDecorView(), "曼谷达人甲"));
        assertNull(find(list.getWindow().getDecorView(), "加载中…"));
    }

    @Test
    public void topicJournalAndBasicInfoPagesOpenByTheirRoutes() throws Exception {
        long guide = guide("资料达人", 1);
        server.guides.setProfileItem(guide, "job", "摄影师", null);
        main();
        open("inner://topic_list");
        TopicListActivity topics = next(TopicListActivity.class);
        reveal(topics, "京都古寺巡礼");
        click(topics, "樱花季赏樱指南");
        // A topic opens the journey list of its destination, here "1".
        assertEquals("1", next(JourneyListActivity.class).getIntent().getStringExtra("destinationId"));
        open("inner://guide_journal_list");
        GuideIntroListActivity journals = next(GuideIntroListActivity.class);
        reveal(journals, "东京亲子游攻略");
        click(journals, "京都的三天两夜");
        assertEquals("103", next(JourneyListActivity.class).getIntent().getStringExtra("destinationId"));
        open("inner://basic_info?guide_no=" + guide);
        BaseInfoActivity info = next(BaseInfoActivity.class);
        // The job set on the profile is shown as a label and value pair, and the loading view is
        // gone once it has loaded.
        reveal(info, "职业");
        reveal(info, "摄影师");
        assertEquals(View.GONE, info.findViewById(R.id.loading_view).getVisibility());
        open("inner://basic_info?guide_no=99999");
        reveal(next(BaseInfoActivity.class), "达人不存在");
    }

    @Test
    public void airportTransfersOfACountryOrCityAreFoundSortedAndBooked() throws Exception {
        long guide = guide("关西司机", 1);
        // Four transfers are seeded: two in 102, one in 101 and one in 301. Only pickup's id is
        // kept for the booking check.
        long pickup = journey(guide, JourneyType.JOURNEY_TYPE_TRAFFIC, "关西机场接机", 102, 300f);
        journey(guide, JourneyType.JOURNEY_TYPE_TRAFFIC, "大阪市区送机", 102, 250f);
        journey(guide, JourneyType.JOURNEY_TYPE_TRAFFIC, "成田机场接机", 101, 400f);
        journey(guide, JourneyType.JOURNEY_TYPE_TRAFFIC, "巴黎机场接机", 301, 200f);
        MainActivity main = main();
        tourist("接机游客");
        main.findViewById(R.id.tab_destination).performClick();
        click(main, "日本");
        click(next(DestinationDetailActivity.class), "机场接送");
        AirportPickSearchActivity search = next(AirportPickSearchActivity.class);
        search.findViewById(R.id.btn_search).performClick(); // preset to the country: its cities' transfers
        // The country list holds the transfers of both seeded Japanese cities and none of the one
        // in 301.
        AirportJourneyListActivity country = next(AirportJourneyListActivity.class);
        reveal(country, "成田机场接机");
        reveal(country, "关西机场接机");
        assertNull(find(country.getWindow().getDecorView(), "巴黎机场接机"));
        for (int row : new int[]{R.id.choose_city_view, R.id.airport_name_view}) { // the airport row still says 日本
            search.findViewById(row).performClick();
            // Each row opens a picker dialog with three NumberPickers, and the wait holds until
            // all three are in the tree.
            waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, new ArrayList<>()).size() == 3);
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // Setting the third column to 1 picks the city that the row then reads as 大阪.
            collect(picker, NumberPicker.class, new ArrayList<>()).get(2).setValue(1);
            click(picker, "确定");
            waitFor(() -> texts(search.findViewById(row)).contains("大阪"));
        }
        search.findViewById(R.id.btn_search).performClick();
        AirportJourneyListActivity list = next(AirportJourneyListActivity.class);
        reveal(list, "关西机场接机");
        // Once the search is narrowed to the city, the other Japanese city's transfer is gone.
        assertNull(find(list.getWindow().getDecorView(), "成田机场接机"));
        list.findViewById(R.id.tool_bar_right_container).performClick();
        popup("价格从低到高");
        RecyclerView rows = list.findViewById(R.id.base_list_recycler_view);
        // Price ascending puts the 250 drop-off before the 300 pickup in the first row.
        waitFor(() -> rows.getChildCount() > 0 && texts(rows.getChildAt(0)).contains("大阪市区送机"));
        click(list, "关西机场接机");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BookDialog);
        View book = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        book.findViewById(R.id.btn_next).performClick();
        // Going on without a date is refused with a toast.
        waitFor(() -> "请选择日期".equals(ShadowToast.getTextOfLatestToast()));
        book.findViewById(R.id.time_view).performClick();
        // 86400000 ms is one day, so the chosen day lies three days ahead.
        long day = System.currentTimeMillis() + 86400000L * 3;
        // The date screen is started for a result by the list activity, so the result is handed
        // back to that activity with equal start and end times.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("key_start_time", day).putExtra("key_end_time", day));
        book.findViewById(R.id.btn_next).performClick();
        BookInfo info = (BookInfo) next(BookOrderActivity.class).getIntent().getSerializableExtra("book_info");
        // The booking carries the pickup journey, and its remark follows the pickup tab.
        assertEquals(pickup, info.journeyId);
        assertEquals("接机", info.remark);
        // The first tab labels the airport row as the pickup airport, and selecting the second tab
        // relabels it as the drop-off airport.
        assertTrue(texts(search.findViewById(R.id.airport_name_view)).contains("接机机场"));
        android.support.design.widget.TabLayout tabs = search.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        assertTrue(texts(search.findViewById(R.id.airport_name_view)).contains("送机机场"));
        search.findViewById(R.id.btn_search).performClick();
        AirportJourneyListActivity dropOff = next(AirportJourneyListActivity.class);
        click(dropOff, "大阪市区送机");
        // The first BookDialog may still be the latest, so the wait holds until a dialog with a
        // different decor view shows.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BookDialog && ShadowDialog.getLatestDialog().getWindow().getDecorView() != book);
        View second = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        second.findViewById(R.id.time_view).performClick();
        shadowOf(dropOff).receiveResult(shadowOf(dropOff).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("key_start_time", day).putExtra("key_end_time", day));
        second.findViewById(R.id.btn_next).performClick();
        // The remark follows the tab, so the drop-off booking carries 送机.
        assertEquals("送机", ((BookInfo) next(BookOrderActivity.class).getIntent().getSerializableExtra("book_info")).remark);
    }

    @Test
    public void airportSearchSurvivesAHotCityPick() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.tab_destination).performClick();
        click(main, "日本");
        click(next(DestinationDetailActivity.class), "机场接送");
        AirportPickSearchActivity search = next(AirportPickSearchActivity.class);
        search.findViewById(R.id.choose_city_view).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, new ArrayList<>()).size() == 3);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The middle column chooses among hot cities.
        collect(picker, NumberPicker.class, new ArrayList<>()).get(1).setValue(2); // 热门城市: 东京, which has no cities
        click(picker, "确定");
        search.findViewById(R.id.btn_search).performClick();
        // The test passes as long as the search still opens the transfer list.
        next(AirportJourneyListActivity.class);
    }

    /**
     * Walks the tree depth first, parent before children, and appends every view of the type to
     * `found`, which it returns. Index 2 of the result is therefore the third picker in tree
     * order.
     */
    static <V extends View> List<V> collect(View view, Class<V> type, List<V> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    /**
     * Keeps the visible texts that start with 曼谷达人, in tree order. The list's order on screen is
     * therefore what the sorting assertions compare.
     */
    private static List<String> guides(GuideListActivity list) {
        List<String> names = new ArrayList<>();
        for (String text : texts(list.getWindow().getDecorView())) {
            if (text.startsWith("曼谷达人")) {
                names.add(text);
            }
        }
        return names;
    }

    /** A review of the journey by a new tourist, after an order of it has finished. */
    private static void review(long journeyId, String content) throws Exception {
        // The reviewer is a new tourist who is logged in, because the order and the comment are
        // made in that session.
        tourist("评价游客");
        Journey journey = server.journeys.journey(journeyId);
        // A one-element array lets the anonymous callback hand the created order back to this
        // method.
        Order[] order = new Order[1];
        OrderCallback callback = new OrderCallback() {
            @Override
            public void onResponse(Order response) {
                order[0] = response;
            }

            @Override
            public void onResponse(Cmd cmd, Message message) {
            }

            @Override
            public void onError(int code, String message) {
            }
        };
        CreateOrderRequester requester = new CreateOrderRequester();
        requester.addListener(callback);
        // The service day is set one day ahead of now.
        long day = System.currentTimeMillis() + 86400000L;
        requester.requestCreateOrder(journey.guide.id, journeyId, 1, day, "李四", "86-13800000000", day, "", "", "", "", journey.priceId);
        waitFor(() -> order[0] != null);
        // The order is marked finished directly on the server, since the comment below is made on
        // a finished order.
        OrderEdits.putOrder(server, order[0].newBuilder().orderState(OrderState.FINISH).build());
        // The count is read per guide, and the wait below holds until the comment raises it.
        int reviews = server.journeys.commentCount(journey.guide.id);
        CommentPresenter.getInstance().addComment(CommentType.C_ORDER, order[0].orderNo, 0, 5, 5, content, new ArrayList<>());
        waitFor(() -> server.journeys.commentCount(journey.guide.id) > reviews);
    }

    /**
     * The journey detail has its own share button, while other screens share from the toolbar's
     * right container. The target is then tapped in the latest dialog.
     */
    static void share(Activity activity, String target) throws Exception {
        activity.findViewById(activity instanceof JourneyDetailActivityNew ? R.id.journey_detail_right_share_btn : R.id.tool_bar_right_container).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), target);
    }

    /**
     * Jumps the list to its top and lets it lay out, then keeps the texts starting with 尼斯 except
     * the bare city name, in row order. Only rows that are laid out are read.
     */
    private static List<String> names(JourneyListActivity list) throws Exception {
        list.getListView().setSelection(0);
        waitFor(() -> true);
        List<String> names = new ArrayList<>();
        for (String text : texts(list.getListView())) {
            if (text.startsWith("尼斯") && !text.equals("尼斯")) {
                names.add(text);
            }
        }
        return names;
    }

    /** Taps a text of the pop-up window shown last, once it shows it. */
    static void popup(String text) throws Exception {
        // The latest pop-up is read again before the tap, so a pop-up opened while waiting is the
        // one tapped.
        waitFor(() -> find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text) != null);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
    }

    private static NewSearchActivity openSearch(MainActivity main) throws Exception {
        // Tapping the search hint opens the search page, and the hot-topics heading shows that the
        // page has loaded.
        click(main, "搜索目的地、行程");
        NewSearchActivity search = next(NewSearchActivity.class);
        reveal(search, "热门专题");
        return search;
    }

    /**
     * Types the keyword and fires the IME search action, then waits until the search page finishes
     * after starting the result screen. An empty keyword returns at once.
     */
    private static void search(NewSearchActivity search, String keyword) throws Exception {
        EditText input = search.findViewById(R.id.search_area);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> keyword.isEmpty() || search.isFinishing());
    }

    // ---- helpers shared with FavoriteJobsTest ----

    private static int seq;

    /** A new guide of a register type of the seed (1 a single guide, 2 a team leader). */
    static long guide(String name, int type) {
        // seq is incremented before formatting, so the first account gets +86-14714000001. The
        // phone numbers stay distinct as long as seq stays under 10000.
        User user = server.accounts.register(String.format("+86-1471400%04d", ++seq), "secret1", name);
        // The registered user becomes a guide of the given type on the server.
        server.guides.becomeGuide(user.id, type);
        return user.id;
    }

    /**
     * Every journey is created as published and passes "人" as the last argument.
     */
    static long journey(long guide, JourneyType type, String name, long city, float price) {
        return server.journeys.createPublishedJourney(guide, type, name, city, price, "人");
    }

    /** A new tourist, logged in on the app. */
    static User tourist(String name) {
        // Registers the user and logs the server's login result into the app's session, so later
        // requests are made as this tourist.
        User user = server.accounts.register(String.format("+86-1471400%04d", ++seq), "secret1", name);
        UserSessionManager.getInstance().login(server.accounts.login(user.id), LoginType.SYSTEM);
        return user;
    }

    /** The launcher screen after its splash, with no screen it started left pending. */
    static MainActivity main() throws Exception {
        // setup() takes the activity through create, start and resume before the splash is passed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        passSplash(main);
        // More than eight visible texts are taken as the sign that the home content has loaded.
        waitFor(() -> texts(main.getWindow().getDecorView()).size() > 8);
        // Draining every recorded start means that next() later sees only screens opened by the
        // test.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the intro of a first start
        }
        return main;
    }

    /**
     * The URI is routed with the application context, so the screen it starts is recorded for
     * next().
     */
    static void open(String uri) {
        UriRouter.openUri(RuntimeEnvironment.getApplication(), uri);
    }

    /** Starts the screen that the app asked for last, which must be of the given class. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> type) {
        // Takes a started intent off Robolectric's record. A null intent is compared as null, so
        // the assertion fails and names the expected class.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Fails if the app has recorded any started screen since the last one that was taken.
     */
    static void noNext() {
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Waits until a view shows the text, scrolling the lists of the screen down meanwhile. */
    static View reveal(Activity activity, String text) throws Exception {
        return reveal(activity.getWindow().getDecorView(), text);
    }

    /**
     * Each failed check scrolls every list under root and idles the main looper for 500 ms. An
     * AssertionError from waitFor is replaced by one that lists every visible text under root.
     */
    static View reveal(View root, String text) throws Exception {
        try {
            waitFor(() -> {
                if (find(root, text) != null) {
                    return true;
                }
                scroll(root);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return false;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        return find(root, text);
    }

    /** Scrolls the lists down, or back to their top from their end. */
    private static void scroll(View view) {
        // A list at its end jumps back to its top, so reveal also reaches rows that lie above the
        // start.
        boolean end = !view.canScrollVertically(1);
        if (view instanceof RecyclerView && ((RecyclerView) view).getLayoutManager().canScrollVertically()) {
            if (end) {
                ((RecyclerView) view).scrollToPosition(0);
            } else {
                // A vertical RecyclerView scrolls by half its height. One that cannot scroll
                // vertically falls through to the ViewGroup branch, and its children are searched.
                view.scrollBy(0, view.getHeight() / 2);
            }
        } else if (view instanceof AbsListView && end) {
            ((AbsListView) view).setSelection(0);
        } else if (view instanceof AbsListView) {
            // Other lists are swiped up with a drag from 3/4 to 1/4 of their height. Lists found
            // here are not searched for nested lists.
            drag(view, view.getHeight() * 3 / 4, view.getHeight() / 4);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** A finger drawn up the view from y0 to y1. */
    private static void drag(View view, int y0, int y1) {
        // Sends DOWN at y0, then ten MOVE events 10 ms apart, then UP at 200 ms. For a height of
        // 800, y0 is 600 and the moves step by 40 up to 200.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 10, y1, 0));
    }

    static void click(Activity activity, String text) throws Exception {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Taps the shown text as a user does: its clickable view, or its row of a list. */
    static void click(View root, String text) throws Exception {
        // Starts from the matched text and climbs to the first ancestor that has a click listener,
        // or to a row of an AdapterView, which gets an item click at its position.
        View view = reveal(root, text);
        while (view != null) {
            if (view.hasOnClickListeners()) {
                view.performClick();
                break;
            }
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                break;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        // Climbing past the root leaves view null, so the assertion fails when nothing on the path
        // can be tapped.
        assertTrue("nothing to tap at " + text, view != null);
        // This condition holds at once, so the call only lets the tap's work run during waitFor's
        // wait.
        waitFor(() -> true);
    }

    /**
     * Searches depth first and returns the first TextView whose text equals the string. An
     * invisible or gone view hides its whole subtree, and contentEquals compares styled text by
     * its characters.
     */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Collects the non-empty texts of visible TextViews, parents before children and in tree
     * order. Invisible subtrees add nothing.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
