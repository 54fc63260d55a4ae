// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapView: a plain View that paints a flat
// placeholder where the map tiles would be, and holds the BaiduMap that keeps what the app puts on it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    /** Placeholder colour, close to the land colour of a street map. */
    private static final int PLACEHOLDER_COLOR = 0xFFEDEAE2;

    private final BaiduMap mMap = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final BaiduMap getMap() {
        return mMap;
    }

    /** Nothing to restart: the placeholder draws no tiles. */
    public void onResume() {
    }

    /** Nothing to halt: the placeholder draws no tiles. */
    public void onPause() {
    }

    /** Releases the map: its overlays are gone. */
    public void onDestroy() {
        mMap.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(PLACEHOLDER_COLOR);
    }
}
