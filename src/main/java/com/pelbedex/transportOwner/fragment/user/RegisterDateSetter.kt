/*
 * Copies the received string into truck.registerDate, and calling it while truck is null throws.
 */
package com.pelbedex.transportOwner.fragment.user

internal class RegisterDateSetter(private val fragment: CarAddFragment) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        fragment.truck!!.registerDate = value
    }
}
