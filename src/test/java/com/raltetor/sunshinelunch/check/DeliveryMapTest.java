/*
 * Checks the delivery route drawn on two maps: the small map on the detail screen and the map
 * screen opened by a double tap. Neither map offers its overlays, so the overlays helpers read
 * private fields by reflection: mMapview or mBaiduMap, then BaiduMap's mOverlays. drawnLine waits
 * until a Polyline appears in that list. The tests then compare its first, last or intermediate
 * points with expected coordinates.
 */
package com.raltetor.sunshinelunch.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.check.activity.CheckDetailActivity;
import com.raltetor.sunshinelunch.check.activity.MapDetailActivity;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

/** 轨迹详情: a double tap on a delivery's map opens the map screen with the delivery's route. */
public class DeliveryMapTest extends CheckTestBase {

    private CheckDetailActivity openDetail(boolean accepted, String batchNo) {
        login("school01");
        return openDetail(openDeliveries(accepted), batchNo);
    }

    private static MapDetailActivity doubleTapMap(CheckDetailActivity detail) {
        // Two clicks in a row on m_view act as the double tap; the activity this starts is then
        // opened from the captured intent.
        detail.findViewById(R.id.m_view).performClick();
        detail.findViewById(R.id.m_view).performClick();
        return open(MapDetailActivity.class, nextStarted(detail));
    }

    /** The overlays the map screen's map holds (the stand-in map keeps them; it offers no getter). */
    private static List<Overlay> overlays(MapDetailActivity map) throws Exception {
        // This reads a private field by name, so renaming mMapview makes getDeclaredField throw
        // NoSuchFieldException.
        java.lang.reflect.Field view = MapDetailActivity.class.getDeclaredField("mMapview");
        view.setAccessible(true);
        return overlays(((com.baidu.mapapi.map.MapView) view.get(map)).getMap());
    }

    /** The overlays the detail screen's own map (m_view) holds. */
    private static List<Overlay> overlays(CheckDetailActivity detail) throws Exception {
        java.lang.reflect.Field map = CheckDetailActivity.class.getDeclaredField("mBaiduMap");
        map.setAccessible(true);
        return overlays((BaiduMap) map.get(detail));
    }

    @SuppressWarnings("unchecked")
    private static List<Overlay> overlays(BaiduMap baiduMap) throws Exception {
        java.lang.reflect.Field list = BaiduMap.class.getDeclaredField("mOverlays");
        list.setAccessible(true);
        // Field.get returns the map's own list object, so later calls see overlays added after
        // this one.
        return (List<Overlay>) list.get(baiduMap);
    }

    /** The line a map draws, once it holds one (the last, when several). */
    private static Polyline drawnLine(Callable<List<Overlay>> overlays) throws Exception {
        waitUntil(() -> {
            // The callable is retried until a Polyline is present; an exception from the
            // reflective read counts as not yet drawn.
            try {
                return overlays.call().stream().anyMatch(o -> o instanceof Polyline);
            } catch (Exception e) {
                return false;
            }
        });
        Polyline line = null;
        // Walks the list in order and keeps the last Polyline when the map holds several.
        for (Overlay o : overlays.call()) {
            if (o instanceof Polyline) {
                line = (Polyline) o;
            }
        }
        assertNotNull(line);
        return line;
    }

    @Test
    public void deliveryRouteIsDrawnFromDepartureToArrival() throws Exception {
        MapDetailActivity map = doubleTapMap(openDetail(true, "PS20240520002"));
        assertEquals("轨迹详情", ((TextView) map.findViewById(R.id.left_menu_img)).getText().toString());
        List<LatLng> points = drawnLine(() -> overlays(map)).getPoints();
        // The first point is checked against departure and the last against arrival, each within
        // 1e-6 degrees.
        assertEquals(30.2905, points.get(0).latitude, 1e-6);
        assertEquals(120.1205, points.get(0).longitude, 1e-6);
        assertEquals(30.2712, points.get(points.size() - 1).latitude, 1e-6);
        assertEquals(120.169, points.get(points.size() - 1).longitude, 1e-6);
    }

    @Test
    public void detailMapDrawsTheRecordedTrack() throws Exception {
        CheckDetailActivity detail = openDetail(true, "PS20240520002");
        List<LatLng> points = drawnLine(() -> overlays(detail)).getPoints();
        // a point the driver's trace recorded on the way (stubs/data/trace-points.json)
        assertTrue("recorded point on " + points, points.stream()
                .anyMatch(p -> Math.abs(p.latitude - 30.28945) < 1e-6 && Math.abs(p.longitude - 120.124205) < 1e-6));
        // Besides the intermediate point, the detail map's line must also end at the arrival
        // latitude.
        assertEquals(30.2712, points.get(points.size() - 1).latitude, 1e-6);
    }

    @Test
    public void deliveryNotYetSetOffHasNoTrack() throws Exception {
        MapDetailActivity map = doubleTapMap(openDetail(false, "PS20240521001"));
        // A delivery that has not set off gives this toast, and the map screen then draws no line
        // at all.
        waitUntil(() -> "当前查询无轨迹点".equals(latestToast()));
        assertEquals("当前查询无轨迹点", latestToast());
        assertTrue(overlays(map).stream().noneMatch(o -> o instanceof Polyline));
    }
}
