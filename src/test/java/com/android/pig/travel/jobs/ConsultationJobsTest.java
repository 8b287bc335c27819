/*
 * Walks jobs O23 and O24 end to end through the app's screens: a tourist fills in and sends a
 * consultation form, and a guide then requotes, accepts or refuses consultations. O23 drives the
 * whole form by hand. O24 builds its consultations straight through ConsultOrderRequester and then
 * works only on the guide's side. The private helpers chain into one path: consult creates the
 * order, chat opens the guide's conversation with that tourist, and consultation opens the
 * consultation from that chat. Each screen helper closes the open screens first, so every step
 * starts from a fresh activity.
 */
package com.android.pig.travel.jobs;

import android.app.Dialog;
import android.widget.TextView;

import com.android.pig.travel.activity.ChatActivity;
import com.android.pig.travel.activity.ConsultationDetailActivity;
import com.android.pig.travel.activity.CreateConsultationActivity;
import com.android.pig.travel.activity.GuideReceptionActivity;
import com.android.pig.travel.activity.JourneyDetailActivityNew;
import com.android.pig.travel.activity.OrderDetailActivity;
import com.android.pig.travel.activity.RefuseConsultationActivity;
import com.android.pig.travel.request.ConsultOrderRequester;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ConsultOrder;
import com.obririx.api.business.protobuf.JourneyType;
import com.obririx.api.business.protobuf.User;
import com.squareup.wire.Message;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.*;

/** Jobs O23 and O24 of JOBS.md: consultations. */
public class ConsultationJobsTest extends OrderScreens {

    @Test
    public void o23_askForQuote() throws Exception {
        // The guide (user(true)) owns the journey and the tourist (user(false)) logs in, because
        // the guide's id is what the chat later checks.
        User guide = user(true);
        long journeyId = journey(guide, JourneyType.JOURNEY_TYPE_GUIDE, "冲绳海岛游");
        login(user(false));
        // The first consultation is explained first; the second one goes straight to the form.
        CreateConsultationActivity form = consultationForm(journeyId, true);
        // Submitting stays disabled until dates are picked.
        assertFalse(form.findViewById(R.id.confirm_btn_view).isEnabled());
        pickDates(form);
        // One added guest makes two, the "2" checked below.
        form.findViewById(R.id.add_guest).performClick();
        waitFor(() -> true);
        ((TextView) form.findViewById(R.id.back_info)).setText("三人能否优惠？");
        assertTrue(screen(form).containsAll(List.of("2", "总价：¥600")));
        form.findViewById(R.id.confirm_btn_view).performClick();
        // Submitting shows a dialog telling the tourist to wait for the guide's confirmation, and
        // only then does the app go on to the chat with the guide.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("订单已提交，请等待达人确认。达人确认后您可以支付订金完成预订。"));
        ShadowDialog.getLatestDialog().dismiss();
        ChatActivity chat = next(ChatActivity.class);
        assertEquals(String.valueOf(guide.id), chat.getChatUserId());
        waitFor(() -> screen(chat).containsAll(List.of("三人能否优惠？", "查看咨询单")));
        // The second form for the same journey must open with no explanation dialog, which
        // consultationForm checks through its false branch.
        consultationForm(journeyId, false);
    }

    /**
     * Opens the journey through the inner URI router and taps consult; explained says whether the
     * one-time tip dialog about filling in a consultation form must appear before the form.
     */
    private CreateConsultationActivity consultationForm(long journeyId, boolean explained) throws Exception {
        closeScreens();
        // Without this reset, a dialog left over from an earlier step would make assertNull fail
        // on the second visit.
        ShadowDialog.reset();
        UriRouter.openUri(RuntimeEnvironment.getApplication(), "inner://journey?journey_no=" + journeyId);
        JourneyDetailActivityNew journey = next(JourneyDetailActivityNew.class);
        waitFor(() -> screen(journey).contains("冲绳海岛游"));
        journey.findViewById(R.id.activity_journey_detail_consult_btn).performClick();
        if (explained) {
            Dialog tip = ShadowDialog.getLatestDialog();
            assertTrue(texts(tip.getWindow().getDecorView()).contains("在您与达人会话前，需要您填写一个咨询单，以便达人能更好的回答您的问题。"));
            tip.dismiss();
        } else {
            assertNull(ShadowDialog.getLatestDialog());
        }
        return next(CreateConsultationActivity.class);
    }

