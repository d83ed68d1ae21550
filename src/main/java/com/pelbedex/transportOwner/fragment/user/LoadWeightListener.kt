/*
 * Copies each load weight value it receives, null included, onto the fragment's truck.
 */
package com.pelbedex.transportOwner.fragment.user

// 载重变更回调
class LoadWeightListener(private val fragment: CarAddFragment) : (String?) -> Unit {
    override fun invoke(value: String?) {
        fragment.truck!!.loadWeight = value
    }
}
