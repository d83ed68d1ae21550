package com.pelbedex.transportOwner.fragment.user

/** No-op string callback of the "证件信息" header item. */
internal object CertificateHeaderListener : Function1<String?, Unit> {
    /**
     * Same contract as NoOpStringListener: any input, null included, does nothing.
     */
    override fun invoke(value: String?) {}
}
