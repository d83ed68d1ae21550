/*
 * Starts a single ANRWatchDog that logs main-thread hangs.
 */
package com.pelbedex.transportOwner.utils.sdkinit

import android.util.Log
import com.github.anrwatchdog.ANRWatchDog

/**
 * 卡顿检测：主线程5秒无响应时记录日志
 */
object ANRWatchDogInit {
    private var watchDog: ANRWatchDog? = null

    fun init() {
        // The null check means repeated init calls start no second watchdog.
        if (watchDog == null) {
            watchDog = ANRWatchDog(5000).setANRListener { error -> Log.e("ANRWatchDog", "ANR", error) }
            // Daemon, so this thread does not keep the process alive.
            watchDog!!.isDaemon = true
            watchDog!!.start()
        }
    }
}
