/*
 * Image item callback for CarAddFragment that opens the image source sheet with 30, unlike the 10,
 * 20 and 40 of the other pickers.
 */
package com.pelbedex.transportOwner.fragment.user

import com.pelbedex.transportOwner.utils.PictureSelectorUtils

internal class OptCertPicker(private val fragment: CarAddFragment) : Function1<String?, Unit> {
    override fun invoke(content: String?) {
        // The content argument is ignored; every call passes 30 and 1.
        PictureSelectorUtils.showImageSourceSheet(fragment.fragment, 30, 1)
    }
}
