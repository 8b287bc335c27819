/*
 * Receives the outcome of one location request: either a location, or an error code with a
 * message.
 */
package com.android.pig.travel.location;

public interface LocationCallback {
    void onSuccess(LocationInfo locationInfo);

    void onError(int error, String msg);
}
