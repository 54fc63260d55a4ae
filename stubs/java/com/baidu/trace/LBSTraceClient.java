// Stand-in for the Baidu Trace ("Yingyan") SDK's com.baidu.trace.LBSTraceClient. The trace service can't
// be reached, so:
// - history tracks come from a data file: the JSON file named by the system property stub.trace.data, else
//   stubs/data/trace-points.json under the working directory,
//     {"entities": [{"entity_name": "...", "points": [{"loc_time": 1716157800, "latitude": .., "longitude": ..}]}]}
//   (bd09ll, loc_time in seconds). A query takes the entity's points with start <= loc_time <= end, in
//   ascending time; total counts them all, the page (index from 1, size) holds its share.
// - local circle fences are kept by the client: create gives each a new id, delete removes the matching
//   ones, and the status at a location is "in" when its great-circle distance to the centre is at most the
//   radius, else "out" ("unknown" for a fence id the client doesn't hold for that person).
// Each answer is worked out when asked and reaches the listener on the main thread, in the order asked.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.trace.api.fence.CircleFence;
import com.baidu.trace.api.fence.CreateFenceRequest;
import com.baidu.trace.api.fence.CreateFenceResponse;
import com.baidu.trace.api.fence.DeleteFenceRequest;
import com.baidu.trace.api.fence.DeleteFenceResponse;
import com.baidu.trace.api.fence.FenceShape;
import com.baidu.trace.api.fence.FenceType;
import com.baidu.trace.api.fence.MonitoredStatus;
import com.baidu.trace.api.fence.MonitoredStatusByLocationRequest;
import com.baidu.trace.api.fence.MonitoredStatusByLocationResponse;
import com.baidu.trace.api.fence.MonitoredStatusInfo;
import com.baidu.trace.api.fence.OnFenceListener;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class LBSTraceClient {

    private static final String TAG = "LBSTraceClient";
    private static final String DEFAULT_DATA = "stubs/data/trace-points.json";
    /** Mean earth radius in metres. */
    private static final double EARTH_RADIUS = 6371008.8;
    private static final String SUCCESS = "成功";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<CircleFence> mFences = new ArrayList<>();
    private long mLastFenceId;

    /**
     * The context is ignored in this stub, unlike the Trace SDK's client, which works through it;
     * nothing here reads or keeps it.
     */
    public LBSTraceClient(Context context) {
    }

    public void queryHistoryTrack(HistoryTrackRequest request, final OnTrackListener listener) {
        final HistoryTrackResponse response = historyTrack(request);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onHistoryTrackCallback(response);
            }
        });
    }

    public void createFence(CreateFenceRequest request, final OnFenceListener listener) {
        long fenceId = ++mLastFenceId;
        mFences.add(new CircleFence(fenceId, request.getFenceName(), request.getMonitoredPerson(),
                request.getCenter(), request.getRadius(), request.getDenoise(), request.getCoordType()));
        final CreateFenceResponse response = new CreateFenceResponse(request.getTag(), 0, SUCCESS, fenceId,
                request.getFenceName(), FenceShape.circle, FenceType.local, null);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCreateFenceCallback(response);
            }
        });
    }

    public void deleteFence(DeleteFenceRequest request, final OnFenceListener listener) {
        List<Long> deleted = new ArrayList<>();
        for (Iterator<CircleFence> it = mFences.iterator(); it.hasNext(); ) {
            CircleFence fence = it.next();
            if (ofPerson(fence, request.getMonitoredPerson()) && listed(fence, request.getFenceIds())) {
                deleted.add(fence.getFenceId());
                it.remove();
            }
        }
        final DeleteFenceResponse response = new DeleteFenceResponse(request.getTag(), 0, SUCCESS,
                FenceType.local, deleted);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDeleteFenceCallback(response);
            }
        });
    }

    public void queryMonitoredStatusByLocation(MonitoredStatusByLocationRequest request,
                                               final OnFenceListener listener) {
        List<MonitoredStatusInfo> infos = new ArrayList<>();
        String person = request.getMonitoredPerson();
        List<Long> fenceIds = request.getFenceIds();
        if (fenceIds == null || fenceIds.isEmpty()) {
            for (CircleFence fence : mFences) {
                if (ofPerson(fence, person)) {
                    infos.add(new MonitoredStatusInfo(fence.getFenceId(), status(fence, request.getLocation())));
                }
            }
        } else {
            for (Long fenceId : fenceIds) {
                CircleFence fence = find(fenceId, person);
                infos.add(new MonitoredStatusInfo(fenceId,
                        fence != null ? status(fence, request.getLocation()) : MonitoredStatus.unknown));
            }
        }
        final MonitoredStatusByLocationResponse response = new MonitoredStatusByLocationResponse(request.getTag(),
                0, SUCCESS, FenceType.local, infos);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onMonitoredStatusByLocationCallback(response);
            }
        });
    }

    private CircleFence find(long fenceId, String person) {
        for (CircleFence fence : mFences) {
            if (fence.getFenceId() == fenceId && ofPerson(fence, person)) {
                return fence;
            }
        }
        return null;
    }

    /** A null person stands for any person. */
    private static boolean ofPerson(CircleFence fence, String person) {
        return person == null || person.equals(fence.getMonitoredPerson());
    }

    /** No ids stand for every fence. */
    private static boolean listed(CircleFence fence, List<Long> fenceIds) {
        return fenceIds == null || fenceIds.isEmpty() || fenceIds.contains(fence.getFenceId());
    }

    private static MonitoredStatus status(CircleFence fence, LatLng location) {
        if (location == null) {
            return MonitoredStatus.unknown;
        }
        return distance(fence.getCenter(), location) <= fence.getRadius() ? MonitoredStatus.in : MonitoredStatus.out;
    }

    /** Great-circle (haversine) distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static HistoryTrackResponse historyTrack(HistoryTrackRequest request) {
        String entity = request.getEntityName();
        JSONArray entities;
        String path = System.getProperty("stub.trace.data", DEFAULT_DATA);
        try {
            String json = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            entities = new JSONObject(json).getJSONArray("entities");
        } catch (IOException | JSONException e) {
            Log.w(TAG, "track data " + path + " not readable: " + e);
            return new HistoryTrackResponse(request.getTag(), 1, "track data not readable: " + path, entity, 0,
                    new ArrayList<TrackPoint>());
        }
        List<TrackPoint> matched = new ArrayList<>();
        for (int i = 0; i < entities.length(); i++) {
            JSONObject item = entities.optJSONObject(i);
            if (item == null || entity == null || !entity.equals(item.optString("entity_name"))) {
                continue;
            }
            JSONArray points = item.optJSONArray("points");
            for (int j = 0; points != null && j < points.length(); j++) {
                JSONObject point = points.optJSONObject(j);
                long time = point.optLong("loc_time");
                if (time >= request.getStartTime() && time <= request.getEndTime()) {
                    matched.add(new TrackPoint(new LatLng(point.optDouble("latitude"), point.optDouble("longitude")),
                            time));
                }
            }
        }
        Collections.sort(matched, new Comparator<TrackPoint>() {
            @Override
            public int compare(TrackPoint a, TrackPoint b) {
                return Long.compare(a.getLocTime(), b.getLocTime());
            }
        });
        int from = Math.min(matched.size(), Math.max(0, (request.getPageIndex() - 1) * request.getPageSize()));
        int to = Math.min(matched.size(), from + Math.max(0, request.getPageSize()));
        return new HistoryTrackResponse(request.getTag(), 0, SUCCESS, entity, matched.size(),
                new ArrayList<>(matched.subList(from, to)));
    }
}
