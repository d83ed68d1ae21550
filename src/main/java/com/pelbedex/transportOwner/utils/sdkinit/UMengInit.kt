/*
 * Holds an initialization hook that takes the application and does nothing.
 */
package com.pelbedex.transportOwner.utils.sdkinit

import android.app.Application

/**
 * 友盟统计：页面统计由 MobclickAgent 上报，此处无需额外配置
 * （stubs/umeng 的 MobclickAgent 是替身，见 README）
 */
object UMengInit {
    fun init(application: Application) {
    }
}
