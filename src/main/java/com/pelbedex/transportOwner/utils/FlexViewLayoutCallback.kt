/*
 * Ignores the LinearLayout it receives and calls callback with an empty string every time.
 */
package com.pelbedex.transportOwner.utils

import android.widget.LinearLayout

internal class FlexViewLayoutCallback (val callback: (Any) -> Unit) : (LinearLayout) -> Unit {
    override operator fun invoke(it: LinearLayout) {
        callback("")
    }
}
