/*
 * Collects a city's Chinese and English names for the country id passed in the launching intent,
 * sends them through a CityAdder, and returns the created Destination to the caller. The callback
 * field is registered in onInitView and removed in onDestroy. The toolbar's right button runs
 * validation and then the request, and the Destination response hides the loading dialog and
 * finishes with the result.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.pig.travel.callback.DestinationCallback;
import com.android.pig.travel.request.CityAdder;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.TitleEditText;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Destination;
import com.squareup.wire.Message;

public class AddCityActivity extends ToolbarActivity{
    private CityAdder cityPresenter = new CityAdder();
    private TitleEditText zhNameInput;
    private TitleEditText enNameInput;
    private long countryId;

    private DestinationCallback cityCallback = new DestinationCallback() {
        @Override
        public void onResponse(Destination destination) {
            hideLoadingDialog();
            finishWithDestination(destination);
        }

        // Shows the loading dialog with an empty message; the Destination overload or onError
        // hides it again.
        @Override
        public void onResponse(Cmd cmd, Message data) {
            showLoadingDialogWithMessage("");
        }

        @Override
        public void onError(int errorCode, String errorText) {
            hideLoadingDialog();
            ToastUtil.showToastOnUi(errorText);
        }
    };

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Defaults to 0 when the launcher sent no "value" extra; the id goes out with the request
        // and is echoed back in the result.
        countryId = getIntent().getLongExtra("value", 0);
        cityPresenter.addListener(cityCallback);
        initViews();
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the addListener call in onInitView, so the long-lived callback field is not
        // left registered on the presenter.
        cityPresenter.removeListener(cityCallback);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_city;
    }

    private void initViews() {
        zhNameInput = findViewById(R.id.zh_name);
        enNameInput = findViewById(R.id.en_name);
    }

    /**
     * Checks the Chinese name first, then the English one, and stops at the first empty one, so a
     * click shows at most one prompt; TextUtils.isEmpty treats null and "" alike.
     */
    private void submit() {
        String zhName = zhNameInput.getContent();
        String enName = enNameInput.getContent();

        if (TextUtils.isEmpty(zhName)) {
            ToastUtil.showToastOnUi("请输入该城市中文名称");
            return;
        }

        if (TextUtils.isEmpty(enName)) {
            ToastUtil.showToastOnUi("请输入该城市英文名称");
            return;
        }

        saveCity(zhName, enName);
    }

    private void saveCity(String zhName, String enName) {
        cityPresenter.requestAddCity(countryId, zhName, enName);
    }

    /**
     * Returns the Destination under "value" and the country id under "country" with RESULT_OK,
     * then closes.
     */
    private void finishWithDestination(Destination destination) {
        Intent intent = new Intent();
        intent.putExtra("value", destination);
        intent.putExtra("country", countryId);
        setResult(RESULT_OK, intent);
        finish();
    }
}
