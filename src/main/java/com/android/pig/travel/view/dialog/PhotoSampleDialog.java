/*
 * Shows a sample photo with a tip text inside an animated dialog. The cancel button dismisses the
 * dialog, and the caller supplies the handler for the upload button. The constructor sizes the
 * sample image to a 16:9 box spanning the screen width minus 16 dp on each side. setSample and
 * setUploadClickListener add the content and behaviour afterwards.
 */
package com.android.pig.travel.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.util.DisplayUtils;
import com.asdid.pdfig.tfdgel.R;

public class PhotoSampleDialog extends AnimatedDialog {

    private ImageView sampleImage;
    private TextView tipsText;
    private Button uploadButton;

    public PhotoSampleDialog(@NonNull Context context) {
        super(context);

        final View rootView = getContentView();

        sampleImage = (ImageView) rootView.findViewById(R.id.iv_sample);
        tipsText = (TextView) rootView.findViewById(R.id.tv_tips);
        uploadButton = (Button) rootView.findViewById(R.id.btn_upload_photo);

        // Example: on a 1080 px wide screen where 16 dp is 48 px, width = 1080 - 96 = 984 and
        // height = 984*9/16 = 553 after integer division.
        int width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(16.0F) * 2);
        int height = width * 9 / 16;
        sampleImage.getLayoutParams().height = height;

        rootView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Both arguments are resource ids, one for a drawable and one for a string.
     */
    public void setSample(int imageId, int tipsTextId) {
        sampleImage.setImageResource(imageId);
        tipsText.setText(tipsTextId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_photo_sample_dialog;
    }

    @Override
    protected View findMainView(View rootView) {
        return rootView.findViewById(R.id.main_view);
    }

    @Override
    protected int getContentHeight() {
        return DisplayUtils.getScreenHeight() / 2;
    }

    public void setUploadClickListener(View.OnClickListener listener) {
        uploadButton.setOnClickListener(listener);
    }
}
