/*
 * Copies each trailer volume value it receives, null included, onto the fragment's truck.
 */
package com.pelbedex.transportOwner.fragment.user

// 挂车容积变更回调
class TrailerVolumeListener(private val fragment: CarAddFragment) : (String?) -> Unit {
    override fun invoke(value: String?) {
        fragment.truck!!.trailerVolume = value
    }
}
