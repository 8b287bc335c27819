/*
 * Builds dialogs for the app, mostly through AlertDialog.Builder on the activity returned by
 * BaseActivity.getCurrentActivity(). The list methods instead hand the listener and a context to
 * an OperationDialog.Builder. The convenience methods narrow down to createTwoButtonDialog or
 * createViewDialog, filling in confirm and cancel labels from string resources and a cancel
 * listener that only dismisses. The AlertDialog-based methods return the dialog without calling
 * show(), so callers show it themselves, and they depend on a current activity being available
 * when called.
 */
package com.android.pig.travel.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.view.dialog.OperationDialog;
import com.asdid.pdfig.tfdgel.R;

import java.lang.reflect.Field;

public final class DialogUtils {
    /**
     * 显示列表对话框
     */
    public static OperationDialog showListDialog(
            String[] items,
            AdapterView.OnItemClickListener listener) {
        OperationDialog.Builder builder = new OperationDialog.Builder();
        builder.setOnItemClickListener(listener);

        // The context is whichever activity is current at call time. showListDialogInContext below
        // does the same work but takes the context from the caller.
        Activity context = BaseActivity.getCurrentActivity();

        builder.setContext(context);

        OperationDialog dialog = builder.create(items);

        return dialog;
    }

    public static OperationDialog showListDialogInContext(Context context, String[] items,
                                                          AdapterView.OnItemClickListener listener) {
        OperationDialog.Builder builder = new OperationDialog.Builder();
        builder.setOnItemClickListener(listener);

        builder.setContext(context);

        OperationDialog dialog = builder.create(items);

        return dialog;
    }

    /**
     * 显示提示信息
     */
    public static Dialog showMessageDialogWithDismiss(String title, String message, DialogInterface.OnDismissListener dismissListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.getCurrentActivity());
        // The only button has no listener. AlertDialog buttons close the dialog on click by
        // default, which then runs the dismiss listener.
        builder.setNegativeButton(AppHelper.getString(R.string.i_know), null);
        builder.setMessage(message);
        builder.setTitle(title);
        AlertDialog dialog = builder.create();
        // A null listener is accepted here, which is how showMessageDialog calls this method.
        dialog.setOnDismissListener(dismissListener);
        return dialog;
    }

    public static Dialog showMessageDialog(String title, String message) {
        return showMessageDialogWithDismiss(title,message,null);
    }

    /**
     * 显示提示信息，带有回调方法
     */
    public static Dialog showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener){
        // Routes through showCustomConfirmDialog with the confirm and cancel labels, so cancel
        // only dismisses and listener receives just the confirm click.
        return DialogUtils.showCustomConfirmDialog(title ,message, AppHelper.getString(R.string.confirm), AppHelper.getString(R.string.cancel), listener);
    }

    public static Dialog showViewConfirmDialog(String title, View contentView, DialogInterface.OnClickListener okListener) {
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        // Same wiring as showConfirmDialog, but the dialog body is the caller's view instead of a
        // message.
        return createViewDialog(title, contentView, AppHelper.getString(R.string.confirm), AppHelper.getString(R.string.cancel), okListener, cancelListener);
    }

    /**
     * create one dialog contains two buttons
     */
    public static Dialog createTwoButtonDialog(String title, String message, String positiveText, String negativeText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.getCurrentActivity());
        builder.setTitle(title);
        builder.setNegativeButton(negativeText, negativeListener);
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setMessage(message);
        return builder.create();
    }

    public static Dialog createViewDialog(String title, View contentView, String positiveText, String negativeText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.getCurrentActivity());
        builder.setTitle(title);
        builder.setNegativeButton(negativeText, negativeListener);
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setView(contentView);
        return builder.create();
    }

    /**
     * show one dialog contains two buttons
     */
    public static Dialog showCustomConfirmDialog(
            String title,
            String message,
            String positiveText,
            String negativeText,
            DialogInterface.OnClickListener positiveListener) {

        // The negative button only dismisses; callers that need their own cancel handling use
        // createTwoButtonDialog directly.
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        return createTwoButtonDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
    }

    /**
     * 提示信息
     */
    public static Dialog showNoticeDialog(String Title, String message) {
        // Both buttons end up only dismissing: the confirm listener here calls dismiss, and the
        // cancel listener comes from showCustomConfirmDialog.
        return showConfirmDialog(Title, message, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Confirm and cancel buttons around a custom view. listener is called unconditionally on
     * confirm, so it must not be null.
     */
    public static Dialog showViewDialogWithCancel(String title, View view, final DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.getCurrentActivity());
        builder.setView(view);
        builder.setTitle(title);

        builder.setNegativeButton(AppHelper.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // restore the showing flag so that dismiss() really closes the dialog
                try {
                    // The field named mShowing is looked up on the direct superclass of the
                    // dialog's runtime class and forced to true before dismiss(). If the lookup or
                    // write throws, the exception is only printed and dismiss() still runs.
                    Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                    field.setAccessible(true);
                    field.set(dialog, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(AppHelper.getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The caller's listener runs first, then the flag is forced to true. Unlike the
                // cancel button, nothing here calls dismiss() itself.
                listener.onClick(dialog, which);
                try {
                    Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                    field.setAccessible(true);
                    field.set(dialog, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return builder.create();
    }

}
