package com.baidu.mapapi.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the Baidu map SDK's SupportMapFragment. The SDK renders its map with native code
 * and a licence key, which cannot run here: this is a plain stand-in whose view is an empty
 * FrameLayout. Its BaiduMap exists from creation on (the pages use it from a worker thread before
 * the view is made) and records what the pages put on it.
 */
public class SupportMapFragment extends Fragment {
    private final BaiduMap baiduMap = new BaiduMap();

    /**
     * The options are ignored and every map starts alike; the SDK builds the new map from them.
     */
    public static SupportMapFragment newInstance(BaiduMapOptions options) {
        return new SupportMapFragment();
    }

    public BaiduMap getBaiduMap() {
        return baiduMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
