/*
 * Handles the recognition response for the back of the vehicle licence. On success it closes the
 * loading dialog, keeps the photo's file name, fills energy type, load weight and length, width
 * and height on the fragment's truck from analysisData, then calls showPlateAndLoadForm. On error
 * it still keeps the file name but fills nothing.
 */
package com.pelbedex.transportOwner.fragment.user

import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.utils.XToastUtils
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xutil.common.StringUtils

/**
 * 行驶证反面识别请求回调
 */
class VehicleLicenseBackCallback(
    private val fragment: CarAddFragment,
    private val filename: String
) : TipCallBack<JSONObject>() {

    override fun onError(e: ApiException) {
        super.onError(e)
        fragment.truck!!.vehicleLicenseBackPhoto = filename
        XToastUtils.toast("识别失败！")
        fragment.loadingDialog!!.dismiss()
    }

    override fun onSuccess(response: JSONObject) {
        fragment.loadingDialog!!.dismiss()
        fragment.truck!!.vehicleLicenseBackPhoto = filename
        val data = response.getJSONObject("analysisData")
        val energyType = data.getString("energyType")
        if (!StringUtils.b(energyType))
            for ((key, value) in fragment.getEnergyTypeOptions()!!) {
                // Matches when an option label contains the recognised text; the loop never stops
                // early, so with several matches the last key wins and no match leaves energyType
                // unchanged.
                if (value.indexOf(energyType) >= 0) {
                    fragment.truck!!.energyType = key
                }
            }
        // The unit is stripped, so "1500kg" becomes "1500". A field not recognised is left empty
        // for the user to type.
        fragment.truck!!.loadWeight = data.getString("loadWeight")?.replace("kg", "")
        val size = data.getString("size").orEmpty().replace("mm", "")
        // For example "4200X1800X2000mm" becomes ["4200", "1800", "2000"]; a missing size gives
        // one empty part, so the check below leaves the dimensions unchanged.
        val sizes = size.split("X").toTypedArray()
        if (sizes.size >= 3) {
            fragment.truck!!.length = sizes[0]
            fragment.truck!!.width = sizes[1]
            fragment.truck!!.height = sizes[2]
        }
        fragment.showPlateAndLoadForm()
    }
}
