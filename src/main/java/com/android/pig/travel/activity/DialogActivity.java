/*
 * Base for popup-style activities. It fixes the order of setup: first the dialog frame layout,
 * then the subclass's content view placed in the root, then ButterKnife binding. Because binding
 * comes last, bound fields are not set yet while createContentView runs.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.asdid.pdfig.tfdgel.R;

/**
 * 用于"类"弹出窗的Activity
 */

public abstract class DialogActivity extends BaseActivity {
  protected RelativeLayout rootLayout = null;
  protected View contentView;

  @Override protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_layout);
    rootLayout = (RelativeLayout) findViewById(R.id.dialog_root);
    onInitView(savedInstanceState);
    ButterKnife.bind(this);
  }

  /**
   * The content fills the width and wraps its height. A null content view closes the activity
   * instead of showing an empty frame.
   */
  @Override protected final void onInitView(Bundle bundle) {
    contentView = createContentView();
    if (contentView != null) {
      // 默认: 弹框的宽度为 FILL_PARENT 高度由内容View撑开
      RelativeLayout.LayoutParams params =
          new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);
      contentView.setLayoutParams(params);
      rootLayout.removeAllViews();
      rootLayout.addView(contentView);
    } else {
      finish();
    }
  }

  /**
   * 为弹出窗提供内容View的接口
   *
   * @return 提供的用于弹出窗的内容View
   *
   */
  protected abstract View createContentView();
}
