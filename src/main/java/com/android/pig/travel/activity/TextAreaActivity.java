/*
 * Same text input screen as its parent, with the text-area layout.
 */
package com.android.pig.travel.activity;

import com.asdid.pdfig.tfdgel.R;

public class TextAreaActivity extends TextInputActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_text_area;
    }
}
