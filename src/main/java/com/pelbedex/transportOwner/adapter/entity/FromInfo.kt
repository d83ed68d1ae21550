/*
 * Mutable record that pairs style, text, hint and input-type values and an edit flag with a
 * callback taking a content string.
 */
package com.pelbedex.transportOwner.adapter.entity

import androidx.annotation.Keep

@Keep
data class FromInfo(
    var style: Int?,
    var title: String?,
    var content: String?,
    var valueHint: Any?,
    var toast: String?,
    var placeholder: Int?,
    var inputType: Int?,
    var canEdit: Boolean,
    var callback: (content: String) -> Unit
)
