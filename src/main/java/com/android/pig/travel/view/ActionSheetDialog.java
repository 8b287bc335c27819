/*
 * Bottom action sheet whose buttons are added at runtime, each with a text color code, a click
 * listener and dividers between them. onStart settles the first button's background, measures the
 * panel and slides it up from below. It keeps that height in contentHeight so dismiss can slide
 * the panel back down the same distance before the dialog really closes. Tapping the root layout
 * or the cancel button takes that same path.
 */
package com.android.pig.travel.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.util.DisplayUtils;
import com.asdid.pdfig.tfdgel.R;

import java.util.ArrayList;

public class ActionSheetDialog extends Dialog {

    private RelativeLayout rootLayout;
    private LinearLayout customContainer;
    private TextView titleView;
    private LinearLayout contentLayout;
    private Button cancelButton;
    private ArrayList<Button> buttons;
    /**
     * Panel height measured in onStart; it stays 0 before the first show, so an earlier dismiss
     * animates over no distance.
     */
    private int contentHeight = 0;

    public ActionSheetDialog(Context context) {
        super(context, R.style.CommonDialog);
        rootLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.common_dialog_commondialg, null);
        customContainer = (LinearLayout) rootLayout.findViewById(R.id.common_dialog_custom_container);
        titleView = (TextView) rootLayout.findViewById(R.id.common_dialog_title);
        contentLayout = (LinearLayout) rootLayout.findViewById(R.id.common_dialog_layout);
        cancelButton = (Button) rootLayout.findViewById(R.id.common_dialog_cancel);
        buttons = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootLayout);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Zero measure specs mean unspecified, so the panel is measured at its natural height,
        // including the buttons added so far.
        contentLayout.measure(0, 0);
        // The first button's background is settled only here, once the count is known: one button
        // gets the single style, and more than one gives it the top style.
        if (buttons.size() == 1) {
            buttons.get(0).setBackgroundResource(R.drawable.common_dialog_btn_one);
        } else if (buttons.size() > 1){
            buttons.get(0).setBackgroundResource(R.drawable.common_dialog_btn_top);
        }  
        contentHeight = contentLayout.getMeasuredHeight();
        ObjectAnimator.ofFloat(contentLayout, "translationY", contentHeight, 0).setDuration(300).start();
        contentLayout.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(titleId);
    }

    public void addButton(int textId, int color, View.OnClickListener listener) {
        addButton(getContext().getString(textId), color, listener);
    }

    public void addButton(String text, int color, View.OnClickListener listener) {
        customContainer.setVisibility(View.VISIBLE);
        Button btn = new Button(getContext());
        styleButton(btn, text, color, listener, LinearLayout.LayoutParams.MATCH_PARENT);
        addContentView(btn);
    }

    private void styleButton(Button btn, String text, int color, View.OnClickListener listener, int width) {
        btn.setText(text);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        btn.setLayoutParams(new LinearLayout.LayoutParams(width, DisplayUtils.dpToPx(getContext(), 48.0F)));
        // Codes 0 and 1 give the same text color, 2 gives a different one, and any other value
        // keeps the default.
        switch (color) {
            case 0:
                btn.setTextColor(0xff407acd);
                break;
            case 1:
                btn.setTextColor(0xff407acd);
                break;
            case 2:
                btn.setTextColor(0xfffa364a);
                break;
            default:
                break;
        }

        // New buttons take the bottom style, and the previous last one turns center only if two
        // already exist, so three buttons end as top, center, bottom after onStart.
        btn.setBackgroundResource(R.drawable.common_dialog_btn_bottom);
        if (buttons.size() > 1) {
            Button last = buttons.get(buttons.size() - 1);
            last.setBackgroundResource(R.drawable.common_dialog_btn_center);
        }
        // A null listener leaves the button with no click action; no button here dismisses the
        // dialog on its own.
        if (listener != null) {
            btn.setOnClickListener(listener);
        }
        buttons.add(btn);
        // The divider goes into the container before addContentView adds the new button, so it
        // sits between the previous button and this one; the first button gets none.
        if (buttons.size() > 1) {
            View divider = new View(getContext());
            divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            divider.setBackgroundColor(0xffc8c8c8);
            customContainer.addView(divider);
        }
    }

    private void addContentView(View view) {
        customContainer.addView(view);
    }

    @Override
    public void dismiss() {
        // The real Dialog dismiss runs only when the slide-down ends, so the dialog stays on
        // screen for those 300 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(contentLayout, "translationY", 0, contentHeight);
        anim.setDuration(300);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ActionSheetDialog.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim.start();

    }

}
