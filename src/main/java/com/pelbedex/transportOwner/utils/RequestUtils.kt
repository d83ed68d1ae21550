/*
 * Builds JSON request bodies from either a fastjson object or a map. The getBodyWithForm variants
 * first fetch a form token through apiService.getFormToken and add it to the caller's data. The
 * request setup and the service are created once, when the object is first used. The body is
 * handed to the next callback rather than returned, since it only exists after the token reply
 * arrives.
 */
package com.pelbedex.transportOwner.utils

import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.core.converter.FastJsonConverterFactory
import com.pelbedex.transportOwner.core.http.api.ApiService
import com.pelbedex.transportOwner.core.http.callback.NoTipCallBack
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xutil.net.JsonUtil
import okhttp3.MediaType
import okhttp3.RequestBody

object RequestUtils {
    private val customRequest = XHttp.b().run {
        b(FastJsonConverterFactory.getDefault())
    }
    private val apiService = customRequest.E(ApiService.IGetService::class.java)

    fun toJsonRequestBody(jsonObject: JSONObject): RequestBody {
        return RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"),
            JsonUtil.b(jsonObject)
        )
    }

    fun toJsonRequestBody(paramsMap: Map<String, Any?>): RequestBody {
        return RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"),
            JsonUtil.b(paramsMap)
        )
    }

    fun getBodyWithForm(jsonObject: JSONObject, next: (RequestBody) -> Unit) {
        // next runs only from onSuccess, the one override here. The caller's jsonObject is changed
        // in place, with formId and token taken from the reply's formId and formToken fields.
        customRequest.A(apiService.getFormToken(), object : NoTipCallBack<JSONObject>() {
            override fun onSuccess(response: JSONObject?) {
                jsonObject.run {
                    put("formId", response!!.getString("formId"))
                    put("token", response.getString("formToken"))
                }
                next(toJsonRequestBody(jsonObject))
            }
        })
    }

    fun getBodyWithForm(paramsMap: MutableMap<String, Any?>, next: (RequestBody) -> Unit) {
        customRequest.A(apiService.getFormToken(), object : NoTipCallBack<JSONObject>() {
            override fun onSuccess(response: JSONObject?) {
                paramsMap.run {
                    put("formId", response!!.getString("formId"))
                    put("token", response.getString("formToken"))
                }
                next(toJsonRequestBody(paramsMap))
            }
        })
    }

}