    /** The tourist asks the guide for a quote on the journey, three days for two, as CreateConsultationActivity sends it. */
    private static void consult(User tourist, User guide, long journeyId) throws Exception {
        login(tourist);
        // A one-slot array lets the anonymous listener hand back the created order, since a
        // captured local must be effectively final.
        ConsultOrder[] result = new ConsultOrder[1];
        ConsultOrderRequester.CreateConsultationListener listener = new ConsultOrderRequester.CreateConsultationListener() {
            public void onConsultCreated(ConsultOrder order) { result[0] = order; }
            // Responses and errors are ignored, so only onConsultCreated ends the wait below.
            public void onResponse(Cmd cmd, Message message) { }
            public void onError(int code, String message) { }
        };
        ConsultOrderRequester.getInstance().addListener(listener);
        // The trip starts 20 days from now (86400000 ms is one day) and ends two days after that,
        // for three days in all with 2 guests.
        long day = System.currentTimeMillis() + 86400000L * 20;
        ConsultOrderRequester.getInstance().requestCreateConsultation(guide.id, journeyId, 2, day, tourist.nickname, tourist.mobile,
                day + 2 * 86400000L, server.journeys.journey(journeyId).priceId, "请报价");
        waitFor(() -> result[0] != null);
        // Removing the listener keeps it from catching orders made later in the same run.
        ConsultOrderRequester.getInstance().removeListener(listener);
    }

    /** The guide's chat with the tourist, which holds the message that came with the consultation (O23). */
    private ChatActivity chat(User guide, User tourist) throws Exception {
        closeScreens();
        // The chat belongs to the guide, so this waits until the guide's messaging login has
        // finished.
        waitFor(() -> String.valueOf(guide.id).equals(TIMManager.getInstance().getLoginUser()));
        TIMMessage message = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("请报价");
        message.addElement(text);
        // Delivering a C2C message from the tourist gives the guide's conversation with them its
        // content before the chat opens.
        TIMManager.getInstance().deliver(TIMConversationType.C2C, String.valueOf(tourist.id), String.valueOf(tourist.id), message);
        Navigator.openChat(RuntimeEnvironment.getApplication(), String.valueOf(tourist.id), tourist.nickname, TIMConversationType.C2C);
        return next(ChatActivity.class);
    }

    /** Opens the consultation from the chat's "look" bar. */
    private ConsultationDetailActivity consultation(ChatActivity chat) throws Exception {
        waitFor(() -> screen(chat).contains("查看咨询单"));
        click(chat, "查看咨询单");
        ConsultationDetailActivity detail = next(ConsultationDetailActivity.class);
        // The quote button shows that the consultation has loaded and is still open for a reply.
        waitFor(() -> screen(detail).contains("修改报价"));
        return detail;
    }

    @Test
    public void o24_requoteAcceptOrRefuse() throws Exception {
        User guide = user(true);
        User first = user(false);
        User second = user(false);
        long journeyId = journey(guide, JourneyType.JOURNEY_TYPE_GUIDE, "石垣岛一日游");
        // Two tourists consult the same journey, so one can be accepted and the other refused.
        consult(first, guide, journeyId);
        consult(second, guide, journeyId);
        login(guide);
        ConsultationDetailActivity detail = consultation(chat(guide, first));
        // Before any change the consultation waits for the guide's reply at the form's ¥600 total,
        // with the tourist's message.
        assertTrue(screen(detail).containsAll(List.of("等待达人回复报价", "总价：¥600", "请报价")));
        click(detail, "修改报价");
        calculator(detail, "500");
        waitFor(() -> screen(detail).containsAll(List.of("达人报价¥500", "总价：¥500")));
        // Requoting also sends the tourist a chat message, read here as the newest message in
        // their conversation.
        TIMMessage tip = TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(first.id)).getLastMsgs(1).get(0);
        assertEquals("达人已将订单价格修改为¥500", ((TIMTextElem) tip.getElement(0)).getText());
        click(detail, "接受订单");
        GuideReceptionActivity reception = next(GuideReceptionActivity.class);
        reception.findViewById(R.id.btn_ok).performClick();
        // After the guide accepts in the reception screen, the detail screen must show a
        // pending-payment order and no longer offer a new quote.
        back(detail, reception);
        waitFor(() -> screen(detail).contains("达人已接受咨询，已生成待支付订单"));
        assertFalse(screen(detail).contains("修改报价"));
        // The accepted quote is an order waiting for payment, the latest one in the chat.
        ChatActivity chat = chat(guide, first);
        waitFor(() -> screen(chat).contains("查看订单"));
        click(chat, "查看订单");
        OrderDetailActivity order = next(OrderDetailActivity.class);
        waitFor(() -> screen(order).containsAll(List.of("待付款", "订单总价：¥500")));

        ConsultationDetailActivity other = consultation(chat(guide, second));
        click(other, "拒绝订单");
        RefuseConsultationActivity refuse = next(RefuseConsultationActivity.class);
        // Refusing needs a reason, so the send button stays disabled until one is typed.
        assertFalse(refuse.findViewById(R.id.refuse_order_send_btn).isEnabled());
        ((TextView) refuse.findViewById(R.id.refuse_order_input)).setText("档期已满");
        refuse.findViewById(R.id.refuse_order_send_btn).performClick();
        toasted("您已经拒绝游客预订");
        back(other, refuse);
        // The refusal reason appears in the consultation's status.
        waitFor(() -> screen(other).contains("达人已拒绝：档期已满"));
        assertFalse(screen(other).contains("修改报价"));
    }
}
