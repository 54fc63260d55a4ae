// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.route.WalkingRouteResult. The app only names it in
// its route listener; it never asks for such a route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
