/*
 * Wraps one lazily created Baidu LocationClient in a double-checked singleton. Static helpers
 * either request location permissions and then register a listener and start, or unregister a
 * listener and stop. init must run first with a Context. It builds the client with the cached
 * options from getClientOption, which ask for a high-accuracy bd09ll fix with address, description
 * and POI data. start and stop check isStarted, so repeated calls change nothing.
 */
package com.pelbedex.transportOwner.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Process-wide holder of one Baidu LocationClient. Until init succeeds, listeners, start and stop
 * do nothing.
 */
public class LocationService {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LocationService instance = null;
    private LocationClient locationClient = null;
    private LocationClientOption clientOption;

    private LocationService(){}

    public static LocationService getInstance(){
        if (instance == null){
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (LocationService.class){
                if (instance == null)
                    instance = new LocationService();
            }
        }
        return instance;
    }

    public static BDLocation passThrough(BDLocation location)
    {
        return location;
    }

    /**
     * Does not call init, so on a client that was never initialised the granted path registers and
     * starts nothing.
     */
    public static void startWithPermission(Fragment fragment, BDAbstractLocationListener listener)
    {
        XXPermissions.with(fragment)
                .permission(Permission.ACCESS_FINE_LOCATION,Permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        LocationService locationService = LocationService.getInstance();
                        locationService.registerListener(listener);
                        locationService.start();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // On denial this opens the system permission settings for the denied
                        // permissions, and the listener is never registered.
                        XXPermissions.startPermissionActivity(fragment, permissions);
                    }
                });
    }

    /**
     * The client is shared, so stopping it halts updates for every listener still registered, not
     * only this one.
     */
    public static void stopLocation(BDAbstractLocationListener listener){
        LocationService locationService = LocationService.getInstance();
        locationService.unregisterListener(listener);
        locationService.stop();
    }

    public LocationClientOption getClientOption()
    {
        // Built on the first call and cached, so later calls return the same object.
        if (clientOption == null)
        {
            clientOption = new LocationClientOption();
            /*
             * 可选，设置定位模式，LocationMode.Hight_Accuracy：高精度;
             * LocationMode. Battery_Saving：低功耗;
             * LocationMode. Device_Sensors：仅使用设备;
             */
            clientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

            // 可选，设置返回经纬度坐标类型，gcj02：国测局坐标系； bd09ll：百度经纬度坐标系；bd09：百度墨卡托坐标系
            clientOption.setCoorType("bd09ll");

            // 可选，设置发起定位请求的间隔，int类型，单位ms 如果设置为0，则代表单次定位，即仅定位一次
            clientOption.setScanSpan(0);

            // 可选，设置是否使用gps
            clientOption.setOpenGps(true);

            // 可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
            clientOption.setLocationNotify(false);

            // 可选，定位SDK内部是一个service，并放到了独立进程，设置是否在stop的时候杀死这个进程
            clientOption.setIgnoreKillProcess(true);

            // 可选，设置是否收集Crash信息，参数为false即收集
            clientOption.SetIgnoreCacheException(false);

            // Requests a street address and a location description, but no device heading.
            clientOption.setIsNeedAddress(true);
            clientOption.setIsNeedLocationDescribe(true);
            clientOption.setNeedDeviceDirect(false);

            // 可选，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
            clientOption.setIsNeedLocationDescribe(true);

            // 可选，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
            clientOption.setIsNeedLocationPoiList(true);

            clientOption.setIsNeedAltitude(false);
        }
        return clientOption;
    }

    public void init(Context context){
        if (null == locationClient){
            try {
                // The privacy consent flag from SettingUtils is handed to the SDK before the
                // client is constructed.
                LocationClient.setAgreePrivacy(SettingUtils.isAgreePrivacy());
                // Using the application context keeps the long-lived client from holding on to an
                // Activity.
                locationClient = new LocationClient(context.getApplicationContext());
                locationClient.setLocOption(getClientOption());
            }
            catch (Exception e){
                // Any failure leaves the client null, so a later init call retries. Meanwhile
                // listeners, start and stop do nothing.
                locationClient = null;
            }
        }
    }

    public LocationService registerListener(BDAbstractLocationListener listener){
        // A null listener, or no client yet, is ignored.
        if (listener != null && locationClient != null){
            locationClient.registerLocationListener(listener);
        }
        return this;
    }

    public LocationService start(){
        // A second start while the client is running does nothing; with scan span 0, each start
        // asks for a single fix.
        if (locationClient != null && !locationClient.isStarted())
            locationClient.start();
        return this;
    }

    public LocationService stop(){
        if (locationClient != null && locationClient.isStarted()){
            locationClient.stop();
        }
        return this;
    }

    public LocationService unregisterListener(BDAbstractLocationListener listener){
        if (listener != null && locationClient != null){
            locationClient.unRegisterLocationListener(listener);
        }
        return this;
    }
}
