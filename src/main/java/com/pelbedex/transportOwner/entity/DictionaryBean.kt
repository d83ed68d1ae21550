/*
 * Pairs a nullable integer id with text; both default to null.
 */
package com.pelbedex.transportOwner.entity

import androidx.annotation.Keep

@Keep
data class DictionaryBean(
    var id: Int? = null,
    var text: String? = null

)
