/*
 * Reads the truck from the fragment at each invocation rather than at construction, and throws
 * NullPointerException if it is still null.
 */
package com.pelbedex.transportOwner.fragment.user

/** `{ vehicleType -> truck.vehicleType = vehicleType }` */
internal class VehicleTypeSetter(private val fragment: CarAddFragment) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        fragment.truck!!.vehicleType = value
    }
}
