/*
 * Shows short toasts through the application context; success, error and warning all show the same
 * plain toast, and a null message shows an empty one.
 */
package com.pelbedex.transportOwner.utils

import android.widget.Toast
import com.xuexiang.xutil.XUtil

/**
 * 消息提示
 */
object XToastUtils {
    @JvmStatic
    fun toast(message: CharSequence?) {
        Toast.makeText(XUtil.getContext(), message ?: "", Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun success(message: CharSequence?) {
        toast(message)
    }

    @JvmStatic
    fun error(message: CharSequence?) {
        toast(message)
    }

    @JvmStatic
    fun showWarningToast(message: CharSequence?) {
        toast(message)
    }
}
