/*
 * A request callback that toasts each failure's message, and toasts empty text when the exception
 * has no message; subclasses handle success.
 */
package com.pelbedex.transportOwner.core.http.callback

import com.pelbedex.transportOwner.utils.XToastUtils
import com.xuexiang.xhttp2.callback.SimpleCallBack
import com.xuexiang.xhttp2.exception.ApiException

/**
 * A request callback that shows the error message to the user.
 */
abstract class TipCallBack<T> : SimpleCallBack<T>() {
    override fun onError(e: ApiException) {
        XToastUtils.error(e.message ?: "")
    }
}
