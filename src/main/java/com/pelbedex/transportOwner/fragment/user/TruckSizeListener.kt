/*
 * Copies each truck size value it receives, null included, onto the fragment's truck.
 */
package com.pelbedex.transportOwner.fragment.user

// 车辆尺寸变更回调
class TruckSizeListener(private val fragment: CarAddFragment) : (String?) -> Unit {
    override fun invoke(value: String?) {
        fragment.truck!!.truckSize = value
    }
}
