/*
 * Passes every received string as is to a wrapped callback typed on Any.
 */
package com.pelbedex.transportOwner.utils

internal class FlexDateCallbackAlt (val callback: (Any) -> Unit) : (String) -> Unit {
    override operator fun invoke(it: String) {
        callback(it)
    }
}
