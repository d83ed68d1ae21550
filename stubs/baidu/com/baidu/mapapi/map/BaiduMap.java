package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap. The SDK draws its map with native code, which cannot
 * run here: this plain stand-in draws nothing. It keeps what the pages set (overlays, map status,
 * the my-location layer and data, the map click listener); the overlays and the location data,
 * which no view shows, can be read back. The pages call it from worker threads too, hence the
 * synchronisation.
 */
public class BaiduMap {
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private volatile MapStatus mapStatus = new MapStatus(null, 12f);
    private volatile boolean myLocationEnabled;
    private volatile MyLocationData locationData;
    private volatile OnMapClickListener onMapClickListener;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public void addOverlay(OverlayOptions options) {
        synchronized (overlays) {
            overlays.add(options);
        }
    }

    public void clear() {
        synchronized (overlays) {
            overlays.clear();
        }
    }

    public List<OverlayOptions> getOverlays() {
        synchronized (overlays) {
            return new ArrayList<>(overlays);
        }
    }

    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }
}
