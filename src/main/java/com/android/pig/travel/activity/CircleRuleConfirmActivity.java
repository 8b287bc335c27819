/*
 * Shows the circle rules page through BrowserActivity, using its own layout with a confirm button.
 * Tapping confirm opens the post-circle screen for the "guide_no" extra (0 if absent). It then
 * marks in DataCache that posting a circle is no longer the first time, and finishes this activity
 * so it leaves the back stack.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.Navigator;
import com.asdid.pdfig.tfdgel.R;

public class CircleRuleConfirmActivity extends BrowserActivity {

  @Override
  protected void onInitView(Bundle savedInstance) {
    super.onInitView(savedInstance);

    final long guideNo = getIntent().getLongExtra("guide_no", 0);

    ((Button) findViewById(R.id.btn_confirm)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Navigator.openPostCircle(CircleRuleConfirmActivity.this, guideNo);
        DataCache.markPostCircleNotFirst();
        finish();
      }
    });
  }


  @Override
  protected int getLayoutResId() {
    return R.layout.activity_circle_rule;
  }

}
