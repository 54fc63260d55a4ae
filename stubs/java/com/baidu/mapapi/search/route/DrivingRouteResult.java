// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.route.DrivingRouteResult.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

/**
 * Unlike the SDK, where the routing service sets the error code, this stub sets it from whether
 * the route list is empty.
 */
public class DrivingRouteResult extends SearchResult {

    private final List<DrivingRouteLine> mRouteLines;

    DrivingRouteResult(List<DrivingRouteLine> routeLines) {
        super(routeLines.isEmpty() ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR);
        mRouteLines = Collections.unmodifiableList(routeLines);
    }

    public List<DrivingRouteLine> getRouteLines() {
        return mRouteLines;
    }
}
