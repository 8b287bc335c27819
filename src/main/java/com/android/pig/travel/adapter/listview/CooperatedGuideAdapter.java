/*
 * Shows one row summarising the guides who cooperate with a given guide, and opens the full member
 * list when the row is tapped. createView inflates the row and findViews caches its text view in a
 * SparseArray keyed by view id. bindView then reads that cache to fill in the names and attach the
 * click handler, so findViews must have run on the same view first.
 */
package com.android.pig.travel.adapter.listview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.Navigator;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Guide;

import java.util.ArrayList;
import java.util.List;

public class CooperatedGuideAdapter extends BaseViewCreator {

    /**
     * The click handler copies this list at tap time, so later changes to the list show up in the
     * opened screen.
     */
    private List<Guide> guides;
    private Guide guide;

    public CooperatedGuideAdapter(List<Guide> guides, Guide guide) {
        this.guides = guides;
        this.guide = guide;
    }

    @Override
    public View createView(final Context context, LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_guide_detail_team_member, parent, false);
    }

    @Override
    public SparseArray<View> findViews(View view) {
        SparseArray<View> views = new SparseArray<>();
        views.put(R.id.content_detail,
                view.findViewById(R.id.content_detail));
        return views;
    }

    @Override
    public void bindView(final Context context, View view, SparseArray<View> views) {
        // One guide shows its name and two are joined with 、. Three or more show the first two
        // followed by 等, so guides A, B and C give A、B等.
        String text = "";
        if (guides.size() == 1) {
            text = guides.get(0).name;
        } else if (guides.size() == 2) {
            text = guides.get(0).name + "、" + guides.get(1).name;
        } else {
            text = guides.get(0).name + "、" + guides.get(1).name + "等";
        }
        ((TextView)views.get(R.id.content_detail)).setText(text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guides are copied into an ArrayList for the navigator. The tracking event
                // carries the id of the guide whose page hosts this row, not the ids of the listed
                // guides.
                ArrayList<Guide> guideList = new ArrayList<>();
                guideList.addAll(guides);
                Navigator.openTeamMembersByUser(BaseActivity.getCurrentActivity(), guideList);
                EventTracker.trackGuideCooperationClick(
                    context, String.valueOf(guide.id));
            }
        });
    }
}
