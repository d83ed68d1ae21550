/*
 * Carries a string tag with a payload of any type, which may be null.
 */
package com.pelbedex.transportOwner.entity

import androidx.annotation.Keep

@Keep
data class MessageEvent(
    var tag: String, var obj: Any?
)
