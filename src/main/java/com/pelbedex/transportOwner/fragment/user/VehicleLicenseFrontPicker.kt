/*
 * Image item callback for CarAddFragment that opens the image source sheet with 10. The other
 * pickers use 20, 30 and 40.
 */
package com.pelbedex.transportOwner.fragment.user

import com.pelbedex.transportOwner.utils.PictureSelectorUtils

// 选择图片来源的点击回调
class VehicleLicenseFrontPicker(private val fragment: CarAddFragment) : (String?) -> Unit {
    /**
     * The content argument, empty for an image item, is ignored. This call always opens the
     * source sheet.
     */
    override fun invoke(content: String?) {
        PictureSelectorUtils.showImageSourceSheet(fragment.fragment, 10, 1)
    }
}
