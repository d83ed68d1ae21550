/*
 * Application subclass that prepares the process before any screen opens. MultiDex is installed in
 * attachBaseContext, which the framework calls before onCreate. onCreate then starts the
 * third-party SDKs in a fixed sequence.
 */
package com.pelbedex.transportOwner

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.pelbedex.transportOwner.utils.sdkinit.ANRWatchDogInit
import com.pelbedex.transportOwner.utils.sdkinit.BaiduMapInit
import com.pelbedex.transportOwner.utils.sdkinit.OssInit
import com.pelbedex.transportOwner.utils.sdkinit.UMengInit
import com.pelbedex.transportOwner.utils.sdkinit.XBasicLibInit
import com.pelbedex.transportOwner.utils.sdkinit.XUpdateInit

/**
 * @描述 应用
 */
class MyApp: Application() {

    /**
     * isDebug needs both BuildConfig.DEBUG and a build type literally named debug, so a debuggable
     * build of any other type counts as release here.
     */
    companion object {
        /**
         * 是否为debug版本
         */
        val isDebug: Boolean
            get() = BuildConfig.DEBUG && (BuildConfig.BUILD_TYPE == "debug")

        /**
         * Release builds talk to the primary host, debug builds to the secondary one.
         */
        fun usePrimaryHost(): Boolean {
            // Example: a debuggable build typed staging gives isDebug false, so this returns true.
            return !isDebug
        }
    }

    override fun onCreate() {
        super.onCreate()
        initSdks()
    }
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this) //方法数多于65535分多个dex运行
    }

    /**
     * 初始化三方sdk
     */
    private fun initSdks() {
        // XBasic基础库初始化
        XBasicLibInit.init(this)
        // XUpdate-版本更新初始化，必须初始化
        XUpdateInit.init(this)
        // 友盟统计、登录、分享、推送的sdk初始化，必须初始化
        UMengInit.init(this)
        // ANRWatchDog卡顿检测
        ANRWatchDogInit.init()
        // 百度地图初始化
        BaiduMapInit.init(this)
        // 阿里云OSS初始化
        OssInit.createClient(this)
    }

}
