/*
 * Covers sharing a paid airport transfer's free seats and joining another tourist's shared trip,
 * using the shared steps of TouristOrderJobsTest. `paidTransfer` books a traffic journey as the
 * tourist, then rewrites the stored order through OrderEdits as SUBCRIBED with three shared seats
 * in a given share state. The tests then drive the order screens and check the server's
 * `OrderShareInfo`. The tourist's answer to a share request, the WeChat invitations, and a
 * friend's booking of the shared seats are each checked this way.
 */
package com.android.pig.travel.jobs;

import android.widget.EditText;
import android.widget.TextView;

import backend.OrderEdits;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.AskOrderShareActivity;
import com.android.pig.travel.activity.CreateShareOrderActivity;
import com.android.pig.travel.activity.MainActivity;
import com.android.pig.travel.activity.OrderDetailActivity;
import com.android.pig.travel.activity.OrderShareDetailActivity;
import com.android.pig.travel.activity.OrderShareListActivity;
import com.android.pig.travel.activity.ShareCarNoticeActivity;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.JourneyType;
import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.OrderShareInfo;
import com.obririx.api.business.protobuf.OrderShareInfoState;
import com.obririx.api.business.protobuf.OrderState;
import com.obririx.api.business.protobuf.User;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import org.junit.Test;

import java.util.List;

import static com.android.pig.travel.jobs.TouristOrderJobsTest.back;
import static com.android.pig.travel.jobs.TouristOrderJobsTest.book;
import static com.android.pig.travel.jobs.TouristOrderJobsTest.click;
import static com.android.pig.travel.jobs.TouristOrderJobsTest.dialog;
import static com.android.pig.travel.jobs.TouristOrderJobsTest.journey;
import static com.android.pig.travel.jobs.TouristOrderJobsTest.login;
import static com.android.pig.travel.jobs.TouristOrderJobsTest.main;
import static com.android.pig.travel.jobs.TouristOrderJobsTest.next;
import static com.android.pig.travel.jobs.TouristOrderJobsTest.openOrder;
import static com.android.pig.travel.jobs.TouristOrderJobsTest.recordWeChat;
import static com.android.pig.travel.jobs.TouristOrderJobsTest.settle;
import static com.android.pig.travel.jobs.TouristOrderJobsTest.shows;
import static com.android.pig.travel.jobs.TouristOrderJobsTest.text;
import static com.android.pig.travel.jobs.TouristOrderJobsTest.toast;
import static com.android.pig.travel.jobs.TouristOrderJobsTest.until;
import static com.android.pig.travel.jobs.TouristOrderJobsTest.url;
import static com.android.pig.travel.jobs.TouristOrderJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs O20-O22 of JOBS.md: sharing a paid car trip and joining someone's shared trip. */
public class OrderShareJobsTest extends AppTestCase {

    /** A paid airport transfer of one person whose free seats are offered to others in the given state. */
    private static String paidTransfer(User tourist, OrderShareInfoState share, String time, String place) throws Exception {
        // The journey belongs to a fresh guide account, priced 400 per trip.
        long transfer = journey(user(true), JourneyType.JOURNEY_TYPE_TRAFFIC, "关西机场接机", 400f, "元/次");
        login(tourist);
        // The booking is made as the tourist, who must be logged in first.
        String orderNo = book(transfer, 20, 1).orderNo;
        // The stored order is replaced with a copy set to SUBCRIBED whose share info offers 3
        // seats in the requested state, with the given meeting time and place, which may be null.
        OrderEdits.putOrder(server, server.orders.order(orderNo).newBuilder().orderState(OrderState.SUBCRIBED).orderShareInfo(
                new OrderShareInfo.Builder().number(3).orderShareInfoState(share).assembleTime(time).assembleAddress(place).build()).build());
        return orderNo;
    }

