/*
 * Sets truck.ownCarrierId to whatever string arrives, null included; a null truck makes this
 * throw.
 */
package com.pelbedex.transportOwner.fragment.user

internal class OwnCarrierIdSetter(private val fragment: CarAddFragment) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        fragment.truck!!.ownCarrierId = value
    }
}
