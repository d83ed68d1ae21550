/*
 * A single shared handler that accepts any value and performs no action.
 */
package com.pelbedex.transportOwner.utils

internal object FlexViewTitleIgnore : (Any) -> Unit {
    override operator fun invoke(v: Any) {
    }
}
