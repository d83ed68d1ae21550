package com.pelbedex.transportOwner.fragment.user

internal class OptCertNoSetter(private val fragment: CarAddFragment) : Function1<String?, Unit> {
    override fun invoke(p1: String?) {
        // Overwrites optCertNo, null included; throws if truck is unset.
        fragment.truck!!.optCertNo = p1
    }
}
