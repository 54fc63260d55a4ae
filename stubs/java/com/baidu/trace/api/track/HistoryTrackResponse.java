// Stand-in for the Baidu Trace SDK's com.baidu.trace.api.track.HistoryTrackResponse: the number of points
// in the asked time range (total) and the asked page of them.
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseResponse;

import java.util.List;

public class HistoryTrackResponse extends BaseResponse {

    private final String mEntityName;
    private final int mTotal;
    private final List<TrackPoint> mTrackPoints;

    public HistoryTrackResponse(int tag, int status, String message, String entityName, int total,
                                List<TrackPoint> trackPoints) {
        super(tag, status, message);
        mEntityName = entityName;
        mTotal = total;
        mTrackPoints = trackPoints;
    }

    public String getEntityName() {
        return mEntityName;
    }

    public int getTotal() {
        return mTotal;
    }

    public List<TrackPoint> getTrackPoints() {
        return mTrackPoints;
    }

    @Override
    public String toString() {
        return "HistoryTrackResponse [tag=" + tag + ", status=" + status + ", message=" + message
                + ", entityName=" + mEntityName + ", total=" + mTotal
                + ", size=" + (mTrackPoints != null ? mTrackPoints.size() : 0) + "]";
    }
}
