/*
 * Drives a delivery batch opened from an ingredient row. ingredientsOf builds the ingredient
 * screen from the same extras the menu sends, and the test waits for the pork row and taps its
 * batch link. BatchActivity is built by hand from the started intent, and its header and a ledger
 * line are checked. The test then counts the photo views on the inspection tab and, on the
 * location tab, reads the drawn route off the BaiduMap through polyline. Login, row lookup,
 * polling and the request log all come from TraceTest and the backend it extends.
 */
package com.raltetor.sunshinelunch.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.BatchActivity;
import com.raltetor.sunshinelunch.activities.InformationActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 8: a delivery batch opened from a dish's ingredient row: its ledger, acceptance photos and route. */
public class BatchTest extends TraceTest {

    /** The ingredient screen as the menu's trace button opens it for 青椒肉丝 on 2024-05-20. */
    static InformationActivity ingredientsOf(String packageDishId, String dish) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), InformationActivity.class);
        intent.putExtra("supplyDateMenu", MENU_DAY.toString());
        intent.putExtra("dishesIdMenu", packageDishId);
        intent.putExtra("retroName", dish);
        intent.putExtra("menuGroupName", "一年级套餐");
        intent.putExtra("caterTypeName", "午餐");
        // ledgerType 1 goes with InformationActivity here; TraceRulesTest sends 2 with
        // FinishedInformationActivity.
        intent.putExtra("ledgerType", 1);
        // setup() runs create, start and resume, so the screen has already sent its first request
        // when this returns, but its rows arrive later; that is why callers wait.
        return Robolectric.buildActivity(InformationActivity.class, intent).setup().get();
    }

    @Test
    public void batchShowsLedgerPhotosAndRoute() throws Exception {
        login("school01");
        InformationActivity info = ingredientsOf("PD2405200101", "青椒肉丝");
        RecyclerView ingredients = info.findViewById(R.id.rv_retro_information);
        // The list fills from an asynchronous answer, so the row is polled until it appears
        // instead of being read at once.
        waitUntil(() -> row(ingredients, "猪肉") != null);
        row(ingredients, "猪肉").findViewById(R.id.ll_info_batch).performClick();
        // nextStarted reads the intent the click handed over; the new screen only exists once it
        // is built by hand two lines down.
        Intent next = nextStarted(info);
        assertEquals(BatchActivity.class.getName(), next.getComponent().getClassName());
        BatchActivity batch = Robolectric.buildActivity(BatchActivity.class, next).setup().get();
        View screen = batch.getWindow().getDecorView();

        RecyclerView ledger = batch.findViewById(R.id.rv_batch);
        // The header assertions come after the wait for one ledger line, so they rely on the
        // header being filled by the time that line shows.
        waitUntil(() -> row(ledger, "鲜猪后腿肉") != null);
        assertShown(screen, R.id.tv_pick_batch, "配送批次：PS202405200001");
        assertShown(screen, R.id.tv_pick_picture, "浙A·D3821");
        assertShown(screen, R.id.tv_pick_person, "赵师傅");
        assertShown(screen, R.id.tv_pick_shape, "已验收");
        assertShown(screen, R.id.tv_pick_start, "2024-05-20 06:30:00");
        // Ledger lines are shown with their label prefix and unit, so the whole displayed string
        // must match, not only the number.
        View tomato = row(ledger, "粉番茄");
        assertShown(tomato, R.id.tv_pick_detail_count, "实际数量：3箱");
        assertShown(tomato, R.id.tv_pick_detail_safe, "换算数量：15kg");
        assertShown(tomato, R.id.tv_pick_detail_batch, "批号：FQ20240518");
        assertShown(tomato, R.id.tv_pick_detail_provider, "供应商：杭州鲜达食品配送有限公司");
        assertNotNull(row(ledger, "本地青椒"));

        // Tapping the tab starts the inspection load; the three photo rows are counted only after
        // the first one has a child.
        batch.findViewById(R.id.tv_batch_inspection).performClick();
        LinearLayout photos = batch.findViewById(R.id.ll_inspection1);
        waitUntil(() -> photos.getChildCount() > 0);
        assertEquals(1, photos.getChildCount());
        assertEquals(1, ((LinearLayout) batch.findViewById(R.id.ll_inspection2)).getChildCount());
        assertEquals(1, ((LinearLayout) batch.findViewById(R.id.ll_quarantine1)).getChildCount());

        batch.findViewById(R.id.tv_batch_location).performClick();
        MapView map = batch.findViewById(R.id.bmapView);
        // polyline gives null until a route overlay exists, which makes it usable as the wait
        // condition.
        waitUntil(() -> polyline(map.getMap()) != null);
        // the start, the driver's 12 track points of that morning, the school
        List<com.baidu.mapapi.model.LatLng> route = polyline(map.getMap()).getPoints();
        // 14 is 1 start point, plus 12 track points, plus 1 school point.
        assertEquals(14, route.size());
        // Index 1 is the first track point, so this also pins the order: start first, then the
        // track.
        assertEquals(120.1205, route.get(1).longitude, 1e-6);
        assertEquals(View.GONE, batch.findViewById(R.id.tv).getVisibility());
        // The request log shows the batch was looked up by the number shown in the header.
        assertTrue(backend.requests().contains("GET stockbatch/masterBatchNo/PS202405200001"));
    }

    /** The route the map was given (the map stand-in keeps its overlays). */
    static Polyline polyline(BaiduMap map) {
        try {
            // mOverlays is a private field of BaiduMap, so reflection is the only way the test
            // sees what was drawn.
            Field f = BaiduMap.class.getDeclaredField("mOverlays");
            f.setAccessible(true);
            // The first Polyline wins, and overlays of any other type are skipped; with no
            // Polyline the method returns null.
            for (Object overlay : (List<?>) f.get(map)) {
                if (overlay instanceof Polyline) {
                    return (Polyline) overlay;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field turns into a test failure instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }
}
