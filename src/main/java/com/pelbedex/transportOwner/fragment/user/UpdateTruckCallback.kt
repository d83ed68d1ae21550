/*
 * Handles the truck update response for CarAddFragment. Errors are reported by the base callback
 * and then close the loading dialog, and any success is passed on to onSubmitSuccess.
 */
package com.pelbedex.transportOwner.fragment.user

import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.xuexiang.xhttp2.exception.ApiException

class UpdateTruckCallback internal constructor(private val fragment: CarAddFragment) : TipCallBack<Boolean>() {
    override fun onError(e: ApiException) {
        super.onError(e)
        fragment.loadingDialog!!.dismiss()
    }

    /**
     * The Boolean body is ignored, so any successful response counts as a submit.
     */
    override fun onSuccess(response: Boolean?) {
        fragment.onSubmitSuccess()
    }
}
