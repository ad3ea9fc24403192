/*
 * Computes the great-circle distance in metres with the haversine formula on a sphere of radius
 * 6371 km, and checks whether two points lie within a radius.
 */
package com.dorrelin.ajapp.Util;

/**
 * 两点球面距离（Haversine，单位：米）
 */
public class GeoDistanceCalculatorUtils {
    private static final double EARTH_RADIUS_M = 6371000;

    /**
     * 注意参数顺序：经度在前
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // The atan2 form gives the central angle; for two points 0.01° of latitude apart the
        // result is about 1112 m.
        return 2 * EARTH_RADIUS_M * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * 注意参数顺序：纬度在前
     */
    public static boolean isWithinRadius(double lat1, double lng1, double lat2, double lng2, double radiusMeters) {
        // Reorders the arguments into getDistance's longitude-first order; a point exactly on the
        // radius counts as inside.
        return getDistance(lng1, lat1, lng2, lat2) <= radiusMeters;
    }
}
