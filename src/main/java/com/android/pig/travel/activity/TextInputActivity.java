/*
 * Edits one text item. The screen shows the item's title, placeholder and current value, and the
 * toolbar's right button saves the typed text through the parent's saveItem. Empty input is
 * ignored.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.asdid.pdfig.tfdgel.R;

public class TextInputActivity extends EditUserIntoItemActivity{
    private EditText inputView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_text_input;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        initViews();
    }

    private void initViews(){
        inputView = (EditText) findViewById(R.id.et_content);

        // When item is null, the toolbar title, hint and text stay as the layout defines them.
        if (item != null){
            String content = item.value;
            String hint = item.placeholder;
            setToolbarTitle(item.title);
            inputView.setHint(hint);
            if (content != null){
                inputView.setText(item.value);
                // Puts the cursor after the last character, at position 5 for "hello".
                inputView.setSelection(content.length());
            }
        }
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitInput();
            }
        });
    }

    private void submitInput(){
        String content = inputView.getText().toString();
        if (!TextUtils.isEmpty(content)){
            // The same string is passed for both arguments.
            saveItem(content, content);
        }
    }
}
