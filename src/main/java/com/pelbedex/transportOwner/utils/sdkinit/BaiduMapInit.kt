/*
 * Passes the application to the shared LocationService singleton for initialization.
 */
package com.pelbedex.transportOwner.utils.sdkinit

import android.app.Application
import com.pelbedex.transportOwner.utils.LocationService

/**
 * 百度地图与定位初始化
 */
object BaiduMapInit {
    fun init(application: Application) {
        LocationService.getInstance().init(application)
    }
}
