/*
 * Holds a smaller address record than AddressBean: region names, area code and a single
 * latitude/longitude pair, each nullable and defaulting to null.
 */
package com.pelbedex.transportOwner.entity

import androidx.annotation.Keep

@Keep
data class AddressListBean(
    var id: Int? = null,
    var areaName: String? = null,
    var detailAddress: String? = null,
    var province: String? = null,
    var city: String? = null,
    var district: String? = null,
    var lat: Double? = null,
    var lng: Double? = null,
    var areaCode: Int? = null,

)
