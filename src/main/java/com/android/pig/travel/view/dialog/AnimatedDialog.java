/*
 * Base for dialogs that slide up from the bottom. The constructor inflates the subclass layout,
 * makes it the content and asks the subclass for the view to move. onStart shifts that view down
 * by getContentHeight() and animates it back to zero. dismiss animates the view down by its
 * measured height and closes the dialog only when that animation ends, unless skipAnimation is
 * set. Subclasses provide the layout, the moving view and the starting offset.
 */
package com.android.pig.travel.view.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.asdid.pdfig.tfdgel.R;

/**
 * Description : 底部弹出的dialog，带动画
 */
public abstract class AnimatedDialog extends Dialog {
    private View contentView;
    private View mainView;
    // 底部偏移
    private int translationOffset = 0;
    private boolean skipAnimation = false;

    private int animDuration = 400;

    private DismissListener dismissListener;

    /**
     * The abstract methods are called here, before any subclass constructor body runs, so their
     * implementations cannot rely on the subclass's own fields.
     */
    public AnimatedDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        contentView = LayoutInflater.from(getContext()).inflate(getLayoutResId(), null);
        if (isDismissOnTouchOutside()) {
            // Fires for touches that reach the root content view itself, and returns false so the
            // touch is not consumed.
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dismiss();
                    return false;
                }
            });
        }
        setContentView(contentView);
        mainView = findMainView(contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read on every start; for example, an offset of 720 px makes the view start 720 px below
        // its place and slide up over 400 ms.
        translationOffset = getContentHeight();
        ObjectAnimator.ofFloat(mainView, "translationY", translationOffset, 0)
                .setDuration(animDuration).start();
    }

    @Override
    public void dismiss() {
        // This path neither animates nor calls the DismissListener.
        if (skipAnimation) {
            super.dismiss();
        } else {
            // Ends at the measured height so the view is fully out of sight before the real
            // dismiss runs in onAnimationEnd.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mainView, "translationY", 0, mainView.getMeasuredHeight());
            animator.setDuration(animDuration);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    AnimatedDialog.super.dismiss();
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    public View getContentView() {
        return contentView;
    }

    public void setSkipAnimation(boolean skipAnimation) {
        this.skipAnimation = skipAnimation;
    }

    protected abstract int getLayoutResId();

    protected abstract View findMainView(View contentView);

    protected abstract int getContentHeight();

    protected boolean isDismissOnTouchOutside() {
        return true;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
