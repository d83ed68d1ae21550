/*
 * Used for requests that show a loader. The loader given at construction, which may be null, is
 * handed to the base callback, and a failure keeps that base handling before the message is
 * toasted.
 */
package com.pelbedex.transportOwner.core.http.callback

import com.pelbedex.transportOwner.utils.XToastUtils
import com.xuexiang.xhttp2.callback.ProgressLoadingCallBack
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xhttp2.subsciber.impl.IProgressLoader

/**
 * A request callback that shows the progress loader while the request runs, and the error
 * message to the user.
 */
abstract class TipProgressLoadingCallBack<T>(loader: IProgressLoader?) : ProgressLoadingCallBack<T>(loader) {
    override fun onError(e: ApiException) {
        super.onError(e)
        XToastUtils.error(e.message ?: "")
    }
}
