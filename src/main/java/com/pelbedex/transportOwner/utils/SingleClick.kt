/*
 * Adds a click listener that drops repeat clicks arriving within interval milliseconds of the last
 * accepted one.
 */
package com.pelbedex.transportOwner.utils

import android.os.SystemClock
import android.view.View

/**
 * 防重复点击：间隔内的再次点击被忽略
 */
fun <T : View> T.singleClick(interval: Long = 1000, action: (T) -> Unit) {
    // Starts far in the past so the first click always passes; halving MIN_VALUE keeps now -
    // lastClick from overflowing.
    var lastClick = Long.MIN_VALUE / 2
    setOnClickListener {
        val now = SystemClock.uptimeMillis()
        if (now - lastClick >= interval) {
            lastClick = now
            action(this)
        }
    }
}

/**
 * Gives Java callers a plain static form of the extension.
 */
@JvmName("singleClickOn")
fun <T : View> singleClick(view: T, interval: Long = 1000, action: (T) -> Unit) {
    view.singleClick(interval, action)
}
