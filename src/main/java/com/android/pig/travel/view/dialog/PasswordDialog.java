/*
 * Collects a password through an on-screen digit keyboard inside an animated dialog and reports
 * the result to an optional listener. Key presses are appended to the password field or delete its
 * last character. When the field reports that it is complete, or the forget-password link is
 * tapped, the dialog sets its skip-animation flag, dismisses itself and only then calls the
 * listener. The base class gets the layout, the main view, a height of half the screen and the
 * rule against closing on an outside touch through the overridden hooks.
 */
package com.android.pig.travel.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.view.password.CustomKeyboard;
import com.android.pig.travel.view.password.PasswordEditText;
import com.asdid.pdfig.tfdgel.R;

public class PasswordDialog extends AnimatedDialog {

    private PasswordEditText passwordInput;
    private CustomKeyboard keyboard;

    private OnPasswordActionListener listener;

    public PasswordDialog(@NonNull Context context) {
        super(context);

        // The root view is used right after super returns, so this depends on the base constructor
        // having inflated the layout named by getLayoutResId.
        View rootView = getContentView();

        rootView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        passwordInput = (PasswordEditText) rootView.findViewById(R.id.password_input_view);
        keyboard = (CustomKeyboard) rootView.findViewById(R.id.keyboard);
        keyboard.setKeyListener(new CustomKeyboard.KeyboardListener() {
            @Override
            public void onInput(String num) {
                passwordInput.appendText(num);
            }

            @Override
            public void onDelete() {
                passwordInput.deleteLast();
            }
        });
        passwordInput.setCompleteListener(new PasswordEditText.PasswordListener() {
            @Override
            public void onComplete(String password) {
                // The listener is called after dismiss. If no listener is set, the completed
                // password is dropped.
                setSkipAnimation(true);
                dismiss();
                if (null != listener) {
                    listener.onPasswordInput(password);
                }
            }
        });

        rootView.findViewById(R.id.tv_forget_pw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This takes the same close-then-notify path as completion but reports
                // onForgetPassword and passes no password.
                setSkipAnimation(true);
                dismiss();
                if (null != listener) {
                    listener.onForgetPassword();
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_withdraw_password;
    }

    @Override
    protected View findMainView(View rootView) {
        return rootView.findViewById(R.id.main_view);
    }

    @Override
    protected int getContentHeight() {
        return DisplayUtils.getScreenHeight() / 2;
    }

    @Override
    protected boolean isDismissOnTouchOutside() {
        return false;
    }

    /**
     * The callbacks read this field when they fire, so a listener set after construction but
     * before input completes still gets notified.
     */
    public void setListener(OnPasswordActionListener listener) {
        this.listener = listener;
    }

    public interface OnPasswordActionListener {
        void onPasswordInput(String password);
        void onForgetPassword();
    }


}
