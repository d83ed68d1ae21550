/*
 * Records the incoming string as truck.truckType, and throws whenever the fragment has no truck
 * yet.
 */
package com.pelbedex.transportOwner.fragment.user

internal class TruckTypeSetter(private val fragment: CarAddFragment) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        fragment.truck!!.truckType = value
    }
}
