/*
 * Handles the recognition response for the front of the vehicle licence. On success it stores the
 * photo's file name and copies use character, issue and register dates, issuing organisations,
 * model, owner name, truckVin and vehicle type from analysisData into the fragment's truck, then
 * calls showPlateAndLoadForm. On error it only closes the loading dialog.
 */
package com.pelbedex.transportOwner.fragment.user

import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.utils.Utils
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xutil.common.StringUtils

/**
 * 行驶证正面识别请求回调
 */
class VehicleLicenseFrontCallback(
    private val fragment: CarAddFragment,
    private val filename: String
) : TipCallBack<JSONObject>() {

    override fun onError(e: ApiException) {
        super.onError(e)
        // Unlike the back-side callback, the file name is not stored on error, so
        // vehicleLicensePhoto stays as it was.
        fragment.loadingDialog!!.dismiss()
    }

    override fun onSuccess(response: JSONObject) {
        fragment.loadingDialog!!.dismiss()
        fragment.truck!!.vehicleLicensePhoto = filename
        val data = response.getJSONObject("analysisData")

        val useCharacter = data.getString("useCharacter")
        if (!StringUtils.b(useCharacter)) {
            for ((key, value) in fragment.getUseCharacterOptions()!!) {
                // Substring match against option labels: with several matches the last key wins,
                // and no match leaves useCharacter unchanged.
                if (value.indexOf(useCharacter) >= 0) {
                    fragment.truck!!.useCharacter = key
                }
            }
        }
        // Missing keys give null from getString, so these fields are overwritten with whatever
        // formatDate or getString returns.
        fragment.truck!!.issueDate = Utils.formatDate(data.getString("issueDate"))
        fragment.truck!!.issuingOrganizations = data.getString("issuingOrganizations")
        fragment.truck!!.model = data.getString("model")
        fragment.truck!!.ownName = data.getString("ownName")
        fragment.truck!!.registerDate = Utils.formatDate(data.getString("registerDate"))
        fragment.truck!!.truckVin = data.getString("truckVin")
        val vehicleType = data.getString("vehicleType")
        if (!StringUtils.b(vehicleType))
            for ((key, value) in fragment.getVehicleTypeOptions()!!) {
                if (value.indexOf(vehicleType) >= 0) {
                    fragment.truck!!.vehicleType = key
                }
            }
        fragment.showPlateAndLoadForm()
    }
}
