// Stand-in for the Qiniu upload SDK (its servers are fixed internet hosts): files go to the backend replacement.
package com.qiniu.android.http;

/**
 * The outcome of one upload: the HTTP status (-1 when no answer came) and the error, if any.
 */
public final class ResponseInfo {
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode / 100 == 2 && error == null;
    }
}
