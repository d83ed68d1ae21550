/*
 * Copies each plate colour value it receives, null included, onto the fragment's truck.
 */
package com.pelbedex.transportOwner.fragment.user

// 车牌颜色变更回调
class PlateColorListener(private val fragment: CarAddFragment) : (String?) -> Unit {
    override fun invoke(value: String?) {
        fragment.truck!!.plateColor = value
    }
}
