// Stand-in for the Baidu Trace SDK's com.baidu.trace.api.fence.PolygonFence. The app only reads it from fence
// lists, which it never asks for; the stand-in keeps circle fences only.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.LatLng;

import java.util.List;

public class PolygonFence {

    private final List<LatLng> mVertexes;

    public PolygonFence(List<LatLng> vertexes) {
        mVertexes = vertexes;
    }

    public List<LatLng> getVertexes() {
        return mVertexes;
    }
}
