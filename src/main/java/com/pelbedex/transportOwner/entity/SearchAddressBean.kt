/*
 * Pairs an address name with its GPSBean coordinate; both are nullable and default to null.
 */
package com.pelbedex.transportOwner.entity

import androidx.annotation.Keep

@Keep
data class SearchAddressBean(
    var address: String? = null,//地址名字
    var location: GPSBean? = null//地址坐标
)
