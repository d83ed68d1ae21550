/*
 * Puts the passed string into truck.teamId, and invocation fails with NullPointerException if
 * truck is null.
 */
package com.pelbedex.transportOwner.fragment.user

internal class TeamIdSetter(private val fragment: CarAddFragment) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        fragment.truck!!.teamId = value
    }
}
