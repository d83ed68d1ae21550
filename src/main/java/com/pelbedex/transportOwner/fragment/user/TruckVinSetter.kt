/*
 * Writes the received string to truck.truckVin, replacing the old value, and needs a non-null
 * truck.
 */
package com.pelbedex.transportOwner.fragment.user

internal class TruckVinSetter(private val fragment: CarAddFragment) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        fragment.truck!!.truckVin = value
    }
}
