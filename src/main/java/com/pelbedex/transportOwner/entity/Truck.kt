/*
 * Holds one truck record as a Kotlin data class whose mutable, nullable properties all default to
 * null, so an instance can start empty and be filled field by field or by fastjson mapping JSON
 * keys onto property names. Ids and flags are Int, while weights, sizes, dates and photo fields
 * stay as strings.
 */
package com.pelbedex.transportOwner.entity

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Keep stops code shrinking from renaming or removing these members, which reflection-based JSON
 * mapping must find by name. The JSONField getters fix the keys for the is-prefixed properties,
 * whose Kotlin getters are named like isDefault rather than getIsDefault.
 */
@Keep
data class Truck(
    var id: Int? = null,
    var driverId: Int? = null,
    var relDriverid: Int? = null,
    var truckId: Int? = null,
    var plateNumber: String? = null,
    var vehicleType: String? = null,
    var checkFlag: Int? = null,
    var checkLog: String? = null,
    var relCheckLog: String? = null,
    var relCheckFlag: Int? = null,
    var fullLoadWeight: String? = null,
    @get:JSONField(name = "isDefault")
    var isDefault: Int? = null,
    var loadWeight: String? = null,
    var truckSize: String? = null,
    var truckType: String? = null,
    var truckTypeText: String? = null,
    var truckSizeText: String? = null,
    var vehicleLicensePhoto: String? = null,
    var agreementPhoto: String? = null,
    var vehicleLicenseBackPhoto: String? = null,
    var businessCertificate: String? = null,
    var businessCertificatePhoto: String? = null,
    var businessCertificateExpireTime: String? = null,
    var driverTruckPhoto: String? = null,
    var driverTruckId: Int? = null,
    var useCharacter: String? = null, // 使用性质
    var length: String? = null,
    var width: String? = null,
    var height: String? = null,
    @get:JSONField(name = "isOnline")
    var isOnline: String? = null,
    @get:JSONField(name = "isPersonal")
    var isPersonal: String? = null,
    var issueDate: String? = null,
    var issuingOrganizations: String? = null,
    var model: String? = null,
    var ownName: String? = null,
    var optCertExpireTime: String? = null,
    var optCertNo: String? = null,
    var optCertPhoto: String? = null,
    var ownCarrierId: String? = null,
    var plateColor: String? = null,
    var registerDate: String? = null,
    var remark: String? = null,
    var teamId: String? = null,
    var trailerPlateNumber: String? = null,
    var trailerVolume: String? = null,
    var truckVin: String? = null,
    var energyType: String? = null
)
