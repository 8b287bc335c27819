/*
 * Shows a full-screen, dimmed guidance overlay for the chat screen that closes on any tap on its
 * content. Which notice images are visible depends on the role reported by UserSessionManager when
 * the window is built. The choice is made once in the constructor, so a role change needs a new
 * window.
 */
package com.android.pig.travel.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.android.pig.travel.manager.UserSessionManager;
import com.asdid.pdfig.tfdgel.R;

public class ChatGuidanceWindow extends PopupWindow {


    public ChatGuidanceWindow(Context context) {
        super(context);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // The ARGB backdrop has alpha 0x66, so it dims the screen behind without hiding it.
        // Focusable lets the window take touches and the back key.
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setFocusable(true);

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_chat_guidance, null);
        setContentView(contentView);
        // Any tap on the inflated root closes the overlay.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ImageView guideNoticeView = (ImageView)contentView.findViewById(R.id.iv_notice_guide);
        ImageView touristNoticeView = (ImageView)contentView.findViewById(R.id.iv_notice_tourist);
        ImageView calNoticeView = (ImageView)contentView.findViewById(R.id.iv_calculator);

        UserSessionManager manager = UserSessionManager.getInstance();
        // Guides see the tourist notice and the calculator hint. Everyone else sees only the guide
        // notice.
        if (manager.isGuide()){
            guideNoticeView.setVisibility(View.GONE);
            touristNoticeView.setVisibility(View.VISIBLE);
            calNoticeView.setVisibility(View.VISIBLE);
        }else{
            guideNoticeView.setVisibility(View.VISIBLE);
            touristNoticeView.setVisibility(View.GONE);
            calNoticeView.setVisibility(View.GONE);
        }

    }
}
