/*
 * Reads the url string from a successful JSON response and passes it to callback.
 */
package com.pelbedex.transportOwner.utils

import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.core.http.callback.TipCallBack

class UrlLoadCallback() : TipCallBack<JSONObject>() {
    /**
     * Must be assigned before onSuccess runs, or reading it throws.
     */
    lateinit var callback: (String) -> Unit

    override fun onSuccess(response: JSONObject) {
        val url = response.getString("url")
        callback(url)
    }
}
