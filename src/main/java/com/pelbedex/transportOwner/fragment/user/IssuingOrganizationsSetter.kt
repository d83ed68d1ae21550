package com.pelbedex.transportOwner.fragment.user

internal class IssuingOrganizationsSetter(private val fragment: CarAddFragment) : Function1<String?, Unit> {
    override fun invoke(p1: String?) {
        // Overwrites issuingOrganizations, null included; throws if truck is unset.
        fragment.truck!!.issuingOrganizations = p1
    }
}
