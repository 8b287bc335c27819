package com.android.pig.travel.jobs;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import android.webkit.WebView;

import com.android.pig.travel.activity.BrowserActivity;
import com.android.pig.travel.activity.ChatActivity;
import com.android.pig.travel.activity.ConsultationDetailActivity;
import com.android.pig.travel.activity.GuideReceptionActivity;
import com.android.pig.travel.activity.RefuseConsultationActivity;
import com.android.pig.travel.request.ConsultOrderRequester;
import com.android.pig.travel.util.Navigator;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ConsultOrder;
import com.squareup.wire.Message;
import com.android.pig.travel.activity.CreateConsultationActivity;
import com.android.pig.travel.activity.JourneyDetailActivityNew;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.JourneyType;
import com.obririx.api.business.protobuf.User;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tl.calendar.CalendarChooseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs O23 and O24 of JOBS.md: consultations. */
public class ConsultationJobsTest extends OrderScreens {

    @Test
    public void o23_askForQuote() throws Exception {
        User guide = user(true);
        User tourist = user(false);
        long journeyId = journey(guide, JourneyType.JOURNEY_TYPE_GUIDE, "冲绳海岛游");
        login(tourist);
        UriRouter.openUri(RuntimeEnvironment.getApplication(), "inner://journey?journey_no=" + journeyId);
        JourneyDetailActivityNew journey = next(JourneyDetailActivityNew.class);
        waitFor(() -> screen(journey).contains("冲绳海岛游"));
        journey.findViewById(R.id.activity_journey_detail_consult_btn).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        System.out.println("TIP " + texts(tip.getWindow().getDecorView()));
        tip.dismiss();
        CreateConsultationActivity form = next(CreateConsultationActivity.class);
        System.out.println("FORM " + screen(form));
        form.findViewById(R.id.select_time_zone).performClick();
        CalendarChooseActivity calendar = next(CalendarChooseActivity.class);
        ListView months = calendar.findViewById(R.id.list_view);
        waitFor(() -> months.getChildCount() > 1);
        withText(months.getChildAt(1), "10").performClick();
        withText(months.getChildAt(1), "12").performClick();
        calendar.findViewById(R.id.btn_save).performClick();
        back(form, calendar);
        form.findViewById(R.id.add_guest).performClick();
        waitFor(() -> true);
        ((TextView) form.findViewById(R.id.back_info)).setText("三人能否优惠？");
        System.out.println("FORM " + screen(form) + form.findViewById(R.id.confirm_btn_view).isEnabled());
        form.findViewById(R.id.confirm_btn_view).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != tip);
        Dialog done = ShadowDialog.getLatestDialog();
        System.out.println("DONE " + texts(done.getWindow().getDecorView()));
        done.dismiss();
        ChatActivity chat = next(ChatActivity.class);
        System.out.println("CHAT " + screen(chat));
        System.out.println("IM " + TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(guide.id)).getLastMsgs(5));
    }

    /** The tourist asks the guide for a quote on the journey, three days for two, as CreateConsultationActivity sends it. */
    private static void consult(User tourist, User guide, long journeyId) throws Exception {
        login(tourist);
        ConsultOrder[] result = new ConsultOrder[1];
        ConsultOrderRequester.CreateConsultationListener listener = new ConsultOrderRequester.CreateConsultationListener() {
            public void onConsultCreated(ConsultOrder order) { result[0] = order; }
            public void onResponse(Cmd cmd, Message message) { }
            public void onError(int code, String message) { }
        };
        ConsultOrderRequester.getInstance().addListener(listener);
        long day = System.currentTimeMillis() + 86400000L * 20;
        ConsultOrderRequester.getInstance().requestCreateConsultation(guide.id, journeyId, 2, day, tourist.nickname, tourist.mobile,
                day + 2 * 86400000L, server.journeys.journey(journeyId).priceId, "请报价");
        waitFor(() -> result[0] != null);
        ConsultOrderRequester.getInstance().removeListener(listener);
    }

    /** The guide opens the chat with the tourist and the consultation from its "look" bar. */
    private ConsultationDetailActivity openConsultation(User tourist, User guide) throws Exception {
        // The tourist's message that came with the consultation (O23) is in the guide's chat.
        waitFor(() -> String.valueOf(guide.id).equals(TIMManager.getInstance().getLoginUser()));
        TIMMessage message = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("请报价");
        message.addElement(text);
        TIMManager.getInstance().deliver(TIMConversationType.C2C, String.valueOf(tourist.id), String.valueOf(tourist.id), message);
        Navigator.openChat(RuntimeEnvironment.getApplication(), String.valueOf(tourist.id), tourist.nickname, TIMConversationType.C2C);
        ChatActivity chat = next(ChatActivity.class);
        waitFor(() -> screen(chat).contains("查看咨询单"));
        click(chat, "查看咨询单");
        ConsultationDetailActivity detail = next(ConsultationDetailActivity.class);
        waitFor(() -> screen(detail).contains("修改报价"));
        return detail;
    }

    @Test
    public void o24_requoteAcceptOrRefuse() throws Exception {
        User guide = user(true);
        User first = user(false);
        User second = user(false);
        long journeyId = journey(guide, JourneyType.JOURNEY_TYPE_GUIDE, "石垣岛一日游");
        consult(first, guide, journeyId);
        consult(second, guide, journeyId);
        login(guide);
        ConsultationDetailActivity detail = openConsultation(first, guide);
        System.out.println("DETAIL " + screen(detail));
        click(detail, "修改报价");
        BrowserActivity web = next(BrowserActivity.class);
        WebView page = (WebView) web.getWebView().getChildAt(0);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "inner://calc?price=500"));
        back(detail, web);
        waitFor(() -> screen(detail).contains("达人报价¥500"));
        System.out.println("DETAIL " + screen(detail));
        System.out.println("IM " + TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(first.id)).getLastMsgs(5));
        waitFor(() -> true);
        click(detail, "接受订单");
        GuideReceptionActivity reception = next(GuideReceptionActivity.class);
        reception.findViewById(R.id.btn_ok).performClick();
        back(detail, reception);
        waitFor(() -> !screen(detail).contains("修改报价"));
        System.out.println("DETAIL " + screen(detail));

        ConsultationDetailActivity other = openConsultation(second, guide);
        click(other, "拒绝订单");
        RefuseConsultationActivity refuse = next(RefuseConsultationActivity.class);
        assertFalse(refuse.findViewById(R.id.refuse_order_send_btn).isEnabled());
        ((TextView) refuse.findViewById(R.id.refuse_order_input)).setText("档期已满");
        refuse.findViewById(R.id.refuse_order_send_btn).performClick();
        assertEquals("您已经拒绝游客预订", toast());
        back(other, refuse);
        waitFor(() -> !screen(other).contains("修改报价"));
        System.out.println("OTHER " + screen(other));
    }
}
