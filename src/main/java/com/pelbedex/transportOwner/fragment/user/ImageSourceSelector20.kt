package com.pelbedex.transportOwner.fragment.user

import com.pelbedex.transportOwner.utils.PictureSelectorUtils

internal class ImageSourceSelector20(private val fragment: CarAddFragment) : Function1<String?, Unit> {
    override fun invoke(type: String?) {
        // The type argument is ignored; every call passes 20 and 1.
        PictureSelectorUtils.showImageSourceSheet(fragment.fragment, 20, 1)
    }
}
