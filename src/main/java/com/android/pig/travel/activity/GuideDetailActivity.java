/*
 * Shows a guide's profile page by stacking background, extra info, team, circle images, intro,
 * audio, video, comment count, journeys and an operation section into one ListView through a
 * MultiTypeAdapter. onInitView registers two listeners and starts both the guide-detail and
 * journey-list loads. Each callback stores its result and calls updateViews, which builds the list
 * only once both guide and journeys are non-null. A failed load sets its field back to null, and a
 * SearchEvent retries only the loads whose result is still null.
 */
package com.android.pig.travel.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.adapter.ChildJourneyViewCreator;
import com.android.pig.travel.adapter.CommentCountAdapter;
import com.android.pig.travel.adapter.DividerAdapter;
import com.android.pig.travel.adapter.GuideBgAdapter;
import com.android.pig.travel.adapter.GuideDetailCircleAdapter;
import com.android.pig.travel.adapter.GuideExtraInfoAdapter;
import com.android.pig.travel.adapter.GuideIntroAdapter;
import com.android.pig.travel.adapter.GuideVoiceAdapter;
import com.android.pig.travel.adapter.MultiTypeAdapter;
import com.android.pig.travel.adapter.OperationViewCreator;
import com.android.pig.travel.adapter.TitleAdapter;
import com.android.pig.travel.adapter.VideoAdapter;
import com.android.pig.travel.adapter.listview.CooperatedGuideAdapter;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.request.GuideDetailLoader;
import com.android.pig.travel.request.JourneyListPresenter;
import com.android.pig.travel.callback.GuideView;
import com.android.pig.travel.callback.JourneyListWithInfoView;
import com.android.pig.travel.util.ConfigHelper;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.OrderUtil;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.DestinationInfo;
import com.obririx.api.business.protobuf.Guide;
import com.obririx.api.business.protobuf.Journey;
import com.obririx.api.business.protobuf.TeamRole;
import com.squareup.wire.Message;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideDetailActivity extends ShareActivity {

    @BindView(R.id.list_view)
    ListView listView;

    @BindView(R.id.btn_consult)
    Button btnConsult;

    /**
     * Kept so getShareImage can ask the header adapter for its scaled background bitmap; replaced
     * each time updateViews builds the list.
     */
    private GuideBgAdapter bgAdapter;

    /**
     * Null until the detail load succeeds and again after a failure; updateViews, retry and the
     * share getters all treat null as not loaded.
     */
    private Guide guide;

    /**
     * Same null-means-not-loaded rule as guide, but for the journey list.
     */
    private List<Journey> journeys;

    private JourneyListPresenter journeyManager = new JourneyListPresenter();

    private GuideDetailLoader guidePresenter = new GuideDetailLoader();

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        ButterKnife.bind(this);
        // Both listeners are added before either load starts, and they are removed again in
        // onDestroy.
        guidePresenter.addListener(guideCallback);
        journeyManager.addListener(journeyCallback);
        journeyManager.loadJourneys(getGuideNo());
        guidePresenter.loadGuideDetail(getGuideNo());
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While the first row, the background header, is visible the toolbar is
                // transparent with no title or right view; once it scrolls off, the toolbar turns
                // white and shows the guide's name and the right view.
                if (firstVisibleItem == 0) {
                    hideRightView();
                    setToolbarBackgroundColor(Color.TRANSPARENT);
                    setToolbarTitle("");
                } else {
                    showRightView();
                    setToolbarBackgroundColor(Color.WHITE);
                    setToolbarTitle(guide.name);
                }
            }
        });

        // Each share target is tracked with the guide id and its own fixed channel label.
        setShareCallback(new ShareCallback() {
            @Override
            public void onShareToSession() {
                EventTracker.trackGuideShare(GuideDetailActivity.this, String.valueOf(guide.id), "微信");
            }

            @Override
            public void onShareToTimeline() {
                EventTracker.trackGuideShare(GuideDetailActivity.this, String.valueOf(guide.id), "朋友圈");
            }

            @Override
            public void onCopyLink() {
                EventTracker.trackGuideShare(GuideDetailActivity.this, String.valueOf(guide.id), "复制");
            }

            @Override
            public void onShareMore() {
                EventTracker.trackGuideShare(GuideDetailActivity.this, String.valueOf(guide.id), "好友");
            }
        });
    }


    /**
     * onResponse switches to the loading view; onLoaded stores the guide and tries to build the
     * page.
     */
    private GuideView guideCallback = new GuideView() {
        @Override
        public void onLoaded(Guide guide) {
            GuideDetailActivity.this.guide = guide;
            updateViews();
        }

        @Override
        public void onError(int code, String msg) {
            guide = null;
            showNormalError(code, msg);
        }

        @Override
        public void onResponse(Cmd command, Message buf) {
            showLoadingView();
        }
    };

    private JourneyListWithInfoView journeyCallback = new JourneyListWithInfoView() {
        @Override
        public void onLoaded(int offset, List<Journey> journeys, boolean end,
                             DestinationInfo info) {
            // Only the journey list is kept; the offset, end flag and destination info are ignored
            // here.
            GuideDetailActivity.this.journeys = journeys;
            updateViews();
        }

        @Override
        public void onError(int code, String msg) {
            // Resets the list to null and shows the main view before the error, so a later retry
            // reloads the journeys.
            journeys = null;

            showMainView();
            showNormalError(code, msg);
        }

        @Override
        public void onResponse(Cmd command, Message buf) {
            showLoadingView();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        guidePresenter.removeListener(guideCallback);
        journeyManager.removeListener(journeyCallback);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guide_detail;
    }

    private void updateViews() {
        // Called after each load; whichever load finishes first returns here without effect, and
        // the second builds the page. Every call builds a new adapter from scratch.
        if (guide != null && journeys != null) {
            showMainView();
            hideError();
            // canShare depends on guide being non-null, so the share menu is refreshed once the
            // data is present.
            refreshShareMenu();

            // Team members do not get the consult button.
            if (guide.teamRole != null && guide.teamRole == TeamRole.TEAM_ROLE_MEMBER) {
                btnConsult.setVisibility(View.GONE);
            }

            // Rows appear in the order they are added: header, extra info, the optional sections,
            // journeys, operation, then a closing divider.
            MultiTypeAdapter multiAdapter = new MultiTypeAdapter(context);

            bgAdapter = new GuideBgAdapter(this, guide);
            multiAdapter.addItem(bgAdapter);

            multiAdapter.addItem(new GuideExtraInfoAdapter(guide));

            // Optional sections are added only when their data is present, so a null or empty list
            // adds no row.
            if (guide.teamMembers != null && guide.teamMembers.size() > 0) {
                CooperatedGuideAdapter teamAdapter = new CooperatedGuideAdapter(guide.teamMembers, guide);
                multiAdapter.addItem(teamAdapter);
            }

            if (!ListUtils.isEmpty(guide.circleImgs)) {
                multiAdapter.addItem(new GuideDetailCircleAdapter(guide.circleImgs,guide.id));
            }

            GuideIntroAdapter introAdapter = new GuideIntroAdapter(guide.intro);
            multiAdapter.addItem(introAdapter);

            if (ListUtils.size(guide.audios) > 0) {
                // One row per audio clip and one per video, in list order.
                for (int i = 0; i < ListUtils.size(guide.audios); i++) {
                    multiAdapter.addItem(new GuideVoiceAdapter(guide, guide.audios.get(i)));
                }
            }

            for (int i = 0, size = ListUtils.size(guide.videos); i < size; i++) {
                multiAdapter.addItem(new VideoAdapter(guide, guide.videos.get(i)));
            }

            // commentCount is a boxed value; both null and zero skip the comment row.
            if (guide.commentCount != null && guide.commentCount > 0) {
                multiAdapter.addItem(new CommentCountAdapter(guide));
            }

            // The journey title is added only when there is at least one journey, so an empty list
            // adds neither the title nor any rows.
            if (ListUtils.size(journeys) > 0) {
                multiAdapter.addItem(new TitleAdapter(getString(R.string.guide_journey)));
            }

            for (int i = 0, size = ListUtils.size(journeys); i < size; i++) {
                ChildJourneyViewCreator jc = new ChildJourneyViewCreator(journeys.get(i), guide);
                // Each journey row is given its index in the journeys list, starting at 0.
                jc.setPosition(i);
                multiAdapter.addItem(jc);
            }

            if (guide.operation != null) {
                multiAdapter.addItem(new TitleAdapter("我的专题"));
                multiAdapter.addItem(new OperationViewCreator(guide.operation));
            }

            multiAdapter.addItem(new DividerAdapter());

            listView.setAdapter(multiAdapter);

            addListener(multiAdapter);
        }
    }

    /**
     * All share getters below return empty values while the guide is unloaded, and this returns
     * false in that case.
     */
    @Override
    public boolean canShare() {
        return guide != null;
    }

    @Override
    public String getShareImageUrl() {
        return guide != null ? guide.bgImg : "";
    }

    @Override
    public String getShareLink() {
        // Builds the in-app link with the guide id as its "guide_no" parameter.
        return guide != null ? UriRouter.buildInnerUrlWithParams("guide", new Pair("guide_no", guide.id)) : "";
    }

    @Override
    public String getShareDescription() {
        return guide == null ? "" : guide.intro;
    }

    @Override
    public String getShareTitle() {
        return guide == null ? "" : guide.name;
    }

    @Override
    public String getShareUrl() {
        // The configured setting text is used as a format pattern, with the guide id as its
        // argument.
        return guide == null ? "" : TextFormatUtil.formatArgs(ConfigHelper.getSettingText(), String.valueOf(guide.id));
    }

    @Override
    public Bitmap getShareImage() {
        // Falls back to the launcher icon, drawn at the journey cover thumbnail size, when the
        // header has no bitmap yet.
        Bitmap bitmap = bgAdapter.getScaledBitmap();
        if (bitmap == null) {
            Drawable d = getResources().getDrawable(R.drawable.ic_launcher);
            bitmap = ImageUtils.drawableToBitmap(d,
                    (int)getResources().getDimension(R.dimen.journey_cover_thu_img_width),
                    (int)getResources().getDimension(R.dimen.journey_cover_thu_img_height));
        }

        return bitmap;
    }

    @OnClick(R.id.btn_consult)
    public void toConsultation() {
        // The select_journey link is built first so the same URL serves both the login-gated open
        // and the direct open.
        String url = UriRouter.buildInnerUrlWithParams("select_journey",
                new Pair<String, Object>("guide_no", getGuideNo()));
        if (!UserSessionManager.getInstance().isLoggedIn()) {
            // Signed-out users are sent through the login-requiring route with that same URL.
            UriRouter.openUrlRequiringLogin(url);
        } else {
            // Users with an id below 50 go straight to a chat with the guide
            if (guide != null && UserSessionManager.getInstance().getUserId() < 50) {
                OrderUtil.openC2CChat(GuideDetailActivity.this, String.valueOf(guide.id), guide.name);
            } else {
                UriRouter.openUri(context, url);
            }
        }
        // The click is tracked in every branch, whether or not the user is logged in.
        EventTracker.trackGuideConsultClick(this, String.valueOf(getGuideNo()));
    }

    /**
     * Runs on a background thread for each SearchEvent and reloads only what is still null, so
     * data that has already loaded is not fetched again.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void retry(SearchEvent event) {
        if (guide == null) {
            guidePresenter.loadGuideDetail(getGuideNo());
        }
        if (journeys == null) {
            journeyManager.loadJourneys(getGuideNo());
        }
    }
}
