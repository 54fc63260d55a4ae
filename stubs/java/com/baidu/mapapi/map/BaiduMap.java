// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BaiduMap: the map behind a MapView/TextureMapView.
// It draws no tiles; it keeps the overlays added (in order) and the map status set. The marker-click
// listener and the "my location" layer are taken and not used (no marker is tapped, no location shown).
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final View mView;
    private final List<Overlay> mOverlays = new ArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    /** The SDK opens on Beijing at zoom level 12. */
    private MapStatus mMapStatus = new MapStatus(new LatLng(39.914935, 116.403119), 12);

    BaiduMap(View view) {
        mView = view;
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.mMap = this;
        mOverlays.add(overlay);
        mView.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
        mView.invalidate();
    }

    /** Takes every overlay off the map. */
    public final void clear() {
        for (Overlay overlay : mOverlays) {
            overlay.mMap = null;
        }
        mOverlays.clear();
        mView.invalidate();
    }

    public final void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        mMapStatus = update.applyTo(mMapStatus, mView.getWidth(), mView.getHeight());
        mView.invalidate();
    }

    public final UiSettings getUiSettings() {
        return mUiSettings;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public final void setMyLocationEnabled(boolean enabled) {
    }

    public final void setMyLocationData(MyLocationData data) {
    }

    public final void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }
}
