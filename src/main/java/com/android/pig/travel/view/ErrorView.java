/*
 * Abstract base for views that show an ErrorInfo: subclasses implement render, and the base only
 * stores the current info behind a getter and setter.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.android.pig.travel.contract.ErrorCode;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.module.ErrorInfo;
import com.asdid.pdfig.tfdgel.R;

public abstract class ErrorView extends RelativeLayout {

    protected ErrorInfo errorInfo;

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    public abstract void render(ErrorInfo errorInfo);

    public ErrorView(Context context) {
        super(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Besides building the info, this has a side effect. The token-expired and not-logged-in codes
     * end the user session and return the shared ErrorInfo.errorToken. Any other code yields a new
     * ErrorInfo that uses the pig error image, takes the message as its title, and uses the shared
     * retry listener.
     */
    public static ErrorInfo buildErrorInfo(int returnCode, String message) {
        if (returnCode == ErrorCode.ERROR_TOKEN_EXPIRE.getCode() || returnCode == ErrorCode.ERROR_NOT_LOGIN.getCode()) {
            UserSessionManager.getInstance().logout();
            return ErrorInfo.errorToken;
        } else {
            ErrorInfo info = new ErrorInfo();
            info.imageRes = R.drawable.image_error_pig;
            info.title = message;
            info.clickListener = ErrorInfo.retryListener;
            return info;
        }
    }
}
