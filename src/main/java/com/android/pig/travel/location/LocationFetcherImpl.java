/*
 * Fetches the device's last known location and the city name for it, and reports through a
 * LocationCallback. requestLocation reports an error at once when neither the GPS nor the network
 * provider is enabled. Otherwise an AsyncTask registers an update listener on the UI thread, reads
 * the last known fix and reverse-geocodes it in the background, then removes the listener and
 * delivers the result back on the UI thread. The callback lives in a field, so a later request
 * replaces the target of a pending one.
 */
package com.android.pig.travel.location;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;

import com.android.pig.travel.util.ListUtils;

import java.io.IOException;
import java.util.List;

public class LocationFetcherImpl implements LocationFetcher {

    private LocationManager locationManager;
    private Context context;
    private LocationCallback callback;
    private LocationListener locationListener;

    public LocationFetcherImpl(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void requestLocation(LocationCallback callback) {
        this.callback = callback;
        if(!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            callback.onError(-1,"请检查打开或者网络GPS定位功能");
        } else {
            startLocationTask();
        }
    }

    /**
     * 开启异步任务获取当前位置
     */
    private void startLocationTask() {
        // AsyncTask must be executed on the UI thread, where onPreExecute and onPostExecute also
        // run.
        new LocationTask().execute();
    }

    private void startLocationUpdates() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // enabledOnly is true, so only enabled providers are considered, ranked by fine accuracy
        // and low power.
        String providerName = locationManager.getBestProvider(criteria, true);
        // Removes any earlier listener first, so repeated requests do not leave several
        // registered.
        stopLocationUpdates();
        try {
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {

                }

                @Override
                public void onStatusChanged(String s, int i, Bundle bundle) {

                }

                @Override
                public void onProviderEnabled(String s) {

                }

                @Override
                public void onProviderDisabled(String s) {

                }
            };
            // Asks for updates at most every 10000 ms or 1 metre of movement; the listener ignores
            // every update, and the result comes from getLastKnownLocation.
            locationManager.requestLocationUpdates(providerName, 10000, 1f, locationListener);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private void stopLocationUpdates() {
        if(locationListener != null) {
            locationManager.removeUpdates(locationListener);
            locationListener = null;
        }
    }

    /**
     * Tries the GPS, network and passive last-known fixes in that order and takes the first
     * non-null one; code 1000 means no fix was found, and -1 means a SecurityException was caught.
     */
    public LocationResult findLastLocation() {
        try {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if(location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if(location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            }
            if(location == null) {
                return new LocationResult(false,1000, "定位失败");
            }
            LocationInfo result = new LocationInfo(location.getLongitude(),location.getLatitude());
            result.setAddress(reverseGeocode(location.getLongitude(),location.getLatitude()));
            return new LocationResult(true, result);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return new LocationResult(false,-1, "定位失败");
    }

    /**
     * Returns the locality of the first geocoder match, or "" when the list is empty or the lookup
     * throws IOException; Geocoder takes latitude first, the reverse of this method's parameter
     * order.
     */
    private String reverseGeocode(double longitude, double latitude) {
        try {
            Geocoder geocoder = new Geocoder(context);
            List<Address> list = geocoder.getFromLocation(latitude, longitude,1);
            if(!ListUtils.isEmpty(list)) {
                Address address = list.get(0);
                String province = address.getAdminArea();
                String city = address.getLocality();
                return city;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    private class LocationTask extends AsyncTask<Void, Void, LocationResult> {

        @Override
        protected void onPreExecute() {
            startLocationUpdates();
        }

        @Override
        protected LocationResult doInBackground(Void... voids) {
            // Runs on a background thread, where the blocking Geocoder lookup is allowed.
            return findLastLocation();
        }

        protected void onPostExecute(LocationResult locationResult) {
            // The listener is removed before delivery, so updates stop whether the lookup
            // succeeded or failed.
            stopLocationUpdates();
            deliverResult(locationResult);
        }

        protected void deliverResult(LocationResult result) {
            if(callback != null) {
                if(result.success) {
                    callback.onSuccess(result.location);
                } else {
                    callback.onError(result.errorCode, result.errorMessage);
                }
            }
        }
    }

    /**
     * Holds either a success with a location or a failure with a code and message; the other
     * fields keep their defaults.
     */
    private class LocationResult {

        boolean success;
        LocationInfo location;
        int errorCode;
        String errorMessage;

        public LocationResult(boolean success,  LocationInfo location) {
            this.success = success;
            this.location = location;
        }
        public LocationResult(boolean success, int errorCode, String errorMessage) {
            this.success = success;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }
}
