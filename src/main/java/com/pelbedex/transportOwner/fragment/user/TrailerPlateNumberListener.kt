/*
 * Copies each trailer plate number value it receives, null included, onto the fragment's truck.
 */
package com.pelbedex.transportOwner.fragment.user

// 挂车车牌号变更回调
class TrailerPlateNumberListener(private val fragment: CarAddFragment) : (String?) -> Unit {
    override fun invoke(value: String?) {
        fragment.truck!!.trailerPlateNumber = value
    }
}
