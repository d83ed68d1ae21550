/*
 * Opens a FormDataViewUtils date picker under title when the SuperTextView is clicked, wrapping
 * callback in FlexDateCallbackAlt so the yyyy-MM-dd result reaches it.
 */
package com.pelbedex.transportOwner.utils

import com.pelbedex.transportOwner.core.BaseFragment
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView

/**
 * Click handler that opens a date picker under this title.
 */
internal class FlexDatePickerClickAlt (
    val fragment: BaseFragment<*>,
    val title: String,
    val callback: (Any) -> Unit
    ) : (SuperTextView) -> Unit {

    override operator fun invoke(it: SuperTextView) {
        // requireContext throws if the fragment is no longer attached.
        val context = fragment.requireContext()
        FormDataViewUtils.openDatePicker(context, title, FlexDateCallbackAlt(callback))
    }
}
