/*
 * Mutable pair of a string key and string value; @Keep stops shrinking from removing it.
 */
package com.pelbedex.transportOwner.entity

import androidx.annotation.Keep

@Keep
data class KeyValueBean(
    var key: String,
    var value: String
)
