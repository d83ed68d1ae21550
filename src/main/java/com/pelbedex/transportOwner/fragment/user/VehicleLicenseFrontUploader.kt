/*
 * On a successful licence-front photo upload, starts a truck-type recognition request for that
 * file; a failed upload only closes the loading dialog, with no message.
 */
package com.pelbedex.transportOwner.fragment.user

import com.pelbedex.transportOwner.utils.ScanUtils

/**
 * 行驶证正面上传结果回调
 */
class VehicleLicenseFrontUploader(
    private val fragment: CarAddFragment,
    private val filename: String
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            val requestHelper = fragment.customRequest
            val call = fragment.apiService.analyzeImage(
                ScanUtils.truckType,
                filename,
                ScanUtils.vehicleLicenseFrontType
            )
            // The dialog stays open here; VehicleLicenseFrontCallback closes it when the request
            // ends.
            requestHelper.execute(call, VehicleLicenseFrontCallback(fragment, filename))
        } else {
            fragment.loadingDialog!!.dismiss()
        }
    }
}
