/*
 * Edits the text of one favorite and sends it through UpdateFavoriteService. The favorite id and
 * the current text come from intent extras, and the callback is registered with the service from
 * onInitView until onDestroy. When the service reports success through onAction, the activity
 * shows a toast. It then returns the edited text under "favorite_content" with RESULT_OK and
 * closes.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.pig.travel.request.UpdateFavoriteService;
import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

public class EditFavoriteActivity extends ToolbarActivity {

    private EditText contentEdit;
    /**
     * Defaults to 0 when the intent carries no "favorite_id".
     */
    private long favoriteId;

    private UpdateFavoriteService presenter = new UpdateFavoriteService();
    private DismissCallback callback = new DismissCallback() {
        @Override
        public void onAction() {
            ToastUtil.showToast(EditFavoriteActivity.this,
                    getResources().getString(R.string.edit_favorite_success));
            Intent intent = new Intent();
            // The returned text is read again from the editor when the update succeeds, not the
            // value that was submitted.
            intent.putExtra("favorite_content", contentEdit.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onResponse(Cmd cmd, Message message) {

        }

        @Override
        public void onError(int code, String message) {

        }
    };

    @Override protected int getLayoutResId() {
        return R.layout.activity_edit_favorite;
    }

    @Override protected void onInitView(Bundle bundle) {
        super.onInitView(bundle);
        favoriteId = getLongExtraOr("favorite_id", 0L);
        presenter.addListener(callback);
        setupContentEdit();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.removeListener(callback);
    }

    private void setupContentEdit(){
        String content = getStringExtra("favorite_content");
        contentEdit = (EditText) findViewById(R.id.content);
        contentEdit.setText(content);
        // The cursor is placed after the existing text, so typing continues at the end.
        contentEdit.setSelection(content.length());

        // The keyboard is requested 200 ms after setup rather than at once.
        contentEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(contentEdit, 0);
            }
        }, 200);

        setRightClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                submit();
            }
        });
    }

    private void submit(){
        String newContent = contentEdit.getText().toString();
        // Empty text sends no request, so the activity stays open.
        if (!TextUtils.isEmpty(newContent)) {
            presenter.updateFavorite(favoriteId, newContent);
        }
    }
}
