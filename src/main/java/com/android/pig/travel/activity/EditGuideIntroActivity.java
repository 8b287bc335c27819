/*
 * Returns the edited text under "key_user_introduce" with result code 191 and makes no request,
 * because both factory methods return null, so the base class registers no listener.
 */
package com.android.pig.travel.activity;

import android.content.Intent;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;

public class EditGuideIntroActivity extends EditForResultActivity {
  @Override public BaseRequestListener createPresenter() {
    return null;
  }

  @Override public CmdCallback createCallback() {
    return null;
  }

  @Override public void submitResult() {
    Intent intent = new Intent();
    intent.putExtra("key_user_introduce", getEditContent());
    setResult(191, intent);
    finish();
  }
}
