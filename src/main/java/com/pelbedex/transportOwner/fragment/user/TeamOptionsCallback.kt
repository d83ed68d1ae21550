/*
 * Receives the team list for CarAddFragment. The "records" array of the JSON response is parsed
 * into UserInfoBean items, which become an id-to-realname map in response order. That map goes to
 * setTeamOptions before onDictionaryLoaded runs. On error the base callback reports it and the
 * loading dialog is dismissed.
 */
package com.pelbedex.transportOwner.fragment.user

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.entity.userinfo.UserInfoBean
import com.xuexiang.xhttp2.exception.ApiException

class TeamOptionsCallback internal constructor(private val fragment: CarAddFragment) : TipCallBack<JSONObject>() {
    override fun onError(e: ApiException) {
        super.onError(e)
        fragment.loadingDialog!!.dismiss()
    }

    override fun onSuccess(response: JSONObject) {


        var userInfoBeanList: MutableList<UserInfoBean> = JSON.parseArray(response.getJSONArray("records").toJSONString(), UserInfoBean::class.java)

        // Same no-rehash sizing as the other dictionaries.
        var map = LinkedHashMap<String, String>(
                userInfoBeanList.size.div(0.75f).plus(1.0f).toInt().coerceAtLeast(16))


        userInfoBeanList.forEach {
            // Keys and texts go through toString, so a null realname shows as the text "null". A
            // repeated id keeps the last name, for example records with id 7 named "A" then "B"
            // give {7=B}.
            map[it.id.toString()] = it.realname.toString() + ""
        }
        // Unlike the other dictionary callbacks, this one does not raise the loaded count: the
        // form is built once the seven dictionaries are in, and built again if the teams come later.
        fragment.setTeamOptions(map)
        fragment.onDictionaryLoaded()
    }
}
