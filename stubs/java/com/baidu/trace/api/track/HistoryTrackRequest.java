// Stand-in for the Baidu Trace SDK's com.baidu.trace.api.track.HistoryTrackRequest: which entity's track,
// between which times (seconds since the epoch), and which page of it.
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseRequest;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.SortType;

public class HistoryTrackRequest extends BaseRequest {

    private final String mEntityName;
    private long mStartTime;
    private long mEndTime;
    /** The SDK's defaults: first page, 100 points a page. */
    private int mPageIndex = 1;
    private int mPageSize = 100;
    private boolean mProcessed;
    private ProcessOption mProcessOption;
    private CoordType mCoordTypeOutput = CoordType.bd09ll;
    private SortType mSortType = SortType.asc;

    public HistoryTrackRequest(int tag, long serviceId, String entityName) {
        super(tag, serviceId);
        mEntityName = entityName;
    }

    public String getEntityName() {
        return mEntityName;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public int getPageSize() {
        return mPageSize;
    }

    /**
     * This stub keeps the processed flag, process option, output coordinate type and sort type
     * only for toString and has no getters for them, unlike the Trace SDK's request.
     */
    public void setProcessed(boolean processed) {
        mProcessed = processed;
    }

    public void setProcessOption(ProcessOption processOption) {
        mProcessOption = processOption;
    }

    public void setCoordTypeOutput(CoordType coordTypeOutput) {
        mCoordTypeOutput = coordTypeOutput;
    }

    public void setSortType(SortType sortType) {
        mSortType = sortType;
    }

    @Override
    public String toString() {
        return "HistoryTrackRequest [tag=" + tag + ", serviceId=" + serviceId + ", entityName=" + mEntityName
                + ", startTime=" + mStartTime + ", endTime=" + mEndTime + ", pageIndex=" + mPageIndex
                + ", pageSize=" + mPageSize + ", processed=" + mProcessed + ", processOption=" + mProcessOption
                + ", coordTypeOutput=" + mCoordTypeOutput + ", sortType=" + mSortType + "]";
    }
}
