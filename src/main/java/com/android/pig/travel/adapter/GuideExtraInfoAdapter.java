/*
 * Fills a guide's extra-info block from one Guide message: the address text, a flow of topic tags,
 * a row of equally weighted statistic cells, and an authentication badge driven by the lowest bit
 * of the guide's flag. findViews caches the four child views by id and bindView reads them back
 * from that cache. The creator reports itself as not cacheable.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.view.GuideStaticView;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.flowlayout.FlowLayout;
import com.colin.library.flowlayout.TagFlowLayout;
import com.obririx.api.business.protobuf.Guide;
import com.obririx.api.business.protobuf.StatisticsInfo;
import com.obririx.api.business.protobuf.Topic;
import com.squareup.wire.Wire;

import java.util.List;

public final class GuideExtraInfoAdapter extends BaseViewCreator{
    private Guide guide;

    public GuideExtraInfoAdapter(Guide guide) {
        this.guide = guide;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public View createView(final Context context, LayoutInflater layoutInflater, ViewGroup parent) {
        final View view = layoutInflater.inflate(R.layout.guide_extrain_info_view, parent, false);
        return view;
    }

    @Override
    public SparseArray<View> findViews(View view) {
        SparseArray<View> array = new SparseArray<>();
        array.put(R.id.guide_address, view.findViewById(R.id.guide_address));
        array.put(R.id.guide_extra_info_tags, view.findViewById(R.id.guide_extra_info_tags));
        array.put(R.id.static_container, view.findViewById(R.id.static_container));
        array.put(R.id.iv_auth, view.findViewById(R.id.iv_auth));
        return array;
    }

    @Override
    public void bindView(final Context context, View view, SparseArray<View> viewCache) {
        TextView addrView = (TextView) viewCache.get(R.id.guide_address);
        addrView.setText(guide.address);

        LinearLayout staticContainer = (LinearLayout)viewCache.get(R.id.static_container);
        TagFlowLayout topicsView = (TagFlowLayout)viewCache.get(R.id.guide_extra_info_tags);

        // A null or empty topic list hides the tag flow instead of leaving an empty gap.
        if (guide.topics != null && guide.topics.size()>0) {
            topicsView.setVisibility(View.VISIBLE);
            // Each topic becomes one inflated tag view whose text is the topic's name.
            topicsView.setAdapter(new com.colin.library.flowlayout.TagAdapter<Topic>(guide.topics) {
                @Override
                public View getView(FlowLayout parent, int position, Topic t) {
                    TextView view = (TextView) LayoutInflater.from(context).inflate(
                            R.layout.journey_detail_guide_tag_view, parent, false);
                    view.setText(t.name);
                    return view;
                }
            });
        } else {
            topicsView.setVisibility(View.GONE);
        }

        List<StatisticsInfo> statisticsInfos = guide.statisticsInfos;
        // ListUtils.size supplies the count, and the container is hidden when it reports zero.
        if(ListUtils.size(statisticsInfos)>0){
            int count = ListUtils.size(statisticsInfos);
            for(int i=0; i<count; i++){
                GuideStaticView staticView = new GuideStaticView(context);
                staticView.setTitleAndValue(statisticsInfos.get(i).name, statisticsInfos.get(i).value);
                // WRAP_CONTENT width with weight 1 on every cell splits the row's spare width
                // evenly, so three statistics each get a third of it.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1;
                staticContainer.addView(staticView, layoutParams);
            }
        }else{
            staticContainer.setVisibility(View.GONE);
        }

        // Wire.get turns a missing flag into 0, so a guide without a flag gets the string "0" and
        // no badge.
        String flagStr = Integer.toBinaryString(Wire.get(guide.flag, 0));
        String authTag = "1";
        // Only the last binary digit, the lowest bit, decides: flag 5 gives "101" and shows the
        // badge, flag 4 gives "100" and hides it. A negative flag gives a 32-digit string, but its
        // last digit is still the lowest bit.
        boolean isAuth = authTag.equals(flagStr.substring(flagStr.length()-1));//判断是否认证的导游
        ImageView authView = (ImageView) viewCache.get(R.id.iv_auth);
        authView.setVisibility(isAuth ? View.VISIBLE : View.GONE);
    }
}
