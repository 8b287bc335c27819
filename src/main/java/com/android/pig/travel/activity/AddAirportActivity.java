/*
 * Lets the user enter a name for an airport identified by the "value" long extra, and saves it
 * through AirportAddLoader. The saved Airport goes back to the caller under "value" with
 * RESULT_OK. The toolbar's right action triggers submission, and an empty name only shows a toast.
 * The listener is added in onInitView and removed in onDestroy, and the loading dialog shown in
 * onResponse is hidden on both success and error.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.pig.travel.request.AirportAddLoader;
import com.android.pig.travel.callback.AirportView;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.TitleEditText;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Airport;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

public class AddAirportActivity extends ToolbarActivity {

    private TitleEditText nameInput;

    private long airportId;
    private AirportAddLoader presenter = new AirportAddLoader();
    private AirportView callback = new AirportView() {
        @Override
        public void onLoaded(Airport airport) {
            hideLoadingDialog();
            returnAirport(airport);
        }

        @Override
        public void onResponse(Cmd cmd, Message protobufMessage) {
            showLoadingDialogWithMessage("");
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            hideLoadingDialog();
            ToastUtil.showToastOnUi(errorMessage);
        }
    };

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        // Defaults to 0 when the caller passes no id; the value is sent unchanged with the name.
        airportId = getIntent().getLongExtra("value", 0L);

        presenter.addListener(callback);

        findViews();
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitName();
            }
        });
    }

    @Override
    protected void onDestroy() {
        presenter.removeListener(callback);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_airport;
    }

    private void findViews() {
        nameInput = (TitleEditText) findViewById(R.id.zh_name);
    }

    private void submitName() {

        String name = nameInput.getContent();
        // TextUtils.isEmpty treats null and "" alike, so either one shows the prompt toast and
        // sends nothing.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToastOnUi("请输入该机场中文名称");
        } else {
            saveAirport(name);
        }
    }

    private void saveAirport(String name) {
        presenter.addAirport(airportId, name);
    }

    private void returnAirport(Airport airport) {
        Intent data = new Intent();
        data.putExtra("value", airport);
        setResult(RESULT_OK, data);
        finish();
    }
}
