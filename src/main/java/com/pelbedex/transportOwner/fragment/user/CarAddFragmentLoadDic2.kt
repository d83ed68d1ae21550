package com.pelbedex.transportOwner.fragment.user

import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.entity.TextValueBean
import com.xuexiang.xhttp2.exception.ApiException

class CarAddFragmentLoadDic2 internal constructor(private val `$owner`: CarAddFragment) : TipCallBack<List<TextValueBean>>() {
    override fun onError(e: ApiException) {
        super.onError(e)
        `$owner`.loadingDialog!!.dismiss()
    }

    override fun onSuccess(response: List<TextValueBean>) {
        `$owner`.loadedCount = `$owner`.loadedCount + 1


        // Sized to avoid rehashing at load factor 0.75: 30 entries give 41; up to 11 give 16.
        var map = LinkedHashMap<String, String>(
                response.size.div(0.75f).plus(1.0f).toInt().coerceAtLeast(16))


        response.forEach {
            // Duplicate values keep their first position with the last text.
            map[it.value] = it.text
        }
        `$owner`.setTruckLengthOptions(map)
        `$owner`.onDictionaryLoaded()
    }
}
