// Stand-in for the Baidu Trace SDK's com.baidu.trace.api.fence.FenceShape.
package com.baidu.trace.api.fence;

public enum FenceShape {
    circle, polygon, polyline, district
}
