/*
 * Registers itself for updates from each location provider that is enabled at creation. It turns
 * every fix into a broadcast limited to this app's package, and removes all its updates when
 * destroyed. The three provider callbacks are empty, and onBind returns null.
 */
package com.dorrelin.ajapp.Service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.dorrelin.ajapp.Constant.Config;

/**
 * Keeps location updates running and broadcasts each fix as Config.ACTION_GET_LOCATION with the
 * WGS-84 coordinates, which the base activities receive.
 */
public class GPSLocateService extends Service implements LocationListener {
    private LocationManager mLocationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            // getProviders(true) lists only providers enabled right now. A provider enabled later
            // is never registered, because onProviderEnabled does nothing.
            for (String provider : mLocationManager.getProviders(true)) {
                // Asks for updates at least 5000 ms and 1 m apart. They arrive on the main looper,
                // because onCreate runs on the main thread.
                mLocationManager.requestLocationUpdates(provider, 5000, 1, this);
            }
        } catch (SecurityException e) {
            // Without the location permission there is nothing to send.
            Log.e(Config.TAG, "GPSLocateService: " + e.getMessage());
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Intent intent = new Intent(Config.ACTION_GET_LOCATION);
        intent.putExtra(Config.ACTION_TAG_LON, location.getLongitude());
        intent.putExtra(Config.ACTION_TAG_LAT, location.getLatitude());
        // An explicit package keeps the broadcast inside this app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        // One removeUpdates call covers every provider registered with this listener.
        mLocationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
