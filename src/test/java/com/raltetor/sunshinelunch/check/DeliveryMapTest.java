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

import org.junit.Test;

/** 轨迹详情: a double tap on a delivery's map opens the map screen with the delivery's route. */
public class DeliveryMapTest extends CheckTestBase {

    private CheckDetailActivity openDetail(boolean accepted, String batchNo) {
        login("school01");
        return openDetail(openDeliveries(accepted), batchNo);
    }

    private static MapDetailActivity doubleTapMap(CheckDetailActivity detail) {
        detail.findViewById(R.id.m_view).performClick();
        detail.findViewById(R.id.m_view).performClick();
        return open(MapDetailActivity.class, nextStarted(detail));
    }

    /** The overlays the map screen's map holds (the stand-in map keeps them; it offers no getter). */
    @SuppressWarnings("unchecked")
    private static List<Overlay> overlays(MapDetailActivity map) throws Exception {
        java.lang.reflect.Field view = MapDetailActivity.class.getDeclaredField("mMapview");
        view.setAccessible(true);
        BaiduMap baiduMap = ((com.baidu.mapapi.map.MapView) view.get(map)).getMap();
        java.lang.reflect.Field list = BaiduMap.class.getDeclaredField("mOverlays");
        list.setAccessible(true);
        return (List<Overlay>) list.get(baiduMap);
    }

    @Test
    public void deliveryRouteIsDrawnFromDepartureToArrival() throws Exception {
        MapDetailActivity map = doubleTapMap(openDetail(true, "PS20240520002"));
        assertEquals("轨迹详情", ((TextView) map.findViewById(R.id.left_menu_img)).getText().toString());
        waitUntil(() -> {
            try {
                return overlays(map).stream().anyMatch(o -> o instanceof Polyline);
            } catch (Exception e) {
                return false;
            }
        });
        Polyline route = null;
        for (Overlay o : overlays(map)) {
            if (o instanceof Polyline) {
                route = (Polyline) o;
            }
        }
        assertNotNull(route);
        List<LatLng> points = route.getPoints();
        assertEquals(30.2905, points.get(0).latitude, 1e-6);
        assertEquals(120.1205, points.get(0).longitude, 1e-6);
        assertEquals(30.2712, points.get(points.size() - 1).latitude, 1e-6);
        assertEquals(120.169, points.get(points.size() - 1).longitude, 1e-6);
    }

    @Test
    public void deliveryNotYetSetOffHasNoTrack() throws Exception {
        MapDetailActivity map = doubleTapMap(openDetail(false, "PS20240521001"));
        waitUntil(() -> "当前查询无轨迹点".equals(latestToast()));
        assertEquals("当前查询无轨迹点", latestToast());
        assertTrue(overlays(map).stream().noneMatch(o -> o instanceof Polyline));
    }
}
