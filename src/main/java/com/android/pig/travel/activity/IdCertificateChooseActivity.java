/*
 * Lets the user choose between two identity checks, the ZM certification flow and the photo-upload
 * flow, both opened through Navigator. When a child screen reports result 164, this screen passes
 * 164 up to its own caller and closes.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.pig.travel.util.Navigator;
import com.asdid.pdfig.tfdgel.R;

public class IdCertificateChooseActivity extends ToolbarActivity {


    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        initViews();
    }

    private void initViews() {
        //芝麻认证
        findViewById(R.id.zm_certificate_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openZMCertification(IdCertificateChooseActivity.this);
            }
        });
        //提交资料认证
        findViewById(R.id.id_auth_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openIdAuth(IdCertificateChooseActivity.this);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_id_certificate_choose;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 164 is the code IdAuthActivity sets after a successful submit; it is forwarded so the
        // caller also sees success.
        if (resultCode == 164) {
            //资料提交成功后,关闭当前界面
            setResult(164);
            finish();
        }
        // Reached for every result, including after finish, so the base class still sees each
        // result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
