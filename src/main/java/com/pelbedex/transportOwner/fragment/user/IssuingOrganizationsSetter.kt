/*
 * Assigns the passed string to truck.issuingOrganizations on the fragment; if truck is null,
 * invocation throws NullPointerException.
 */
package com.pelbedex.transportOwner.fragment.user

internal class IssuingOrganizationsSetter(private val fragment: CarAddFragment) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        fragment.truck!!.issuingOrganizations = value
    }
}
