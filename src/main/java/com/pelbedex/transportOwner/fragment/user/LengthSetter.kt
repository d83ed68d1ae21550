/*
 * Saves the given string as truck.length, and fails with NullPointerException when truck is unset.
 */
package com.pelbedex.transportOwner.fragment.user

internal class LengthSetter(private val fragment: CarAddFragment) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        fragment.truck!!.length = value
    }
}
