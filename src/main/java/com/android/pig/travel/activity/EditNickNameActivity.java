/*
 * Lets the user edit their nickname, prefilled from the session user, and returns it to the caller
 * under key_user_nick_name with result code 158. A text watcher keeps the save button enabled only
 * while the field is non-empty and shows an error when it is cleared. The last line applies the
 * same rule to the prefilled text.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.pig.travel.manager.UserSessionManager;
import com.asdid.pdfig.tfdgel.R;

public class EditNickNameActivity extends BaseActivity {
    Button saveButton;

    EditText nickNameInput;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_nick_name);
        saveButton = (Button) findViewById(R.id.save_btn);

        nickNameInput = (EditText) findViewById(R.id.edit_area);
        nickNameInput.setText(UserSessionManager.getInstance().getUser().nickname);
        // Places the cursor after the prefilled nickname.
        nickNameInput.setSelection(UserSessionManager.getInstance().getUser().nickname.length());

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable editable = nickNameInput.getText();
                Intent intent = new Intent();
                intent.putExtra("key_user_nick_name", editable.toString());
                // The caller receives the custom result code 158, not RESULT_OK.
                setResult(158, intent);
                finish();
            }
        });

        nickNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                saveButton.setEnabled(!TextUtils.isEmpty(s.toString()));
                if (TextUtils.isEmpty(s.toString())) {
                    nickNameInput.setError("请输入昵称");
                }
            }
        });

        saveButton.setEnabled(!TextUtils.isEmpty(UserSessionManager.getInstance().getUser().nickname));
    }
}
