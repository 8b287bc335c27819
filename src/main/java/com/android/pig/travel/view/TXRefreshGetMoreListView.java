/*
 * Pull-to-refresh list where pulling from the top refreshes and reaching the bottom triggers a
 * load-more request through a list footer. The outer currentHeader is pulled by the base scroll
 * logic, while headerLayout and footerLayout live inside the ListView as header and footer views.
 * onScroll records whether the bottom is reached, onScrollStateChanged fires the load-more
 * callback when scrolling stops there, and onRefreshFinished moves refreshState and redraws the
 * footer through updateLoadingLayouts. startRefresh swaps the pulled header for the in-list header
 * so the list can scroll normally while loading, and hideLoadingLayouts or endRefresh swaps it
 * back.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.pig.travel.util.Logger;

public class TXRefreshGetMoreListView extends TXRefreshScrollViewBase implements OnScrollListener {
	/**
	 * Load-more state of the footer: RESET allows a new request, REFRESHING means one is in
	 * flight, REFRESH_LOAD_FINISH means no more data; only onScrollStateChanged and
	 * onRefreshFinished change it.
	 */
	protected RefreshState refreshState = RefreshState.RESET;

	protected TXLoadingLayoutBase headerLayout;
	protected TXLoadingLayoutBase footerLayout;

	/**
	 * Written by onScroll and read by onScrollStateChanged when scrolling settles, because the
	 * idle callback carries no position.
	 */
	private boolean reachedBottom = false; // to save last event's bottom-reach

	@Override
	protected View createRefreshableView(Context context) {
		return createListView(context);
	}

	public TXRefreshGetMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TXRefreshGetMoreListView(Context context, Mode mode) {
		super(context, Orientation.SCROLL_DIRECTION_VERTICAL, mode);
	}

	@Override
	protected void refreshLayouts() {
		// Re-adds currentHeader at index 0 of this container, first removing it if it is already a
		// child here, since a View that already has a parent cannot be added again. currentFooter
		// is cleared because the end is served by footerLayout inside the list.
		LinearLayout.LayoutParams lp = getHeaderParams();
		if (currentHeader != null) {
			if (currentHeader.getParent() == this) {
				removeView(currentHeader);
			}
			addLoadingView(currentHeader, 0, lp);
		}
		currentFooter = null;
		updateHeaderLayout();
	}

	@Override
	public void onRefreshFinished(boolean hasMoreData) {
		// Example: while REFRESHING, hasMoreData false gives REFRESH_LOAD_FINISH and the footer
		// shows loadFinished; the next call from that state returns to RESET whatever hasMoreData
		// says.
		super.onRefreshFinished(hasMoreData);
		// set getMoreState
		if (refreshState == RefreshState.REFRESHING) {
			if (hasMoreData) {
				refreshState = RefreshState.RESET;
			} else {
				refreshState = RefreshState.REFRESH_LOAD_FINISH;
			}
		} else if (refreshState == RefreshState.REFRESH_LOAD_FINISH) {
			refreshState = RefreshState.RESET;
		} else if (refreshState == RefreshState.RESET && !hasMoreData) {
			refreshState = RefreshState.REFRESH_LOAD_FINISH;
		}
		updateLoadingLayouts();
	}

	/**
	 * Hides the header, returning the header back to it's starting position
	 */
	@Override
	protected void hideLoadingLayouts() {
		TXLoadingLayoutBase curLayout = null;
		TXLoadingLayoutBase oldLayout = null;
		int selectionIndex = 0;
		int scrollToY = 0;
		boolean wasReset = false;

		// Only a pull from the start swaps layouts; for any other scrollState oldLayout stays null
		// and only the scroll reset below runs.
		if (scrollState == ScrollState.ScrollState_FromStart) {
			if (currentHeader != null && headerLayout != null) {
				curLayout = currentHeader;
				oldLayout = headerLayout;
				selectionIndex = 0;
				scrollToY = 0 - currentHeader.getContentHeight();
				int selection = ((ListView) refreshableView).getFirstVisiblePosition();
				// wasReset is true when the first visible position is 0 or 1, that is, the list is
				// still at the in-list header.
				wasReset = Math.abs(selection - selectionIndex) <= 1 ? true : false;
			}
		}

		if (oldLayout != null && oldLayout.getVisibility() == View.VISIBLE) {
			oldLayout.setVisibility(View.GONE);
			curLayout.onStart();
			// Hiding the in-list header removes its height from the list, so the list jumps to row
			// 0 and shifts by minus the header's content height, e.g. 120 px gives
			// scrollToOffset(-120), to compensate.
			if (wasReset) {
				((ListView) refreshableView).setSelection(selectionIndex);
				scrollToOffset(scrollToY);
			}
		}

		// Restores the scrolling that startRefresh disabled, then settles the container back to
		// offset 0.
		ignoreScroll = false;
		scrollEnabled = true;
		smoothScrollToOffset(0);
		// postDelayed 在header回弹结束后再重置其状态
		postDelayed(new Runnable() {
			@Override
			public void run() {
				if (currentHeader != null) {
					currentHeader.reset();
				}
			}
		}, 200);
	}

	@Override
	protected void startRefresh() {
		TXLoadingLayoutBase curLayout = null;
		TXLoadingLayoutBase oldLayout = null;

		// An empty or missing adapter goes to the base startRefresh, which runs the refresh
		// without this header swap.
		ListAdapter adapter = ((ListView) refreshableView).getAdapter();
		if (adapter != null && !adapter.isEmpty()) {// 当有数据可显示时，滚动到最顶部
			int scrollToY = 0;
			if (scrollState == ScrollState.ScrollState_FromStart) {
				if (currentHeader != null && headerLayout != null) {
					curLayout = currentHeader;
					oldLayout = headerLayout;
					// Current scroll plus the header height, e.g. getScrollY() -150 and height 100
					// give scrollToOffset(-50).
					scrollToY = getScrollY() + currentHeader.getContentHeight();
				}
			}
			if (curLayout != null) {
				// The pulled header and the in-list header both enter the loading look; the
				// in-list one becomes VISIBLE so the list itself shows it after the jump to row 0.
				curLayout.pullToRefresh();
				curLayout.setupLayout();
			}
			if (oldLayout != null) {
				oldLayout.setVisibility(View.VISIBLE);
				oldLayout.pullToRefresh();
			}
			// Scrolling stays off until hideLoadingLayouts or endRefresh turns it back on; the
			// listener is called only after smoothScrollTo reaches 0, with the current
			// scrollState.
			scrollEnabled = false;
			scrollToOffset(scrollToY);
			((ListView) refreshableView).setSelection(0);
			smoothScrollTo(0, new OnRefreshListener() {
				@Override
				public void onRefresh() {
					if (onRefreshListener != null) {
						onRefreshListener.onRefresh(scrollState);
					}
				}// onRefresh
			});
		} else {// 当无数据可显时，不滚动到header，直接callback刷新
			super.startRefresh();
		}
	}

	@Override
	protected void endRefresh() {
		// Same header swap as hideLoadingLayouts, but the header is reset at once instead of after
		// a delay, and nothing happens for a pull from the end.
		if (scrollState == ScrollState.ScrollState_FromStart && currentHeader != null && headerLayout != null) {
			TXLoadingLayoutBase curLayout = currentHeader;
			TXLoadingLayoutBase oldLayout = headerLayout;
			int selectionIndex = 0;
			int scrollToY = 0 - currentHeader.getContentHeight();
			int selection = ((ListView) refreshableView).getFirstVisiblePosition();
			boolean wasReset = Math.abs(selection - selectionIndex) <= 1 ? true : false;

			if (oldLayout != null && oldLayout.getVisibility() == View.VISIBLE) {
				oldLayout.setVisibility(View.GONE);
				curLayout.onStart();
				if (wasReset) {
					// Scroll back to top
					((ListView) refreshableView).setSelection(selectionIndex);
					scrollToOffset(scrollToY);
				}
			}

			ignoreScroll = false;
			scrollEnabled = true;

			if (currentHeader != null) {
				currentHeader.reset();
			}
			smoothScrollToOffset(0);
		}
	}

	/**
	 * Maps refreshState onto the footer's look; does nothing when no footer was created (mode
	 * NONE).
	 */
	protected void updateLoadingLayouts() {
		if (footerLayout != null) {
			switch (refreshState) {
				case RESET:
					footerLayout.reset();
					break;
				case REFRESH_LOAD_FINISH:
					footerLayout.loadFinished();
					break;
				case REFRESHING:
					footerLayout.pullToRefresh();
					break;
			}
		}
	}

	/**
	 * With mode NONE the list gets no header, no footer and no scroll listener, so load-more never
	 * fires. In any other mode the header is added regardless of which pull direction is set.
	 */
	protected ListView createListView(Context context) {
		ListView lv = new ListView(context);
		if (mode != Mode.NONE) {
			headerLayout = addLoadingHeader(context, lv, Mode.PULL_FROM_START);
			footerLayout = createLoadingLayout(context, Mode.PULL_FROM_END);
			footerLayout.setVisibility(View.VISIBLE);
			// Unlike the header, the footer is added directly and is VISIBLE from creation, since
			// it carries the load-more progress.
			lv.addFooterView(footerLayout);
			lv.setOnScrollListener(this);
		}
		return lv;
	}

	protected TXLoadingLayoutBase addLoadingHeader(Context context, ListView refreshableView, Mode mode) {
		// The loading layout is wrapped in a FrameLayout so it can be GONE inside a container that
		// stays as list position 0; the container is added as non-selectable.
		FrameLayout headerContainer = new FrameLayout(getContext());
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
		TXLoadingLayoutBase headerLayout = createLoadingLayout(context, mode);
		headerLayout.setVisibility(View.GONE);

		headerContainer.addView(headerLayout, lp);
		refreshableView.addHeaderView(headerContainer, null, false);
		return headerLayout;
	}

	// ------OnScrollListener方法------
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Load-more fires only when scrolling stops at the bottom and refreshState is RESET, so a
		// second stop while REFRESHING, or after REFRESH_LOAD_FINISH, does not request again.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if (reachedBottom && refreshState == RefreshState.RESET) {
				if (onRefreshListener != null) {
					onRefreshListener.onRefresh(ScrollState.ScrollState_FromEnd);
				}
				Logger.log("mGetMoreRefreshState = RefreshState.REFRESHING;");
				refreshState = RefreshState.REFRESHING;
				updateLoadingLayouts();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (refreshableView != null) {
			reachedBottom = isAtEnd();
		}
	}

	@Override
	protected TXLoadingLayoutBase createLoadingLayout(Context context, Mode mode) {
		return new RefreshListLoading(context, Orientation.SCROLL_DIRECTION_VERTICAL, mode);
	}

	@Override
	protected boolean isAtStart() {
		boolean value = false;
		Adapter adapter = ((ListView) refreshableView).getAdapter();
		// An empty or absent adapter counts as being at the start. Otherwise position 0 or 1 is
		// accepted because position 0 is the header container, and the first child's top must not
		// be above the list's top.
		if (adapter == null || adapter.isEmpty()) {
			value = true;
		} else {
			if (((ListView) refreshableView).getFirstVisiblePosition() <= 1) {
				View firstVisibleChild = ((ListView) refreshableView).getChildAt(0);
				if (firstVisibleChild != null) {
					value = firstVisibleChild.getTop() >= ((ListView) refreshableView).getTop();
				}
			}
		}
		return value;
	}

	@Override
	protected boolean isAtEnd() {
		boolean value = false;
		Adapter adapter = ((ListView) refreshableView).getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			value = true;
		} else {
			// getCount includes header and footer views. Example: count 12 gives lastItemPosition
			// 11, so last visible position 10 or 11 qualifies; with first visible 5 and last 11
			// the child index is 6, and that child's bottom must not pass the list's bottom.
			final int lastItemPosition = ((ListView) refreshableView).getCount() - 1;
			final int lastVisiblePosition = ((ListView) refreshableView).getLastVisiblePosition();
			if (lastVisiblePosition >= lastItemPosition - 1) {
				final int childIndex = lastVisiblePosition - ((ListView) refreshableView).getFirstVisiblePosition();
				final View lastVisibleChild = ((ListView) refreshableView).getChildAt(childIndex);
				if (lastVisibleChild != null) {
					value = lastVisibleChild.getBottom() <= ((ListView) refreshableView).getBottom();
				}
			}
		}
		return value;
	}

	public void setAdapter(ListAdapter adapter) {
		// A null adapter is ignored, leaving the previous one in place.
		if (adapter != null) {
			((ListView) refreshableView).setAdapter(adapter);
		}
	}

	public void scrollToPosition(int pos) {
		((ListView) refreshableView).smoothScrollToPosition(pos);
	}

}
