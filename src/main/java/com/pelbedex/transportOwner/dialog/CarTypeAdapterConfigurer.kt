/*
 * Bridges RecyclerViewUtils.Adapter to CarTypeBottomDialog. buildDelegate hands the four Ref
 * holders, the dialog and the incoming DelegateAdapter to CarTypeBottomDialog.attachAdapters, then
 * returns that same DelegateAdapter.
 */
package com.pelbedex.transportOwner.dialog

import com.alibaba.android.vlayout.DelegateAdapter
import com.pelbedex.transportOwner.adapter.base.delegate.SimpleDelegateAdapter
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import kotlin.jvm.internal.Ref

class CarTypeAdapterConfigurer(
    val typeTitle: Ref.ObjectRef<SimpleDelegateAdapter<String>>,
    val types: Ref.ObjectRef<SimpleDelegateAdapter<String>>,
    val lengthTitle: Ref.ObjectRef<SimpleDelegateAdapter<String>>,
    val lengths: Ref.ObjectRef<SimpleDelegateAdapter<String>>,
    val dialog: CarTypeBottomDialog,
) : RecyclerViewUtils.Adapter {
    override fun buildDelegate(adapter: DelegateAdapter): DelegateAdapter {
        // The Ref holders themselves are passed rather than their contents, so attachAdapters sees
        // whatever they hold at build time.
        CarTypeBottomDialog.attachAdapters(typeTitle,types,lengthTitle,lengths,dialog,adapter)
        return adapter
    }
}
