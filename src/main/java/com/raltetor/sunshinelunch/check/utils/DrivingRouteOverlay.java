/*
 * Keeps every overlay it adds in one list, so each addToMap call first removes the previous
 * drawing, and removeFromMap and the marker-click check both work from that same list. The route
 * points are rebuilt on every call from the start, the steps' way points and the end, with
 * consecutive duplicates dropped. setData must come before addToMap or zoomToSpan for the route to
 * appear; the map and the context are fixed at construction.
 */
package com.raltetor.sunshinelunch.check.utils;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one driving route line on a Baidu map: the route as a polyline through its way points, with a
 * start marker and an end marker. Subclasses choose the two marker icons. As the map's marker-click
 * listener it takes the clicks on its own markers.
 */
public abstract class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    // 路线样式
    private static final int LINE_WIDTH = 10;
    private static final int LINE_COLOR = 0xCC3A7BF0;
    // Markers sit above the line.
    private static final int MARKER_Z_INDEX = 10;

    protected BaiduMap mBaiduMap;
    protected Context mContext;

    /**
     * Null until setData is called; while it stays null, addToMap draws nothing and zoomToSpan
     * frames only the extra points.
     */
    private DrivingRouteLine mRouteLine;
    // 已添加到地图上的覆盖物
    private final List<Overlay> mOverlayList = new ArrayList<>();

    public DrivingRouteOverlay(BaiduMap baiduMap, Context context) {
        mBaiduMap = baiduMap;
        mContext = context;
    }

    /**
     * 设置路线数据
     */
    public void setData(DrivingRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    /**
     * 起点图标
     */
    public abstract BitmapDescriptor getStartMarker();

    /**
     * 终点图标
     */
    public abstract BitmapDescriptor getTerminalMarker();

    /**
     * Adds the route to the map, replacing what this overlay added before. Nothing is drawn without
     * data; the line needs at least two distinct points.
     */
    public final void addToMap() {
        // Clearing first means repeated calls never stack duplicate lines or markers, and a call
        // with no data leaves none of this overlay's drawing on the map.
        removeFromMap();
        if (mBaiduMap == null || mRouteLine == null) {
            return;
        }
        List<LatLng> points = getRoutePoints();
        // A single point would make a degenerate polyline. A route whose start and end share one
        // location collapses to one point in addPoint, so it gets markers but no line.
        if (points.size() > 1) {
            mOverlayList.add(mBaiduMap.addOverlay(new PolylineOptions()
                    .width(LINE_WIDTH).color(LINE_COLOR).points(points)));
        }
        // The two markers are checked separately, so a route with only a terminal location still
        // shows the end marker.
        if (mRouteLine.getStarting() != null && mRouteLine.getStarting().getLocation() != null) {
            mOverlayList.add(mBaiduMap.addOverlay(new MarkerOptions()
                    .position(mRouteLine.getStarting().getLocation())
                    .icon(getStartMarker()).zIndex(MARKER_Z_INDEX)));
        }
        if (mRouteLine.getTerminal() != null && mRouteLine.getTerminal().getLocation() != null) {
            mOverlayList.add(mBaiduMap.addOverlay(new MarkerOptions()
                    .position(mRouteLine.getTerminal().getLocation())
                    .icon(getTerminalMarker()).zIndex(MARKER_Z_INDEX)));
        }
    }

    /**
     * Takes off the map everything this overlay added.
     */
    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        // Emptying the list after removal keeps onMarkerClick from claiming markers that are no
        // longer on the map.
        mOverlayList.clear();
    }

    /**
     * Moves the map so that the route and the given extra points all show. Without any point the map
     * stays as it is.
     */
    public void zoomToSpan(List<LatLng> latLngs) {
        if (mBaiduMap == null) {
            return;
        }
        // A new list, so adding the route points never changes the caller's list.
        List<LatLng> all = new ArrayList<>();
        if (latLngs != null) {
            all.addAll(latLngs);
        }
        if (mRouteLine != null) {
            all.addAll(getRoutePoints());
        }
        if (all.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : all) {
            builder.include(latLng);
        }
        // The bounds cover every collected point; with a single point, both corners of the box
        // coincide.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /**
     * Only this overlay's own markers are handled here.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // True only for markers held in this overlay's list; any other marker gives false.
        return mOverlayList.contains(marker);
    }

    /**
     * The start, every step's way points in order, then the end, without repeating a point twice in a row.
     */
    private List<LatLng> getRoutePoints() {
        List<LatLng> points = new ArrayList<>();
        if (mRouteLine.getStarting() != null) {
            addPoint(points, mRouteLine.getStarting().getLocation());
        }
        if (mRouteLine.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : mRouteLine.getAllStep()) {
                // A step without way points is skipped, and the walk goes on with the next step.
                if (step.getWayPoints() == null) {
                    continue;
                }
                for (LatLng latLng : step.getWayPoints()) {
                    addPoint(points, latLng);
                }
            }
        }
        if (mRouteLine.getTerminal() != null) {
            addPoint(points, mRouteLine.getTerminal().getLocation());
        }
        return points;
    }

    /**
     * Ignores null, and ignores a point equal to the last one added. For example, a step ending at
     * (30.1, 120.2) followed by a step starting there adds that point only once.
     */
    private static void addPoint(List<LatLng> points, LatLng latLng) {
        if (latLng == null) {
            return;
        }
        if (!points.isEmpty()) {
            LatLng last = points.get(points.size() - 1);
            // Exact double comparison: two points that differ in the last decimal are both kept.
            if (last.latitude == latLng.latitude && last.longitude == latLng.longitude) {
                return;
            }
        }
        points.add(latLng);
    }
}
