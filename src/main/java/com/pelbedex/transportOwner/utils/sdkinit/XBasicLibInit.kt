/*
 * Runs base library setup once at startup: XUtil and MMKV first, then the page container, the HTTP
 * client and its interceptors, and finally the refresh-layout defaults.
 */
package com.pelbedex.transportOwner.utils.sdkinit

import android.app.Application
import com.pelbedex.transportOwner.MyApp
import com.pelbedex.transportOwner.core.BaseActivity
import com.pelbedex.transportOwner.core.http.HeaderInterceptor
import com.pelbedex.transportOwner.core.http.HttpLoggingInterceptor
import com.pelbedex.transportOwner.core.http.api.apiBaseUrl
import com.pelbedex.transportOwner.utils.MMKVUtils
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xpage.PageConfig
import com.xuexiang.xutil.XUtil

/**
 * 基础库初始化：工具、存储、页面、网络、下拉刷新
 */
object XBasicLibInit {
    /**
     * 接口地址：默认 apiBaseUrl，系统属性 api.base.url 可以指向别处（如本机的服务）
     */
    const val BASE_URL_PROPERTY = "api.base.url"

    fun init(application: Application) {
        XUtil.init(application)
        MMKVUtils.initMMKV(application)
        PageConfig.getInstance().setContainActivityClazz(BaseActivity::class.java)
        XHttp.init(System.getProperty(BASE_URL_PROPERTY) ?: apiBaseUrl)
        // Headers are added first and logging second.
        XHttp.addInterceptor(HeaderInterceptor())
        // Logs request parameters in debug builds and nothing otherwise.
        XHttp.addInterceptor(
            HttpLoggingInterceptor("XHttp", MyApp.isDebug).setTag("XHttp")
                .setLevel(if (MyApp.isDebug) HttpLoggingInterceptor.Level.PARAM else HttpLoggingInterceptor.Level.NONE)
        )
        RecyclerViewUtils.initRefreshLayout()
    }
}
