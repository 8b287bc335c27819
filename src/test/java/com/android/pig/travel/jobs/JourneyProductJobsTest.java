package com.android.pig.travel.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.CreateJourneyContentActivity;
import com.android.pig.travel.activity.ManageJourneyActivity;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.JourneyState;
import com.obririx.api.business.protobuf.JourneyType;
import com.obririx.api.business.protobuf.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.android.pig.travel.jobs.ItineraryJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Jobs I4–I12: a guide's journey products, from the journey manager through its editors. */
public class JourneyProductJobsTest extends AppTestCase {

    /** I4: journeys listed by state; one taken offline, one deleted, one opened in the editor. */
    @Test
    public void manageJourneys() throws Exception {
        User guide = newUser(true);
        login(guide);
        long kyoto = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_LONG, "京都三日游", 103, 300f, "元/人");
        long tokyo = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_GUIDE, "东京向导", 101, 500f, "元/天");
        ManageJourneyActivity manage = Robolectric.buildActivity(ManageJourneyActivity.class).setup().get();
        View root = manage.getWindow().getDecorView();
        loadList(root);
        assertEquals("已上线", ((TextView) row(root, "东京向导", R.id.tv_state)).getText().toString());
        row(root, "东京向导", R.id.btn_off_line).performClick();
        find(dialogView(), "下线").performClick();
        waitFor(() -> "已下线".equals(((TextView) row(root, "东京向导", R.id.tv_state)).getText().toString()));
        assertEquals(JourneyState.JOURNEY_STATE_OFFLINE, server.journeys.state(tokyo));
        assertEquals(View.GONE, row(root, "东京向导", R.id.btn_off_line).getVisibility());
        ((View) find(root, "京都三日游").getParent()).performLongClick();
        idle();
        tapItem(find(dialogView(), "删除"));
        find(dialogView(), "确定").performClick();
        waitFor(() -> "请先下线玩法再删除".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertNotNull(find(root, "京都三日游"));
        row(root, "京都三日游", R.id.btn_off_line).performClick();
        find(dialogView(), "下线").performClick();
        waitFor(() -> "已下线".equals(((TextView) row(root, "京都三日游", R.id.tv_state)).getText().toString()));
        ((View) find(root, "京都三日游").getParent()).performLongClick();
        idle();
        tapItem(find(dialogView(), "删除"));
        find(dialogView(), "确定").performClick();
        waitFor(() -> find(root, "京都三日游") == null);
        assertNull(server.journeys.journey(kyoto));
        ((View) find(root, "东京向导").getParent()).performClick();
        CreateJourneyContentActivity editor = next(manage, CreateJourneyContentActivity.class);
        Dump.dump(editor.getWindow().getDecorView(), "");
    }

    /** Loads a journey list screen's first page (its reply may come before the list is attached). */
    static void loadList(View root) throws Exception {
        idle();
        View more = find(root, "点击加载更多");
        if (more != null) {
            more.performClick();
        }
        waitFor(() -> ((RecyclerView) root.findViewById(R.id.base_list_recycler_view)).getChildCount() > 1);
    }
}
