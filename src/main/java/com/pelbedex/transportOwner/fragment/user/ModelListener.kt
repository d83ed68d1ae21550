/*
 * Copies each model value it receives, null included, onto the fragment's truck.
 */
package com.pelbedex.transportOwner.fragment.user

// 车辆型号变更回调
class ModelListener(private val fragment: CarAddFragment) : (String?) -> Unit {
    override fun invoke(value: String?) {
        fragment.truck!!.model = value
    }
}
