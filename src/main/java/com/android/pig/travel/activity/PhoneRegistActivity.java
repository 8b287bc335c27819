/*
 * Shows the registration layout and binds its ButterKnife views, with no logic of its own.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.asdid.pdfig.tfdgel.R;

/**
 * 注册页
 */

public class PhoneRegistActivity extends BaseActivity {
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_phone_regist);
        ButterKnife.bind(this);
    }
}
