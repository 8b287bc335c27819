/*
 * Shows one saved text favorite and lets the user forward it to a chat, edit it, or delete it.
 * initViews reads the Favorite and its list position from the intent extras, decodes the
 * Favorite's data bytes into a FavoriteText, and fills the avatar, name and message views. The
 * toolbar's right button opens an action sheet whose buttons call the navigator or deleteFavorite.
 * Deleting and editing both report back through EventPublisher with the same position, so the list
 * that opened this screen can drop or replace that row.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.monitor.EventPublisher;
import com.android.pig.travel.monitor.event.FavoriteEvent;
import com.android.pig.travel.monitor.event.PositionEvent;
import com.android.pig.travel.request.CancelFavHandler;
import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.ActionSheetDialog;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Favorite;
import com.obririx.api.business.protobuf.FavoriteText;
import com.obririx.api.business.protobuf.FavoriteType;
import com.squareup.wire.Message;
import com.tencent.TIMElemType;

public class FavoriteDetailActivity extends ToolbarActivity {

    private ImageView avatarView;

    private TextView nameView;

    private TextView messageView;

    /**
     * One handler for the whole screen; deleteFavorite registers a listener on it, and both the
     * success and error paths remove that listener again.
     */
    private CancelFavHandler favoriteManager = new CancelFavHandler();

    /**
     * Read from the "favorite" extra, then replaced by a rebuilt copy after each successful edit.
     */
    private Favorite favorite;

    /**
     * Null when the favorite is missing, is not a text favorite, or fails to decode; the send and
     * edit buttons then return without doing anything.
     */
    private FavoriteText favoriteText;

    /**
     * Row index supplied by the caller and sent back unchanged in both PositionEvent and
     * FavoriteEvent.
     */
    private int position;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_favorite_detail;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        initViews();
    }


    private void initViews() {
        // Both values come from the same extras Bundle without a null check; the position falls
        // back to 0 when its key is absent.
        favorite = (Favorite) getIntent().getExtras().getSerializable("favorite");
        position = getIntent().getExtras().getInt("favorite_position");

        avatarView = (ImageView) findViewById(R.id.favorite_avatar);
        nameView = (TextView) findViewById(R.id.favorite_name);
        messageView = (TextView) findViewById(R.id.favorite_message_text);

        favoriteText = decodeText(favorite);
        if (favoriteText != null) {
            // A decoded text with no user leaves the avatar and name as the layout set them, but
            // the content is still shown.
            if (favoriteText.user != null) {
                // The same 24dp pixel value is used for the width and height in the image URL, so
                // the requested avatar is square.
                int radius = DisplayUtils.dpToPx(24.0F);
                String imgUrl = ImageUtils.buildImageUrl(favoriteText.user.avatar, radius, radius);
                ImageUtils.loadRoundedImage(this, avatarView, imgUrl,
                        R.drawable.default_user_bg);
                nameView.setText(favoriteText.user.nickname);
            }
            messageView.setText(favoriteText.content);
        }

        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionsDialog();
            }
        });
    }

    /**
     * Only FAVORITE_TYPE_TEXT favorites are decoded; a null favorite or any other type returns
     * null without reading data. A decode failure is printed and also returns null, so callers
     * handle a single null case for every unusable input.
     */
    private FavoriteText decodeText(Favorite favorite) {
        if (favorite != null && favorite.type == FavoriteType.FAVORITE_TYPE_TEXT) {
            try {
                return FavoriteText.ADAPTER.decode(favorite.data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void showOptionsDialog() {
        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.addButton(R.string.send_to_chat, 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (favoriteText == null) {
                    return;
                }
                // Hands the favorite's content, with the text element type's ordinal, to the
                // conversation picker; this screen stays open.
                Navigator.openSelectConversation(FavoriteDetailActivity.this,
                        favoriteText.content, TIMElemType.Text.ordinal(), favoriteText.content);
            }
        });

        dialog.addButton(R.string.edit_content, 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (favoriteText == null) {
                    return;
                }
                // Request code 201 is the one onActivityResult checks, so the edited text comes
                // back there under the "favorite_content" extra.
                Navigator.openEditFavorite(FavoriteDetailActivity.this,
                        favorite.id, favoriteText.content, 201);
            }
        });

        dialog.addButton(R.string.delete, 2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Uses the position and favorite fields as they are at click time, including a
                // favorite rebuilt by an earlier edit.
                deleteFavorite(position, favorite);
            }
        });

        dialog.show();
    }

    // Kept here: the request senders hold their listeners weakly.
    private DismissCallback deleteCallback;

    /**
     * Registers the callback first and only then sends the cancel request for favorite.id.
     */
    private void deleteFavorite(final int position, Favorite favorite) {
        favoriteManager.addListener(deleteCallback = new DismissCallback() {
            @Override
            public void onAction() {
                // On success the listener is removed, the list is told which position to drop, and
                // the screen closes.
                favoriteManager.removeListener(this);
                EventPublisher.getInstance().post(new PositionEvent(position));
                finish();
            }

            @Override
            public void onResponse(Cmd cmd, Message message) {
            }

            @Override
            public void onError(int code, String msg) {
                // On error the screen stays open and the server's message is shown as a toast.
                favoriteManager.removeListener(this);
                ToastUtil.showToast(FavoriteDetailActivity.this, msg);
            }
        });

        favoriteManager.cancelFavoriteOther(favorite.id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the edit screen opened with code 201 is handled; every
        // other result goes straight to the superclass.
        if (resultCode == RESULT_OK && requestCode == 201) {
            String postContent = data.getStringExtra("favorite_content");
            messageView.setText(postContent);

            // The new text is built from the decoded FavoriteText, so the user fields stay and
            // only the content changes. favoriteText and favorite are then replaced, so a later
            // edit starts from the new data.
            FavoriteText ft = favoriteText.newBuilder()
                    .content(postContent)
                    .build();
            favoriteText = ft;
            // Wrap the encoded text as the favorite's data bytes
            favorite = favorite.newBuilder()
                    .data(okio.ByteString.of(FavoriteText.ADAPTER.encode(ft)))
                    .build();

            // The list receives the rebuilt favorite for the same position, so it can replace its
            // row without reloading.
            EventPublisher.getInstance().post(new FavoriteEvent(position, favorite));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
