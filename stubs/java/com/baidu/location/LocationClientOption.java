// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClientOption: how a LocationClient
// locates. The stand-in uses the coordinate type; the rest is kept as given.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    /** The SDK's default coordinate type. */
    private String mCoorType = "gcj02";
    private LocationMode mLocationMode = LocationMode.Hight_Accuracy;
    private boolean mIsNeedAddress;
    private boolean mOpenGps;
    private boolean mIgnoreKillProcess = true;
    private boolean mIgnoreCacheException = true;

    public void setLocationMode(LocationMode mode) {
        mLocationMode = mode;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    public String getCoorType() {
        return mCoorType;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        mIgnoreKillProcess = ignoreKillProcess;
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
        mIgnoreCacheException = ignoreCacheException;
    }
}
