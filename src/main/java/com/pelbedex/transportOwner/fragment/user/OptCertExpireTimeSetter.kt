/*
 * Records the received string as truck.optCertExpireTime, replacing any earlier value; truck must
 * be non-null when called.
 */
package com.pelbedex.transportOwner.fragment.user

internal class OptCertExpireTimeSetter(private val fragment: CarAddFragment) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        fragment.truck!!.optCertExpireTime = value
    }
}
