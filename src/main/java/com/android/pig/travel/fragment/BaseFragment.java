/*
 * Base fragment that shows and hides its loading view, error view and loading dialog by posting
 * codes to a Handler created with the fragment, so the visibility changes run on that handler's
 * looper whichever thread asks. Subclasses must hand in the views through the setters; until then
 * every message finds a null view and does nothing. Between onCreate and onDestroy the fragment
 * listens for network changes, and when a network is selected while the data-error page is showing
 * it calls the onErrorRetry hook.
 */
package com.android.pig.travel.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.contract.NetworkType;
import com.android.pig.travel.fragment.base.FragmentMarker;
import com.android.pig.travel.manager.NetworkMonitorManager;
import com.android.pig.travel.module.ErrorInfo;
import com.android.pig.travel.monitor.EventPublisher;
import com.android.pig.travel.monitor.listener.SelectionListener;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.view.ErrorView;
import com.android.pig.travel.view.LoadingDialogView;
import com.android.pig.travel.view.LoadingView;
import com.android.pig.travel.view.NormalErrorPage;

public abstract class BaseFragment extends Fragment implements SelectionListener{

	protected BaseActivity activity;
	protected String tag = getClass().getSimpleName();
	protected Context context;
	FragmentMarker host;
	private LoadingView loadingView;
	private ErrorView errorView;
	private LoadingDialogView loadingDialog;

	/**
	 * Codes: 0 shows the ErrorInfo in obj and hides loading, 1 shows loading and hides the error,
	 * 2 and 3 hide loading and error with GONE, 4 hides the dialog, 5 shows it; any other code is
	 * ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0: {
					// Without an error view, or with an obj that is not an ErrorInfo, the message
					// is dropped. Loading is set INVISIBLE here, not GONE, so it keeps its layout
					// space.
					if(errorView !=null && msg.obj != null && msg.obj instanceof ErrorInfo) {
						errorView.render((ErrorInfo) msg.obj);
						errorView.setVisibility(View.VISIBLE);
						if(loadingView != null && loadingView.getVisibility() == View.VISIBLE){
							loadingView.setVisibility(View.INVISIBLE);
						}
					}
					break;
				}
				case 1: {
					// The error view is hidden only when loading changes from not visible to
					// visible; if loading is already visible, a visible error page stays up.
					if (loadingView != null && loadingView.getVisibility() != View.VISIBLE) {
						loadingView.setVisibility(View.VISIBLE);
						if(errorView !=null && errorView.getVisibility() == View.VISIBLE){
							errorView.setVisibility(View.INVISIBLE);
						}
					}
					break;
				}
				case 2: {
					if (loadingView != null && loadingView.getVisibility() != View.GONE) {
						loadingView.setVisibility(View.GONE);
					}
					break;
				}
				case 3:
					if(errorView != null && errorView.getVisibility() != View.GONE){
						errorView.setVisibility(View.GONE);
					}
					break;
				case 4:
					// isShown is true only when the view and all its ancestors are visible and
					// attached, so under a hidden parent code 4 does nothing and code 5 still sets
					// VISIBLE.
					if(loadingDialog != null && loadingDialog.isShown()){
						loadingDialog.setVisibility(View.GONE);
					}
					break;
				case 5:
					if(loadingDialog != null && !loadingDialog.isShown()){
						loadingDialog.setVisibility(View.VISIBLE);
					}
					break;
				default: {
					break;
				}
			}
		}
	};

	public void setLoadingView(LoadingView loadingView) {
		this.loadingView = loadingView;
	}

	protected void setLoadingDialog(LoadingDialogView loadingDialog){
		this.loadingDialog = loadingDialog;
	}

	protected void showLoadingDialog(){
		Message message = Message.obtain();
		message.what = 5;
		handler.sendMessage(message);
	}

	protected void hideLoadingDialog(){
		Message message = Message.obtain();
		message.what = 4;
		handler.sendMessage(message);
	}

	public void setErrorView(ErrorView errorView) {
		this.errorView = errorView;
	}

	/**
	 * Posts code 0 without a separate hide-loading message; code 0 itself makes a visible loading
	 * view INVISIBLE.
	 */
	public void showErrorPage(int errorCode, String errorMessage) {
		Message msg = Message.obtain();
		msg.what = 0;
		msg.obj = NormalErrorPage.buildErrorInfo(errorCode, errorMessage);
		handler.sendMessage(msg);
	}

	public void showErrorState(ErrorInfo errorInfo) {
		// Code 2 is queued before code 0, so loading becomes GONE first and code 0 then finds it
		// not visible and leaves it GONE.
		hideLoading();
		Message msg = Message.obtain();
		msg.what = 0;
		msg.obj = errorInfo;
		handler.sendMessage(msg);
	}

	public void showLoading() {
		handler.sendEmptyMessage(1);
	}

	/**
	 * Even a delay of 0, as used by hideErrorView and hideLoading, only queues the message, so it
	 * runs after messages already posted.
	 */
	public void hideErrorDelayed(long delayMillis) {
		handler.sendEmptyMessageDelayed(3, delayMillis);
	}

	public void hideLoadingDelayed(long delayMillis) {
		handler.sendEmptyMessageDelayed(2, delayMillis);
	}

	public void hideErrorView() {
		hideErrorDelayed(0);
	}

	public void hideLoading() {
		hideLoadingDelayed(0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// context and activity hold the same object; the cast throws ClassCastException if the
		// host activity is not a BaseActivity.
		activity = (BaseActivity)getActivity();
		// host stays null when the activity does not implement FragmentMarker.
		if (activity instanceof FragmentMarker) {
			host = (FragmentMarker) activity;
		}
		// Paired with removeListener in onDestroy, so onSelected can arrive before the view exists
		// or after it is destroyed.
		NetworkMonitorManager.getInstance().addListener(this);
		// isMonitored must return the same value here and in onDestroy, so that register and
		// unregister stay paired.
		if(isMonitored()){
			EventPublisher.getInstance().register(this);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(tag, "onResume");
    }

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		NetworkMonitorManager.getInstance().removeListener(this);
		if(isMonitored()){
			EventPublisher.getInstance().unregister(this);
		}
	}

	@Override
	public void onSelected(NetworkType type) {
        // Retries only when the error page is visible and holds the very ErrorInfo.getDataError
        // instance, compared by reference; other error pages are left as they are.
        if(errorView != null && errorView.getVisibility() == View.VISIBLE){
            if(errorView.getErrorInfo() == ErrorInfo.getDataError){
                onErrorRetry();
            }
        }
	}

	@Override
	public void onDeselected(NetworkType type) {

	}

	@Override
	public void onSwapped(NetworkType oldType, NetworkType newType) {

	}

	/**
	 * No-op by default; subclasses override it to reload.
	 */
	public void onErrorRetry() {

	}

	/**
	 * Subclasses return true to be registered with EventPublisher for the fragment's lifetime.
	 */
	protected boolean isMonitored() {
		return false;
	}
}
