/*
 * Track reply model that turns its raw latitude and longitude points into LatLng map coordinates
 * on request.
 */
package com.raltetor.sunshinelunch.bean;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * History-track reply of the trace service (status 0 = success) with the track points in time
 * order.
 */
public class HistoryTrackData {

    private int status;
    private List<Point> points;

    public int getStatus() {
        return status;
    }

    /**
     * The points as map coordinates, in the order they came; null when the reply has no points.
     */
    public List<LatLng> getListPoints() {
        if (points == null) {
            return null;
        }
        // A new list is built on every call. An empty points list gives an empty list, not null,
        // and each LatLng takes latitude first, then longitude.
        List<LatLng> list = new ArrayList<>();
        for (Point point : points) {
            list.add(new LatLng(point.latitude, point.longitude));
        }
        return list;
    }

    /**
     * Point has no getters; getListPoints reads its private fields directly, which Java allows
     * from the enclosing class.
     */
    public static class Point {
        private double latitude;
        private double longitude;
    }
}
