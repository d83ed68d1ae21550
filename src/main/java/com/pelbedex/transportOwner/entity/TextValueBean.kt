/*
 * Pairs a text string with a value string, and neither may be null.
 */
package com.pelbedex.transportOwner.entity

import androidx.annotation.Keep

@Keep
data class TextValueBean(
    var text: String,
    var value: String
)
