// Stand-in for the Baidu Location SDK's com.baidu.location.BDLocation: one position fix.
package com.baidu.location;

public class BDLocation {

    private final double mLatitude;
    private final double mLongitude;
    private final String mCoorType;

    /**
     * Package-private, with no setters. The SDK's BDLocation has a public constructor and setters.
     */
    BDLocation(double latitude, double longitude, String coorType) {
        mLatitude = latitude;
        mLongitude = longitude;
        mCoorType = coorType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getCoorType() {
        return mCoorType;
    }

    @Override
    public String toString() {
        return "BDLocation{latitude=" + mLatitude + ", longitude=" + mLongitude + ", coorType=" + mCoorType + "}";
    }
}
