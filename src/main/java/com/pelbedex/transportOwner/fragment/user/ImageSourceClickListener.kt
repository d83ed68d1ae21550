package com.pelbedex.transportOwner.fragment.user

import com.pelbedex.transportOwner.utils.PictureSelectorUtils

// 选择图片来源的点击回调
class ImageSourceClickListener(private val fragment: CarAddFragment) : (String?) -> Unit {
    /**
     * The picture path argument is ignored. This call always opens the source sheet.
     */
    override fun invoke(picturePath: String?) {
        PictureSelectorUtils.showImageSourceSheet(fragment.fragment, 10, 1)
    }
}
