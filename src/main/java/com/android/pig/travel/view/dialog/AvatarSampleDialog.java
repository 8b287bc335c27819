/*
 * Bottom sheet that shows a sample avatar image with tip text. It has an upload button whose
 * handler the caller supplies, and a cancel button that closes the sheet with the slide-out
 * animation.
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

public class AvatarSampleDialog extends AnimatedDialog {

    private ImageView sampleView;
    private TextView tipsView;
    private Button uploadButton;

    public AvatarSampleDialog(@NonNull Context context) {
        super(context);

        // Views are looked up after super because AnimatedDialog inflates the layout in its
        // constructor.
        final View view = getContentView();
        sampleView = view.findViewById(R.id.iv_sample);
        tipsView = view.findViewById(R.id.tv_tips);
        uploadButton = view.findViewById(R.id.btn_upload_photo);

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setSample(int resourceId, int textId) {
        sampleView.setImageResource(resourceId);
        tipsView.setText(textId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_avatar_sample_dialog;
    }

    @Override
    protected View findMainView(View contentView) {
        return contentView.findViewById(R.id.main_view);
    }

    @Override
    protected int getContentHeight() {
        // The starting slide offset is two thirds of the screen width; for example, a width of
        // 1080 px gives 720 px.
        return DisplayUtils.getScreenWidth() * 2 / 3;
    }

    /**
     * Replaces any listener set earlier on the upload button.
     */
    public void setUploadClickListener(View.OnClickListener clickListener) {
        uploadButton.setOnClickListener(clickListener);
    }

}
