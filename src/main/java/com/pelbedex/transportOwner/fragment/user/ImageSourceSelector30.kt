package com.pelbedex.transportOwner.fragment.user

import com.pelbedex.transportOwner.utils.PictureSelectorUtils

internal class ImageSourceSelector30(private val fragment: CarAddFragment) : Function1<String?, Unit> {
    override fun invoke(type: String?) {
        // The type argument is ignored; every call passes 30 and 1.
        PictureSelectorUtils.showImageSourceSheet(fragment.fragment, 30, 1)
    }
}
