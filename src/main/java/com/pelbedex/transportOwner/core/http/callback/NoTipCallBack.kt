/*
 * A request callback for calls whose failures need no user notice: the error message is logged
 * under the NoTipCallBack tag, and subclasses supply only the success handling.
 */
package com.pelbedex.transportOwner.core.http.callback

import android.util.Log
import com.xuexiang.xhttp2.callback.SimpleCallBack
import com.xuexiang.xhttp2.exception.ApiException

/**
 * A request callback that only logs errors, showing nothing to the user.
 */
abstract class NoTipCallBack<T> : SimpleCallBack<T>() {
    override fun onError(e: ApiException) {
        Log.e("NoTipCallBack", "request failed: " + e.message)
    }
}
