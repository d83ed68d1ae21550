/*
 * Copies each isPersonal value it receives, null included, onto the fragment's truck.
 */
package com.pelbedex.transportOwner.fragment.user

// 车辆归属变更回调
class PersonalListener(private val fragment: CarAddFragment) : (String?) -> Unit {
    override fun invoke(value: String?) {
        fragment.truck!!.isPersonal = value
    }
}
