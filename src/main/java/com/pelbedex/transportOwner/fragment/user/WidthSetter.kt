/*
 * Stores the given string, null included, as truck.width, and fails when truck is null.
 */
package com.pelbedex.transportOwner.fragment.user

internal class WidthSetter(private val fragment: CarAddFragment) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        fragment.truck!!.width = value
    }
}
