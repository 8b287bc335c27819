package com.android.pig.travel.location;

/**
 * the location fetcher
 */
public interface LocationFetcher {
    /**
     * Answers through the callback, synchronously on early failure or later after a background
     * lookup.
     */
    void requestLocation(LocationCallback callback);
}
