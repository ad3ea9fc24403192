/*
 * Starts and stops location updates on one shared listener and turns every fix into an app-local
 * broadcast carrying longitude and latitude. checkAndOpenLocateService first checks that GPS or
 * network location is on and opens the system location settings if not. Otherwise it re-registers
 * the listener on each enabled provider and broadcasts the last known fix at once, so receivers
 * need not wait for the first update. Updates continue until stopLocate unregisters the same
 * listener; the LocationManager is fetched from the application context on each use.
 */
package com.dorrelin.ajapp.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.dorrelin.ajapp.Constant.Config;

/**
 * 定位工具类：定位服务未开启时跳转设置，开启时请求位置更新，
 * 每次定位以广播 Config.ACTION_GET_LOCATION 发出（WGS-84，action_tag_lon / action_tag_lat）
 */
public class GPSUtils {
    /**
     * Updates are requested no more often than every 5 seconds and after a move of at least 1
     * metre, unless the caller passes other limits.
     */
    private static final long DEFAULT_MIN_TIME_MS = 5000;
    private static final long DEFAULT_MIN_DISTANCE_M = 1;
    private static GPSUtils mInstance;

    /**
     * A single listener instance is kept so that removeUpdates can find and unregister exactly
     * what requestLocationUpdates registered.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            sendLocation(location);
        }

        // Provider and status changes are ignored here; a provider being switched off is noticed
        // only at the next checkAndOpenLocateService call.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static synchronized GPSUtils getInstance() {
        if (mInstance == null) {
            mInstance = new GPSUtils();
        }
        return mInstance;
    }

    private static LocationManager getLocationManager() {
        return (LocationManager) GlobalUtil.mApplication.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * GPS 或网络定位任一开启
     */
    public static boolean isLocServiceEnable() {
        LocationManager manager = getLocationManager();
        // Either provider is enough; checkAndOpenLocateService then requests updates only from the
        // providers that are on.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * @param type 1 为 GPS 定位，其它为网络定位
     */
    public static boolean isLocServiceEnable(int type) {
        return getLocationManager().isProviderEnabled(type == 1 ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
    }

    public boolean checkAndOpenLocateService(Activity activity) {
        return checkAndOpenLocateService(activity, DEFAULT_MIN_TIME_MS, DEFAULT_MIN_DISTANCE_M);
    }

    /**
     * 定位服务未开启时跳转到设置并返回 false，否则开始定位并返回 true
     */
    public boolean checkAndOpenLocateService(Activity activity, long minTimeMs, long minDistanceM) {
        if (!isLocServiceEnable()) {
            // Returns false right after opening settings, so the caller has to call again once the
            // user comes back.
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            return false;
        }
        LocationManager manager = getLocationManager();
        try {
            // Removing first means each call starts from a clean set of registrations that use the
            // new time and distance limits.
            manager.removeUpdates(locationListener);
            Location last = null;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.isProviderEnabled(provider)) {
                    // Callbacks are delivered on the main looper, so sendLocation runs on the UI
                    // thread whatever thread called this method.
                    manager.requestLocationUpdates(provider, minTimeMs, minDistanceM, locationListener, Looper.getMainLooper());
                    // GPS comes first in the loop, so its last fix is preferred; the network fix
                    // is used only when GPS is off or has no fix.
                    if (last == null) {
                        last = manager.getLastKnownLocation(provider);
                    }
                }
            }
            if (last != null) {
                sendLocation(last);
            }
            return true;
        } catch (SecurityException e) {
            FileUtils.writeLogToFile("【GPSUtils】无定位权限：" + e);
            return false;
        }
    }

    public void stopLocate() {
        getLocationManager().removeUpdates(locationListener);
    }

    private void sendLocation(Location location) {
        Intent intent = new Intent(Config.ACTION_GET_LOCATION);
        intent.putExtra(Config.ACTION_TAG_LON, location.getLongitude());
        intent.putExtra(Config.ACTION_TAG_LAT, location.getLatitude());
        // Setting the package limits the broadcast to receivers inside this app.
        intent.setPackage(GlobalUtil.mApplication.getPackageName());
        GlobalUtil.mApplication.sendBroadcast(intent);
    }
}
