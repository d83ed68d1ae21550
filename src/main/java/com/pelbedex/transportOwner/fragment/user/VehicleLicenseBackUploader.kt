/*
 * On a successful licence-back photo upload, starts a truck-type recognition request for that
 * file; a failed upload only closes the loading dialog, with no message.
 */
package com.pelbedex.transportOwner.fragment.user

import com.pelbedex.transportOwner.utils.ScanUtils

/**
 * 行驶证反面上传结果回调
 */
class VehicleLicenseBackUploader(
    private val fragment: CarAddFragment,
    private val filename: String
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            val requestHelper = fragment.customRequest
            val call = fragment.apiService.analyzeImage(
                ScanUtils.truckType,
                filename,
                ScanUtils.vehicleLicenseBackType
            )
            // The dialog stays open here; VehicleLicenseBackCallback closes it when the request
            // ends.
            requestHelper.execute(call, VehicleLicenseBackCallback(fragment, filename))
        } else {
            fragment.loadingDialog!!.dismiss()
        }
    }
}
