/*
 * Assigns the given string, possibly null, to truck.remark, and needs truck already assigned.
 */
package com.pelbedex.transportOwner.fragment.user

internal class RemarkSetter(private val fragment: CarAddFragment) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        fragment.truck!!.remark = value
    }
}
