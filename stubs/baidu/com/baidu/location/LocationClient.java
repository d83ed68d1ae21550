package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient. There is no positioning device here:
 * this plain stand-in reports the position that the system properties "baidu.location.lat" and
 * "baidu.location.lng" give (by default a point in the centre of Beijing) to its listeners, on
 * the main thread, once per start().
 */
public class LocationClient {
    private static final double DEFAULT_LAT = 39.915119;
    private static final double DEFAULT_LNG = 116.403963;
    private static boolean agreePrivacy;

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public synchronized void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized void start() {
        started = true;
        // The fix here always reads 10 m of accuracy and a direction of 0, whatever the device
        // does; the SDK reports the measured values.
        final BDLocation location = new BDLocation(
                Double.parseDouble(System.getProperty("baidu.location.lat", String.valueOf(DEFAULT_LAT))),
                Double.parseDouble(System.getProperty("baidu.location.lng", String.valueOf(DEFAULT_LNG))),
                10f, 0f);
        new Handler(Looper.getMainLooper()).post(() -> {
            List<BDAbstractLocationListener> targets;
            synchronized (LocationClient.this) {
                if (!started) {
                    return;
                }
                targets = new ArrayList<>(listeners);
            }
            for (BDAbstractLocationListener listener : targets) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public synchronized void stop() {
        started = false;
    }
}
