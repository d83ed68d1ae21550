/*
 * Copies each energy type value it receives, null included, onto the fragment's truck.
 */
package com.pelbedex.transportOwner.fragment.user

// 能源类型变更回调
class EnergyTypeListener(private val fragment: CarAddFragment) : (String?) -> Unit {
    override fun invoke(value: String?) {
        fragment.truck!!.energyType = value
    }
}
