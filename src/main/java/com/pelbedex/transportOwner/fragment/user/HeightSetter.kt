/*
 * Stores the passed string unchanged as truck.height; a null truck makes invocation throw.
 */
package com.pelbedex.transportOwner.fragment.user

internal class HeightSetter(private val fragment: CarAddFragment) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        fragment.truck!!.height = value
    }
}
