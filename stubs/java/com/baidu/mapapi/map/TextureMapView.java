// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.TextureMapView: like the MapView stand-in, a plain
// View painting a flat placeholder, and holding its BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class TextureMapView extends View {

    /** Placeholder colour, close to the land colour of a street map. */
    private static final int PLACEHOLDER_COLOR = 0xFFEDEAE2;

    private final BaiduMap mMap = new BaiduMap(this);

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final BaiduMap getMap() {
        return mMap;
    }

    /** The placeholder draws no scale bar, shown or not. */
    public void showScaleControl(boolean show) {
    }

    /** The placeholder draws no zoom buttons, shown or not. */
    public void showZoomControls(boolean show) {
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