    /**
     * Answers two open share requests: one accepted with fewer seats, a meeting place and a time,
     * and one rejected.
     */
    @Test
    public void o20_answerCarShareRequest() throws Exception {
        User tourist = user(false);
        String accepted = paidTransfer(tourist, OrderShareInfoState.ORDER_SHARE_OPEN, null, null);
        String rejected = paidTransfer(tourist, OrderShareInfoState.ORDER_SHARE_OPEN, null, null);
        MainActivity main = main();
        OrderDetailActivity detail = openOrder(main, accepted);
        // An open request shows 待接受 (awaiting acceptance) on the order detail.
        assertTrue(text(detail).contains("待接受"));
        detail.findViewById(R.id.order_detail_share_choose_layout).performClick();
        AskOrderShareActivity ask = next(AskOrderShareActivity.class);
        // One tap on the seat minus button takes the offered 3 seats down to the 2 stored below.
        ask.findViewById(R.id.sub_people).performClick();
        ((EditText) ask.findViewById(R.id.et_assemble_address)).setText("关西机场1号航站楼");
        ask.findViewById(R.id.btn_ok).performClick();
        settle();
        // Without a meeting time, OK leaves the screen open and sends nothing.
        assertFalse("no time chosen: nothing is sent", ask.isFinishing());
        ask.findViewById(R.id.assemble_time).performClick();
        click(dialog().getWindow().getDecorView(), "确定");
        // The time is whatever the confirmed picker wrote into its view; the server must store the
        // same string.
        String time = ((TextView) ask.findViewById(R.id.assemble_time)).getText().toString();
        ask.findViewById(R.id.btn_ok).performClick();
        until(ask::isFinishing);
        back(ask, detail);
        shows(detail, "已接受");
        OrderShareInfo share = server.orders.order(accepted).orderShareInfo;
        assertEquals(OrderShareInfoState.ORDER_SHARE_ACCEPT, share.orderShareInfoState);
        assertEquals(2, (int) share.number);
        assertEquals(time, share.assembleTime);
        assertEquals("关西机场1号航站楼", share.assembleAddress);

        detail = openOrder(main, rejected);
        detail.findViewById(R.id.order_detail_share_choose_layout).performClick();
        ask = next(AskOrderShareActivity.class);
        // Choosing reject needs no time or place, and OK finishes at once.
        ask.findViewById(R.id.reject_layout).performClick();
        ask.findViewById(R.id.btn_ok).performClick();
        until(ask::isFinishing);
        back(ask, detail);
        assertEquals(OrderShareInfoState.ORDER_SHARE_REJECT, server.orders.order(rejected).orderShareInfo.orderShareInfoState);
    }

    /**
     * Only an accepted share offers 邀请好友 (invite friends); it sends to a WeChat chat and then to
     * Moments.
     */
    @Test
    public void o21_inviteFriendsToShare() throws Exception {
        User tourist = user(false);
        String open = paidTransfer(tourist, OrderShareInfoState.ORDER_SHARE_OPEN, null, null);
        String accepted = paidTransfer(tourist, OrderShareInfoState.ORDER_SHARE_ACCEPT, "08:30", "关西机场");
        // WeChat requests are recorded from here on, so the two shares below are the only entries.
        List<SendMessageToWX.Req> sent = recordWeChat();
        MainActivity main = main();
        assertFalse(text(openOrder(main, open)).contains("邀请好友"));
        OrderDetailActivity detail = openOrder(main, accepted);
        click(detail, "邀请好友");
        until(() -> dialog() != null); // after the cover image loads
        click(dialog().getWindow().getDecorView(), "微信好友");
        click(dialog().getWindow().getDecorView(), "朋友圈");
        assertEquals(2, sent.size());
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
        // The Moments share links to the server's h5 share page for this order number.
        assertEquals(server.origin() + "/h5/order_share.html?order_no=" + accepted, url(sent.get(1)));
    }

    /**
     * A friend joins a shared trip with 3 seats: the count is pushed past its limit, then lowered
     * to 2 and booked.
     */
    @Test
    public void o22_joinSharedTrip() throws Exception {
        String shared = paidTransfer(user(false), OrderShareInfoState.ORDER_SHARE_ACCEPT, "08:30", "关西机场");
        User friend = user(false);
        login(friend);
        MainActivity main = main();
        UriRouter.openUri(main, "inner://shareOrderList");
        OrderShareListActivity list = next(OrderShareListActivity.class);
        click(list, "关西机场接机");
        OrderShareDetailActivity detail = next(OrderShareDetailActivity.class);
        shows(detail, "关西机场");
        // The 3 remaining seats come from the share info that `paidTransfer` wrote.
        assertTrue(text(detail).contains("剩余座位|3|"));
        detail.findViewById(R.id.btn_subscribe).performClick();
        CreateShareOrderActivity create = next(CreateShareOrderActivity.class);
        for (int i = 0; i < 3; i++) {
            create.findViewById(R.id.add_guest).performClick();
        }
        // The third tap hits the limit and shows the "exceeds the maximum number of people" toast.
        assertEquals("超过最大人数", toast());
        create.findViewById(R.id.sub_guest).performClick();
        // After one minus tap, the form shows 2 people and a price of ¥200.
        assertTrue(text(create).contains("|2|") && text(create).contains("¥200|"));
        create.findViewById(R.id.btn_ok).performClick();
        ShareCarNoticeActivity notice = next(ShareCarNoticeActivity.class);
        // Booking stays disabled until the agreement box is ticked.
        assertFalse(notice.findViewById(R.id.btn_ok).isEnabled());
        notice.findViewById(R.id.chx_agree).performClick();
        notice.findViewById(R.id.btn_ok).performClick();
        back(notice, create);
        OrderDetailActivity order = next(OrderDetailActivity.class);
        shows(order, "待付款");
        // The new order's number comes from the detail screen's "order_no" extra.
        Order booked = server.orders.order(order.getIntent().getStringExtra("order_no"));
        assertEquals(friend.id, booked.user.id);
        assertEquals(shared, booked.orderShareInfo.shareOrderNo);
        assertEquals(2, (int) booked.number);
        assertEquals(200f, booked.totalPrice, 0.01f);
        // The friend is also recorded as the first contact on the shared order.
        assertEquals(friend.id, server.orders.order(shared).orderShareInfo.linkManList.get(0).id);
    }
}
