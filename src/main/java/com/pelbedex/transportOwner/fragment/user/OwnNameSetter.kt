/*
 * Stores the incoming string in truck.ownName, and requires the fragment's truck to be set first.
 */
package com.pelbedex.transportOwner.fragment.user

internal class OwnNameSetter(private val fragment: CarAddFragment) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        fragment.truck!!.ownName = value
    }
}
