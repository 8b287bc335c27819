/*
 * Works out a price as the user types: from the original price it shows a service charge and a
 * total, each rounded down with Math.floor. The input takes focus and then, after a short delay,
 * the soft keyboard. Tapping the service-charge title opens the charge rules.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.Navigator;
import com.asdid.pdfig.tfdgel.R;

public class CalculatePriceActivity extends ToolbarActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_calculate_price;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        initViews();
    }

    private void initViews() {
        final EditText originalPriceInput = findViewById(R.id.original_price_input);
        originalPriceInput.requestFocus();
        // Posted to the input with a 200 ms delay, so the keyboard is requested after the current
        // setup pass instead of during it.
        originalPriceInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(originalPriceInput, 0);
            }
        }, 200);

        final TextView finalPriceView = findViewById(R.id.final_price);
        final TextView serviceChargeView = findViewById(R.id.service_charge);
        originalPriceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change recomputes from the whole text, and clearing the field blanks both
                // outputs. Text that fails to parse, such as ".", shows 0.0 for both.
                if (!TextUtils.isEmpty(charSequence)) {
                    double serviceCharge = calculateServiceCharge(charSequence.toString());
                    double total = calculateTotal(charSequence.toString(), serviceCharge);
                    finalPriceView.setText(String.valueOf(total));
                    serviceChargeView.setText(String.valueOf(serviceCharge));
                } else {
                    finalPriceView.setText("");
                    serviceChargeView.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        findViewById(R.id.service_charge_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openChargeRule(CalculatePriceActivity.this);
            }
        });
    }

    /**
     * Adds the already floored charge to the raw price and floors again. Example: price "99.9"
     * with charge 5.0 gives floor(104.9) = 104.0. A parse failure is printed and gives 0.0.
     */
    private double calculateTotal(String originalPrice, double serviceCharge) {
        double total = 0;
        try {
            total = (Double.valueOf(originalPrice) + serviceCharge);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Math.floor(total);
    }

    /**
     * The charge is CommonUtils.scaleDistance applied to the price parsed as a float, then
     * floored. A parse failure is printed and yields 0.
     */
    private double calculateServiceCharge(String originalPrice) {
        double serviceCharge = 0;
        try {
            serviceCharge = CommonUtils.scaleDistance(Float.valueOf(originalPrice));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Math.floor(serviceCharge);
    }

}
