/*
 * Read-only nullable position fields; lon and lng both exist, each defaulting to null.
 */
package com.pelbedex.transportOwner.entity

import androidx.annotation.Keep

@Keep
data class GPSBean(
    val vco: Int? = null,
    val lat: Double? = null,
    val lon: Double? = null,
    val lng: Double? = null

)
