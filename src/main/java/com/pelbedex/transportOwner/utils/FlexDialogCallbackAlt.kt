/*
 * Forwards each received string as is to the wrapped Any-typed callback.
 */
package com.pelbedex.transportOwner.utils

internal class FlexDialogCallbackAlt(val callback: (Any) -> Unit) : (String) -> Unit {
    override operator fun invoke(it: String) {
        callback(it)
    }
}
