/*
 * Writes the chosen team id straight into CarAddFragment's truck, which must be non-null when the
 * callback fires.
 */
package com.pelbedex.transportOwner.fragment.user

/** `{ teamId -> truck.teamId = teamId }` of the owner item the user may change (pageType 1). */
internal class EditableTeamIdSetter(private val fragment: CarAddFragment) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        // Same effect as TeamIdSetter; the last caller's teamId wins.
        fragment.truck!!.teamId = value
    }
}
