/*
 * Writes the callback argument to truck.optCertNo, and throws if the fragment's truck is null.
 */
package com.pelbedex.transportOwner.fragment.user

internal class OptCertNoSetter(private val fragment: CarAddFragment) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        fragment.truck!!.optCertNo = value
    }
}
