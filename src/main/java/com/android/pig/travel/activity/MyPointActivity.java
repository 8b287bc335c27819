/*
 * Shows the user's point total as a list header and pages through point records below it. The base
 * recycler activity gets the list loader and its callback from createManager and createListener,
 * and calls onLoadMore for each page. The callback appends each page to the trade adapter. A
 * separate presenter, registered in onInitView and removed in onDestroy, loads the total once,
 * shows it as a header and stores it in the user session.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.TopBottomSpacingDecoration;
import com.android.pig.travel.adapter.recyclerview.TradeListAdapter;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.request.MyPointPresenter;
import com.android.pig.travel.request.UserPointListLoader;
import com.android.pig.travel.callback.MyPointView;
import com.android.pig.travel.callback.UserPointListView;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.MyPointHeaderView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.MyPoint;
import com.obririx.api.business.protobuf.UserPointListResponse;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

/**
 * 我的积分
 *
 */
public class MyPointActivity extends BaseRecyclerActivity {

	@Override
	protected void onInitView(Bundle savedInstanceState) {
		super.onInitView(savedInstanceState);
		setTitleRes(R.string.my_point);
		pointManager.addListener(pointInfoCallback);
		pointManager.loadMyPoint();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering here keeps a late total from adding a header to a destroyed screen.
		pointManager.removeListener(pointInfoCallback);
	}

	@Override
	protected BaseListAdapter createAdapter() {
		pointAdapter = new TradeListAdapter(this);
		return pointAdapter;
	}

	private UserPointListLoader pointRequest = new UserPointListLoader();
	private UserPointListView pointListCallback = new UserPointListView() {

		@Override
		public void onResponse(Cmd cmd, Message response) {

		}

		@Override
		public void onError(int errorCode, String errorMessage) {
			ToastUtil.showToast(MyPointActivity.this, errorMessage);
			// On error nothing is appended and the load-more footer switches to its error state
			// after the toast.
			getLoadMoreContainer().loadMoreError();
		}

		@Override
		public void onLoaded(UserPointListResponse response) {
			if (response != null) {
				boolean hasMore = response.hasNext;
				// Ends the load-more state, with hasNext telling whether more pages follow, then
				// appends the page. A null response leaves the load-more state unchanged.
				getLoadMoreContainer().loadMoreFinish(false, hasMore);
				pointAdapter.addAll(response.userPointList);
			}
		}

	};

	private MyPointPresenter pointManager = new MyPointPresenter();
	private MyPointView pointInfoCallback = new MyPointView() {
		@Override
		public void onResponse(Cmd cmd, Message response) {

		}

		@Override
		public void onError(int errorCode, String errorMessage) {

		}

		@Override
		public void onLoaded(MyPoint myPoint) {
			// Wire.get turns a missing totalPoint into 0, so the header and the session get the
			// same number. Each call adds a new header view.
			showTotalPoint(Wire.get(myPoint.totalPoint, 0));
			UserSessionManager.getInstance().setTotalPoint(Wire.get(myPoint.totalPoint, 0));
		}
	};

	@Override
	protected void onLoadMore() {
		pointRequest.requestPointList();
	}

	@Override
	protected BaseRequestListener createManager() {
		return pointRequest;
	}

	@Override
	protected CmdCallback createListener() {
		return pointListCallback;
	}

	private TradeListAdapter pointAdapter;

	private void showTotalPoint(int total) {
		MyPointHeaderView pointView = new MyPointHeaderView(this);
		pointView.setPoint(String.valueOf(total));
		getAdapter().addHeaderView(pointView);
	}

	@Override
	protected RecyclerView.ItemDecoration createItemDecoration() {
		return new TopBottomSpacingDecoration();
	}
}
