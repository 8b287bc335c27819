/*
 * Shows the sections of one destination in a paged list and adds a search bar to the toolbar. The
 * destination comes from the launching intent before the base setup runs, so the adapter and the
 * page requests can use it. Each page is requested by its id through DestinationDetailRequester.
 * The anonymous callback handles three cases: loading, error and data. Pages after the first are
 * merged into the adapter, joining the boundary section when it continues across pages.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.DestinationListAdapter;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.request.DestinationDetailRequester;
import com.android.pig.travel.callback.DestinationDetailCallback;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Navigator;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.DestinationDetailResponse;
import com.obririx.api.business.protobuf.DestinationDetailSection;
import com.obririx.api.business.protobuf.DestinationItem;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

public class DestinationDetailActivity extends BaseRecyclerActivity {
  /**
   * Created in createAdapter and written by the response callback through addAll or replaceAll.
   */
  private DestinationListAdapter destinationAdapter;

  /**
   * Serves as both the request manager and the source of the first-page state that the callbacks
   * check.
   */
  private DestinationDetailRequester detailPresenter;
  private Destination destination;
  private DestinationDetailCallback responseCallback;

  @Override protected void onInitView(Bundle bundle) {
    // Read first, because createAdapter and onLoadMore use this field. It is null when the extra is
    // absent.
    destination = (Destination) getIntent().getSerializableExtra("value");
    super.onInitView(bundle);
    addSearchBar();
  }

  private void addSearchBar() {
    View view = LayoutInflater.from(this)
        .inflate(R.layout.layout_search_bar, getToolbarView().getTitleContainer(), false);
    // The tracked title is the destination's Chinese name, or an empty string when the activity
    // was opened without a destination.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Navigator.openSearch(DestinationDetailActivity.this);
        String title = "";
        if (destination != null){
          title = destination.nameCn;
        }
        EventTracker.trackCountryLandingSearch(DestinationDetailActivity.this, title);
      }
    });
    setRightView(view);
  }

  @Override protected int getLayoutResId() {
    return R.layout.activity_destination_list;
  }

  @Override protected BaseListAdapter createAdapter() {
    destinationAdapter = new DestinationListAdapter(this, destination);
    return destinationAdapter;
  }

  @Override protected void onLoadMore() {
    // Without a destination no request is made. detailPresenter must already be set by
    // createManager.
    if (destination != null) {
      detailPresenter.requestDestinationDetail(destination.id);
    }
  }

  @Override protected BaseRequestListener createManager() {
    detailPresenter = new DestinationDetailRequester();
    return detailPresenter;
  }

  @Override protected CmdCallback createListener() {
    responseCallback = new DestinationDetailCallback() {
      @Override public void onResponse(DestinationDetailResponse response) {
        boolean shouldProcessData = true;
        // On the first page the loading view is swapped for the list and any earlier error is
        // cleared.
        if (detailPresenter.isFirstPage()) {
          showMainView();
          hideError();
        }

        boolean hasMore = response.hasNext;
        // The load-more state is finished before the empty check, so a page with no sections still
        // stops the footer and records whether more pages exist.
        getLoadMoreContainer().loadMoreFinish(false, hasMore);

        if (ListUtils.isEmpty(response.destinationSections)) {
          return;
        }

        //非首页时，若新数据的第一段与已有的最后一段是同一分段，则合并两段的条目
        if (!detailPresenter.isFirstPage() && destinationAdapter.getItemCount() > 0) {
          List<DestinationDetailSection> sections = new ArrayList<>();
          sections.addAll(destinationAdapter.getItems());
          DestinationDetailSection lastSection = sections.get(sections.size() - 1);
          DestinationDetailSection firstSection = response.destinationSections.get(0);
          // Sections are matched by id. For example, existing [A(3 items), B(2 items)] and a
          // response [B(4 items), C] become [A, B(6 items), C].
          if (lastSection.id.equals(firstSection.id)) {

            List<DestinationItem> destiantionSs = new ArrayList<>();
            destiantionSs.addAll(lastSection.destinationItems);
            destiantionSs.addAll(firstSection.destinationItems);
            DestinationDetailSection newSection =
                lastSection.newBuilder().destinationItems((destiantionSs)).build();
            sections.remove(sections.size() - 1);
            sections.add(newSection);
            // The response sections after the merged first one are appended in their order.
            if (response.destinationSections.size() > 1) {
              for (int i = 1; i < response.destinationSections.size(); i++) {
                sections.add(response.destinationSections.get(i));
              }
            }

            // The whole list is replaced and the flag is cleared, so the response is not also
            // appended below and B does not appear twice.
            destinationAdapter.replaceAll(sections);
            shouldProcessData = false;
          }
        }
        if (shouldProcessData) {
          destinationAdapter.addAll(response.destinationSections);
        }

        refreshAdapter();
      }

      // Runs for a request that is still in progress. Later pages rely on the load-more footer
      // instead of the full loading view.
      @Override public void onResponse(Cmd cmd, Message message) {
        //if this is first page, it means need showLoading
        if (detailPresenter.isFirstPage()) {
          showLoadingView();
        }
      }

      @Override public void onError(int code, String message) {
        // A failed first page shows the error in the main view. A failed later page only marks the
        // load-more footer as failed and keeps the loaded sections.
        if (detailPresenter.isFirstPage()) {
          showMainView();
          showNormalError(code, message);
        } else {
          getLoadMoreContainer().loadMoreError();
        }
      }
    };
    return responseCallback;
  }

  @Override protected RecyclerView.ItemDecoration createItemDecoration() {
    // DO not decorate.
    return null;
  }
}
