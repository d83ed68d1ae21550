package com.pelbedex.transportOwner.dialog

import com.alibaba.android.vlayout.DelegateAdapter
import com.pelbedex.transportOwner.adapter.base.delegate.SimpleDelegateAdapter
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import kotlin.jvm.internal.Ref

/**
 * Holds the four adapter refs and the dialog so that CarTypeBottomDialog.attachAdapters reads
 * their current values when the layout is built.
 */
class CarTypeAdapterConfigurer(
    val refOne: Ref.ObjectRef<SimpleDelegateAdapter<String>>,
    val refTwo: Ref.ObjectRef<SimpleDelegateAdapter<String>>,
    val refThree: Ref.ObjectRef<SimpleDelegateAdapter<String>>,
    val refFour: Ref.ObjectRef<SimpleDelegateAdapter<String>>,
    val dialog: CarTypeBottomDialog,
) : RecyclerViewUtils.Adapter {
    override fun buildDelegate(adapter: DelegateAdapter): DelegateAdapter {
        CarTypeBottomDialog.attachAdapters(refOne,refTwo,refThree,refFour,dialog,adapter)
        return adapter
    }
}
