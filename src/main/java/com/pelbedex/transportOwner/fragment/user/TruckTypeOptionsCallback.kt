/*
 * Loads the truck-type dictionary for CarAddFragment. It counts the load, maps each value to its
 * text in response order, and passes the map to setTruckTypeOptions before onDictionaryLoaded.
 */
package com.pelbedex.transportOwner.fragment.user

import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.entity.TextValueBean
import com.xuexiang.xhttp2.exception.ApiException

class TruckTypeOptionsCallback internal constructor(private val fragment: CarAddFragment) : TipCallBack<List<TextValueBean>>() {
    /**
     * Error path: the base callback reports the exception, then the loading dialog is dismissed,
     * so it must already be set.
     */
    override fun onError(e: ApiException) {
        super.onError(e)
        fragment.loadingDialog!!.dismiss()
    }

    override fun onSuccess(response: List<TextValueBean>) {
        fragment.loadedCount = fragment.loadedCount + 1


        // Sized to avoid rehashing at load factor 0.75: 30 entries give 41; up to 11 give 16.
        var map = LinkedHashMap<String, String>(
                response.size.div(0.75f).plus(1.0f).toInt().coerceAtLeast(16))


        response.forEach {
            // Duplicate values keep their first position with the last text.
            map[it.value] = it.text
        }
        fragment.setTruckTypeOptions(map)
        fragment.onDictionaryLoaded()
    }
}
