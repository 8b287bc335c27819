/*
 * Edits one order's itinerary text and sends it for the order number read from the order_no extra.
 * The base activity gets the shared itinerary presenter and this activity as its callback.
 * submitResult picks which request to send by the toolbar title. The callback methods drive the
 * loading dialog, toast errors and finish with RESULT_OK and the exit animation on success.
 */
package com.android.pig.travel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.request.ItineraryPresenter;
import com.android.pig.travel.callback.EmptyView;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.JourneyExtraInfo;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

public class ModifyItineraryActivity extends EditForResultActivity implements EmptyView {

	private String orderNo;

	@Override
	protected void onInitView(Bundle savedInstanceState) {
		super.onInitView(savedInstanceState);
		orderNo = getIntent().getStringExtra("order_no");
	}

	@Override
	public BaseRequestListener createPresenter() {
		return ItineraryPresenter.getInstance();
	}

	@Override
	public CmdCallback createCallback() {
		return this;
	}

	@Override
	public void submitResult() {
		// When the title matches the manage-trip string, the raw text goes to modifySchedule. Any
		// other title becomes the note's title, with the text split into lines as its contents,
		// sent as a one-element list to modifyNotes.
		if (getToolbarTitle().equals(getString(R.string.trip_extra_info_manage_trip))) {
			ItineraryPresenter.getInstance().modifySchedule(orderNo, getEditContent());
		} else {
			JourneyExtraInfo.Builder builder = new JourneyExtraInfo.Builder();
			builder.title(getToolbarTitle());
			List<String> contents = new ArrayList<>();
			List<String> strList = splitToList(getEditContent());
			if (strList != null) {
				builder.contents(strList);
			} else {
				contents.add(getEditContent());
				builder.contents(contents);
			}
			List<JourneyExtraInfo> itineraryExtraInfos = new ArrayList<>();
			itineraryExtraInfos.add(builder.build());
			ItineraryPresenter.getInstance().modifyNotes(orderNo, itineraryExtraInfos);
		}
	}

	/**
	 * Returns null for empty input, otherwise one entry per line. For example a, newline, b gives
	 * [a, b]. String.split drops trailing empty strings, so a text ending in blank lines loses
	 * them. On null the caller sends the raw text as a single entry.
	 */
	private List<String> splitToList(String content) {
		List<String> list = null;
		if (!TextUtils.isEmpty(content)) {
			list = new ArrayList<>();
			String[] strings = content.split("\n");
			for (String line : strings) {
				list.add(line);
			}
		}

		return list;
	}

	@Override
	public void onResponse(Cmd cmd, Message response) {
		showLoadingDialog();
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		hideLoadingDialog();
		ToastUtil.showToast(this, errorMessage);
	}

	@Override
	public void onEmpty() {
		hideLoadingDialog();
		ToastUtil.showToast(this, getString(R.string.modify_success_toast));
		setResult(Activity.RESULT_OK);
		finish();
		overridePendingTransition(0, R.anim.activity_out);
	}

}
