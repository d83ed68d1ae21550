/*
 * Puts the received string into truck.issueDate, overwriting the old value, and needs a non-null
 * truck.
 */
package com.pelbedex.transportOwner.fragment.user

internal class IssueDateSetter(private val fragment: CarAddFragment) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        fragment.truck!!.issueDate = value
    }
}
