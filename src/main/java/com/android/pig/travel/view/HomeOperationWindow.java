/*
 * Full-screen popup that shows an advert image with a close button over a dimmed background. show
 * only starts the image load. The window appears, and the image becomes tappable, from the
 * ImageLoadListener callback once a bitmap arrives.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.OperationAD;

public class HomeOperationWindow extends PopupWindow {

    /**
     * Package-private so ImageLoadListener and ActionClickListener can set the image, show the
     * window and read its context.
     */
    RoundImageView imageView;
    Context context;
    private ImageView closeButton;

    public HomeOperationWindow(Context context) {
        super(context);
        this.context = context;
        this.setWidth(RelativeLayout.LayoutParams.FILL_PARENT);
        this.setHeight(RelativeLayout.LayoutParams.FILL_PARENT);

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        View contentView = layoutInflater.inflate(R.layout.layout_home_operation_window, null);
        imageView = (RoundImageView) contentView.findViewById(R.id.home_operation_window_image);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Width is the screen width less 100 dp, and height keeps a 520:640 ratio with integer
        // division: on a 1080 px screen where 100 dp is 300 px, that gives 780 wide by 780 * 640 /
        // 520 = 960 high.
        params.width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(context, 100.0F);
        params.height = params.width * 640/520;
        closeButton = (ImageView) contentView.findViewById(R.id.home_operation_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable((0xca000000));
        this.setBackgroundDrawable(dw);
        this.setContentView(contentView);
        setFocusable(true);
    }

    public void show(OperationAD ad, View anchorView) {
        String actionUrl = ad.actionUrl;
        ImageUtils.loadBitmapCallback(context, ad.imgUrl, new ImageLoadListener(this, anchorView, actionUrl));
    }
}
