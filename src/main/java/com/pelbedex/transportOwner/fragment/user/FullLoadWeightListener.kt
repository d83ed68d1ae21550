/*
 * Copies each full-load weight value it receives, null included, onto the fragment's truck.
 */
package com.pelbedex.transportOwner.fragment.user

// 满载重量变更回调
class FullLoadWeightListener(private val fragment: CarAddFragment) : (String?) -> Unit {
    override fun invoke(value: String?) {
        fragment.truck!!.fullLoadWeight = value
    }
}
