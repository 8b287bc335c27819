/*
 * Hands out the LocationManager-backed fetcher, building a new instance on each call.
 */
package com.android.pig.travel.location;

import android.content.Context;

public class LocationFetcherFactory {

    public static LocationFetcher create(Context context) {
        return new LocationFetcherImpl(context);
    }
}
