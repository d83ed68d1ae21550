package com.pelbedex.transportOwner.fragment.user

import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.xuexiang.xhttp2.exception.ApiException

class CarAddFragmentAddData1 internal constructor(private val `$owner`: CarAddFragment) : TipCallBack<Boolean>() {
    override fun onError(e: ApiException) {
        super.onError(e)
        `$owner`.loadingDialog!!.dismiss()
    }

    /**
     * The Boolean body is ignored, so any successful response counts as a submit.
     */
    override fun onSuccess(response: Boolean?) {
        `$owner`.onSubmitSuccess()
    }
}
