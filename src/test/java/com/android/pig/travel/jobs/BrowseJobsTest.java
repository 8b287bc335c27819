package com.android.pig.travel.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.MainActivity;
import com.asdid.pdfig.tfdgel.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@org.robolectric.annotation.Config(qualifiers = "h3000dp")
public class BrowseJobsTest extends AppTestCase {

    @Test
    public void destinations() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        passSplash(main);
        main.findViewById(R.id.tab_destination).performClick();
        settle();
        System.out.println("TEXTS " + texts(main));
        click(main, "日本");
        Activity detail = next(main);
        settle();
        System.out.println("DETAIL " + detail.getClass() + texts(detail));
    }

    static int seq;

    static long guide(String name) {
        backend.AccountApi a = server.accounts;
        com.obririx.api.business.protobuf.User u = a.register(String.format("+86-1471400%04d", ++seq), "secret1", name);
        server.guides.becomeGuide(u.id, 1);
        return u.id;
    }

    @Test
    public void journeyList() throws Exception {
        long g = guide("小林");
        long j1 = server.journeys.createPublishedJourney(g, com.obririx.api.business.protobuf.JourneyType.JOURNEY_TYPE_LONG, "东京五日深度游", 101, 3000f, "人");
        long j2 = server.journeys.createPublishedJourney(g, com.obririx.api.business.protobuf.JourneyType.JOURNEY_ONE_DAY_TOUR, "浅草一日游", 101, 500f, "人");
        com.android.pig.travel.util.UriRouter.openUri(org.robolectric.RuntimeEnvironment.getApplication(), "inner://destination?destinationId=101&destinationName=东京");
        Activity list = next(null);
        settle();
        System.out.println("LIST " + texts(list));
        list.findViewById(R.id.journey_list_sort).performClick();
        settle();
        android.widget.PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        System.out.println("POP " + pop + " " + texts(pop.getContentView()));
    }

    static com.obririx.api.business.protobuf.User tourist(String name) {
        com.obririx.api.business.protobuf.User u = server.accounts.register(String.format("+86-1471400%04d", ++seq), "secret1", name);
        com.android.pig.travel.manager.UserSessionManager.getInstance().login(server.accounts.login(u.id), com.obririx.api.business.protobuf.LoginType.SYSTEM);
        return u;
    }

    @Test
    public void journeyDetail() throws Exception {
        long g = guide("小野");
        long j1 = server.journeys.createPublishedJourney(g, com.obririx.api.business.protobuf.JourneyType.JOURNEY_TYPE_LONG, "尼斯海岸三日游", 302, 2000f, "人");
        long j2 = server.journeys.createPublishedJourney(g, com.obririx.api.business.protobuf.JourneyType.JOURNEY_ONE_DAY_TOUR, "尼斯老城一日游", 302, 300f, "人");
        tourist("阿明");
        com.android.pig.travel.util.UriRouter.openUri(org.robolectric.RuntimeEnvironment.getApplication(), "inner://journey?journey_no=" + j1);
        Activity d = next(null);
        settle();
        System.out.println("DETAIL " + texts(d));
        d.findViewById(R.id.journey_detail_right_fav_btn).performClick();
        settle();
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " favs=" + server.journeys.favoriteCount(com.android.pig.travel.manager.UserSessionManager.getInstance().getUserId()));
        d.findViewById(R.id.journey_detail_right_share_btn).performClick();
        settle();
        android.app.Dialog dlg = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("SHARE " + texts(dlg.getWindow().getDecorView()));
        click(dlg.getWindow().getDecorView(), "复制链接");
        settle();
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " clip=" + ((android.content.ClipboardManager) d.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip());
    }

    static void settle() throws Exception {
        for (int i = 0; i < 10; i++) { waitFor(() -> true); Thread.sleep(100); }
    }

    static Activity next(Activity from) {
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("NEXT " + intent + " " + (intent == null ? null : intent.getExtras()));
        try {
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no " + text + " in " + texts(root));
        while (view != null) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int pos = list.getPositionForView(view);
                list.performItemClick(view, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        throw new AssertionError("nothing clickable around " + text);
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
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
}
