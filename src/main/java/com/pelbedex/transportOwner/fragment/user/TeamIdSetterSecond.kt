package com.pelbedex.transportOwner.fragment.user

/** Second `{ teamId -> truck.teamId = teamId }`. */
internal class TeamIdSetterSecond(private val fragment: CarAddFragment) : Function1<String?, Unit> {
    override fun invoke(p1: String?) {
        // Same effect as TeamIdSetter; the last caller's teamId wins.
        fragment.truck!!.teamId = p1
    }
}
