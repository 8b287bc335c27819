/*
 * Abstract strategy for the picker's confirm button: its label, the preview label, what confirming
 * with the chosen paths does, and how the preview opens.
 */
package com.android.pig.travel.photopicker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

public abstract class PickerAction {
    public abstract String getButtonText();

    public abstract String getPreviewText(Context context);

    public abstract void onConfirm(Activity activity, ArrayList<String> photoPaths);

    public abstract void onPreview(Activity activity, Bundle bundle);
}
