package com.android.pig.travel.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.JourneyDetailActivityNew;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.JourneyType;
import com.obririx.api.business.protobuf.LoginType;
import com.obririx.api.business.protobuf.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs O1, O3, O4, O10-O13, O15, O17-O19 of JOBS.md: the tourist's side of an order. */
public class TouristOrderJobsTest extends AppTestCase {
    private static int seq = (int) (System.nanoTime() % 100000);

    private static User user(boolean guide) {
        User user = server.accounts.register(String.format("+86-1371%07d", seq++), "secret1", "游客" + seq);
        return guide ? server.guides.becomeGuide(user.id, 1) : user;
    }

    private static void login(User user) {
        UserSessionManager.getInstance().logout();
        UserSessionManager.getInstance().login(server.accounts.login(user.id), LoginType.SYSTEM);
    }

    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        System.out.println("NEXT " + intent + " " + (intent == null ? null : intent.getExtras()));
        return (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static void settle() throws Exception {
        for (int i = 0; i < 10; i++) { waitFor(() -> true); Thread.sleep(100); }
    }

    static void dump(View v, String ind) {
        if (v instanceof android.widget.LinearLayout) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            if (c.getLayoutParams() instanceof android.widget.RelativeLayout.LayoutParams) System.out.println("BAD " + v + " child " + c + " parent " + v.getParent());
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }

    @Test
    public void o4_book() throws Exception {
        User guide = user(true);
        User tourist = user(false);
        long journeyId = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_GUIDE, "京都一日向导", 101, 500f, "元/天");
        login(tourist);
        Activity main = Robolectric.buildActivity(com.android.pig.travel.activity.MainActivity.class).setup().get();
        UriRouter.openUri(main, "inner://journey?journey_no=" + journeyId);
        Activity detail = next(main);
        settle();
        System.out.println("DETAIL " + texts(detail.getWindow().getDecorView()));
        detail.findViewById(R.id.activity_journey_detail_order_btn).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + dialog + " " + texts(dialog.getWindow().getDecorView()));
        dialog.findViewById(R.id.btn_next).performClick();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.time_view).performClick();
        Activity cal = next(detail);
        settle();
        System.out.println("CAL " + texts(cal.getWindow().getDecorView()));
    }
}
