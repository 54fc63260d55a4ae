// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.route.RoutePlanSearch. Baidu's routing service
// can't be reached, so a driving search answers with one route line straight from the start node to the
// end node (a single step with those two way points). Without both points there is no route
// (RESULT_NOT_FOUND). The answer reaches the listener on the main thread, as the SDK's does.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener mListener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        mListener = listener;
    }

    /** Starts the search; the result arrives through the listener. */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final LatLng from = option.mFrom != null ? option.mFrom.getLocation() : null;
        final LatLng to = option.mTo != null ? option.mTo.getLocation() : null;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<DrivingRouteLine> lines = new ArrayList<>();
                if (from != null && to != null) {
                    DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep(Arrays.asList(from, to));
                    lines.add(new DrivingRouteLine(new RouteNode(from), new RouteNode(to),
                            Collections.singletonList(step)));
                }
                if (mListener != null) {
                    mListener.onGetDrivingRouteResult(new DrivingRouteResult(lines));
                }
            }
        });
        return true;
    }
}
