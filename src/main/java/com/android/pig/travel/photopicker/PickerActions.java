/*
 * Provides two shared PickerAction strategies chosen by an integer code: a done action that
 * returns the chosen paths to the caller, and a cancel action that only closes the screen. Both
 * open the preview the same way, reading the path list and the starting position from the bundle.
 */
package com.android.pig.travel.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.pig.travel.util.AppHelper;
import com.asdid.pdfig.tfdgel.R;

import java.util.ArrayList;

public class PickerActions {
    private static final PickerAction doneAction = new PickerAction() {
        @Override
        public String getButtonText() {
            return AppHelper.getString(R.string.done);
        }

        @Override
        public void onConfirm(Activity activity, ArrayList<String> photoPaths) {
            Intent data = new Intent();
            // The paths go back under the "image_pick_url_array" key with RESULT_OK before
            // finishing, so the launching activity receives them in its result.
            data.putStringArrayListExtra("image_pick_url_array", photoPaths);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }

        @Override
        public void onPreview(Activity activity, Bundle bundle) {
            PhotoPreviewActivity.startFromFolder(activity, bundle.getStringArrayList("image_preview_url_array"),
                    bundle.getInt("image_pre_url_position"));
        }

        @Override
        public String getPreviewText(Context context) {
            return context.getString(R.string.image_picker_preview);
        }
    };

    private static final PickerAction cancelAction = new PickerAction() {
        @Override
        public String getButtonText() {
            return AppHelper.getString(R.string.cancel);
        }

        @Override
        public void onConfirm(Activity activity, ArrayList<String> photoPaths) {
            // Finishes without setting a result, so the chosen paths are not passed back.
            activity.finish();
        }

        @Override
        public void onPreview(Activity activity, Bundle bundle) {
            PhotoPreviewActivity.startFromFolder(activity, bundle.getStringArrayList("image_preview_url_array"),
                    bundle.getInt("image_pre_url_position"));
        }

        @Override
        public String getPreviewText(Context context) {
            // The cancel variant shows an empty preview label.
            return "";
        }
    };

    public static PickerAction getAction(int action) {
        // 0 maps to done, 1 to cancel, and anything else to null.
        return action == 0 ? doneAction
                : action == 1 ? cancelAction : null;
    }
}
