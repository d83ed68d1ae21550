/*
 * On a SuperTextView click, shows a bottom list dialog of list in the fragment's child fragment
 * manager, and the tapped entry's string reaches callback through FlexDialogCallback.
 */
package com.pelbedex.transportOwner.utils

import com.pelbedex.transportOwner.core.BaseFragment
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView

/**
 * Opens a list dialog of list under this title.
 */
internal class FlexDialogClick (
    val fragment: BaseFragment<*>,
    val title: String,
    val list: List<String>,
    val callback: (Any) -> Unit
    ) : (SuperTextView) -> Unit {

    override operator fun invoke(it: SuperTextView) {
        FormDataViewUtils.openDialog(fragment, title, list, FlexDialogCallback(callback))
    }
}
