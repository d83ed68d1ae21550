/*
 * Does the same bridging for NormalBottomDialog. buildDelegate passes the single Ref holder and
 * the incoming DelegateAdapter to NormalBottomDialog.attachAdapterTo, then returns that same
 * DelegateAdapter to the caller.
 */
package com.pelbedex.transportOwner.dialog

import com.alibaba.android.vlayout.DelegateAdapter
import com.pelbedex.transportOwner.adapter.base.delegate.SimpleDelegateAdapter
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import kotlin.jvm.internal.Ref

class NormalAdapterConfigurer(
    val adapterRef: Ref.ObjectRef<SimpleDelegateAdapter<String>>,
) : RecyclerViewUtils.Adapter {
    override fun buildDelegate(adapter: DelegateAdapter): DelegateAdapter {
        NormalBottomDialog.attachAdapterTo(adapterRef,adapter)
        return adapter
    }
}
