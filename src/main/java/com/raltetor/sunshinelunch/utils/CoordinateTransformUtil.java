/*
 * Moves points between WGS84, GCJ02 and BD09, always going through GCJ02: the GCJ02 step adds or
 * removes an offset that delta computes from a polynomial-and-sine model, and the BD09 step
 * rotates and stretches the point slightly in polar form and then shifts it. Every method takes
 * latitude first and returns a new two-element array, so callers can keep it.
 */
package com.raltetor.sunshinelunch.utils;

/**
 * 坐标转换: WGS84 (GPS) ⇄ GCJ02 (国测局) ⇄ BD09 (百度).
 * <p>
 * Both public methods take latitude first and return {latitude, longitude}. Points outside
 * China are not offset by GCJ02, so they pass that step unchanged.
 */
public class CoordinateTransformUtil {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    // Krasovsky 1940 ellipsoid
    private static final double A = 6378245.0;
    /**
     * First eccentricity squared of the same ellipsoid; delta uses it with A to turn lengths into
     * degrees.
     */
    private static final double EE = 0.00669342162296594323;

    /**
     * WGS84 → BD09
     */
    public static double[] wgs84tobd09(double lat, double lng) {
        // For a point outside the box in outOfChina the GCJ02 step returns it unchanged, so only
        // the BD09 change applies.
        double[] gcj = wgs84togcj02(lat, lng);
        return gcj02tobd09(gcj[0], gcj[1]);
    }

    /**
     * BD09 → WGS84
     */
    public static double[] bd09towgs84(double lat, double lng) {
        // Runs the steps of wgs84tobd09 in reverse order.
        double[] gcj = bd09togcj02(lat, lng);
        return gcj02towgs84(gcj[0], gcj[1]);
    }

    private static double[] wgs84togcj02(double lat, double lng) {
        if (outOfChina(lat, lng)) {
            return new double[]{lat, lng};
        }
        // Example: lat 40, lng 116 lies inside the box, so delta's offset is added to both
        // coordinates.
        double[] d = delta(lat, lng);
        return new double[]{lat + d[0], lng + d[1]};
    }

    private static double[] gcj02towgs84(double lat, double lng) {
        if (outOfChina(lat, lng)) {
            return new double[]{lat, lng};
        }
        double[] d = delta(lat, lng);
        // The offset is evaluated at the given GCJ02 point, where wgs84togcj02 evaluated it at the
        // WGS84 point; the two points differ by the offset itself.
        return new double[]{lat - d[0], lng - d[1]};
    }

    private static double[] gcj02tobd09(double lat, double lng) {
        // Polar form of (lng, lat): radius z and angle theta, each nudged by a small term that
        // depends on the point, then turned back into Cartesian form and shifted.
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new double[]{bdLat, bdLng};
    }

    private static double[] bd09togcj02(double lat, double lng) {
        // Undoes gcj02tobd09 in reverse order: first remove the shift, then the nudges, which are
        // evaluated at the shifted point.
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    /**
     * The GCJ02 offset {dLat, dLng} at a WGS84 point.
     */
    private static double[] delta(double lat, double lng) {
        // Both offsets start as lengths, modelled around the point 105 of longitude and 35 of
        // latitude.
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Lengths to degrees: latitude through the meridian radius A(1 − EE) / (1 − EE·sin²φ)^1.5
        // and longitude through the parallel's radius A / √(1 − EE·sin²φ) · cos φ, each combined
        // with π / 180.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{dLat, dLng};
    }

    /**
     * x and y are the longitude and latitude distances from 105 and 35; both transforms share the
     * first sine row and differ in the rest.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * A latitude/longitude box, not a border: lat 48.85, lng 2.35 fails lng < 72.004 and is
     * returned as given.
     */
    private static boolean outOfChina(double lat, double lng) {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }
}
