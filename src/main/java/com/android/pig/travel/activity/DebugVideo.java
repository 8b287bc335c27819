/*
 * Shows the activity_debug_video layout and does nothing else; all its code is in onCreate.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.asdid.pdfig.tfdgel.R;

public class DebugVideo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_video);
    }


}
