package com.pelbedex.transportOwner.fragment.user

/** Second no-op string callback. */
internal object NoOpStringListenerSecond : Function1<String?, Unit> {
    /**
     * Same contract as NoOpStringListener: any input, null included, does nothing.
     */
    override fun invoke(p1: String?) {}
}
