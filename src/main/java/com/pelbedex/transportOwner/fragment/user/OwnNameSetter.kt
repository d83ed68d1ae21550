package com.pelbedex.transportOwner.fragment.user

internal class OwnNameSetter(private val fragment: CarAddFragment) : Function1<String?, Unit> {
    override fun invoke(p1: String?) {
        // Stores ownName as given, null included; truck must be non-null.
        fragment.truck!!.ownName = p1
    }
}
