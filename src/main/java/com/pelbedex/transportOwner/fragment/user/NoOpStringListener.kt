package com.pelbedex.transportOwner.fragment.user

/**
 * Shared no-op string callback.
 */
internal object NoOpStringListener : Function1<String?, Unit> {
    /**
     * Accepts any value, null included, and changes no state.
     */
    override fun invoke(value: String?) {}
}
