/*
 * Receives the optCert photo upload result: on success the file name goes onto the fragment's
 * truck and showPlateAndLoadForm runs, on failure a toast shows, and both close the loading
 * dialog.
 */
package com.pelbedex.transportOwner.fragment.user

import com.pelbedex.transportOwner.utils.XToastUtils

/**
 * 运管证上传结果回调
 */
class OptCertUploader(
    private val fragment: CarAddFragment,
    private val filename: String
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            fragment.truck!!.optCertPhoto = filename
            fragment.showPlateAndLoadForm()
            fragment.loadingDialog!!.dismiss()
        } else {
            XToastUtils.toast("上传失败")
            fragment.loadingDialog!!.dismiss()
        }
    }
}
