/*
 * Holds one address record: contact person and phone, region names and area code, and
 * latitude/longitude pairs for a single point plus a start and an end.
 */
package com.pelbedex.transportOwner.entity

import androidx.annotation.Keep

@Keep
data class AddressBean(
    var id: Int? = null,
    var contactPhone: String? = null, //联系人手机
    var type: Int? = null,
    var name: String? = null,
    var contactPerson: String? = null, //联系人
    var address: String? = null,
    var detailAddress: String? = null, //详细地址
    var province: String? = null, //省
    var city: String? = null, //市
    var district: String? = null, //区县
    var areaName: String? = null,
    var startLat: Double? = null, // 起点纬度
    var startLng: Double? = null, // 起点经度
    var lat: Double? = null, // 纬度
    var lng: Double? = null, // 经度
    var endLat: Double? = null, // 终点纬度
    var endLng: Double? = null, // 终点经度
    var areaCode: Int? = null,
)
