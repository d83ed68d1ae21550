/*
 * Copies the passed string, or null, into the fragment truck's businessCertificate, so truck must
 * already exist.
 */
package com.pelbedex.transportOwner.fragment.user

internal class BusinessCertificateSetter(private val fragment: CarAddFragment) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        fragment.truck!!.businessCertificate = value
    }
}
