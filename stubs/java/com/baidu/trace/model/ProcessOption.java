// Stand-in for the Baidu Trace SDK's com.baidu.trace.model.ProcessOption: how a track should be corrected.
// The stand-in's track points are already clean, so the options are kept as given only.
package com.baidu.trace.model;

public class ProcessOption {

    private boolean mNeedDenoise;
    private boolean mNeedVacuate;
    private boolean mNeedMapMatch;
    private int mRadiusThreshold;
    private TransportMode mTransportMode = TransportMode.driving;

    public void setNeedDenoise(boolean needDenoise) {
        mNeedDenoise = needDenoise;
    }

    public void setNeedVacuate(boolean needVacuate) {
        mNeedVacuate = needVacuate;
    }

    public void setNeedMapMatch(boolean needMapMatch) {
        mNeedMapMatch = needMapMatch;
    }

    public void setRadiusThreshold(int radiusThreshold) {
        mRadiusThreshold = radiusThreshold;
    }

    public void setTransportMode(TransportMode transportMode) {
        mTransportMode = transportMode;
    }

    @Override
    public String toString() {
        return "ProcessOption [needDenoise=" + mNeedDenoise + ", needVacuate=" + mNeedVacuate
                + ", needMapMatch=" + mNeedMapMatch + ", radiusThreshold=" + mRadiusThreshold
                + ", transportMode=" + mTransportMode + "]";
    }
}
