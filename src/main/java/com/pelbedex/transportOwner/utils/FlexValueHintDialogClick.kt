/*
 * Adapts a SuperTextView click into FormDataViewUtils.openDialog with the given title, valueHint's
 * strings and callback wrapped in FlexDialogCallbackAlt. As a function type, it can be passed
 * wherever a (SuperTextView) -> Unit listener is expected.
 */
package com.pelbedex.transportOwner.utils

import com.pelbedex.transportOwner.core.BaseFragment
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView

/**
 * Click handler whose valueHint must hold the dialog's item list.
 */
internal class FlexValueHintDialogClick (
    val fragment: BaseFragment<*>,
    val title: String,
    val valueHint: Any?,
    val callback: (Any) -> Unit
    ) : (SuperTextView) -> Unit {

    override operator fun invoke(it: SuperTextView) {
        // A non-list valueHint throws ClassCastException here, at click time.
        FormDataViewUtils.openDialog(fragment, title, valueHint as List<String?>, FlexDialogCallbackAlt(callback))
    }
}
