/*
 * Collects ID-card, driving-licence and contact details, plus two image names, as mutable nullable
 * strings; dates stay plain strings.
 */
package com.pelbedex.transportOwner.entity

import androidx.annotation.Keep

@Keep
data class IDBean(
    var name: String?,
    var agentName: String?,
    var imageName1: String? = null,
    var imageName2: String? = null,
    var idCardNo: String? = null,
    var idCardName: String? = null,
    var address: String? = null,
    var sex: String? = null,
    var startUseDate: String? = null,
    var endUseDate: String? = null,
    var birthDate: String? = null,
    var driverLicenseName: String? = null,
    var drivingStartUseDate: String? = null,
    var drivingEndUseDate: String? = null,
    var issuingOrganizations: String? = null,
    var phone: String? = null

) {
    /**
     * name and agentName have no defaults, so this no-arg form passes fourteen positional nulls;
     * issuingOrganizations and phone take their null defaults.
     */
    constructor() : this(
        null, null, null, null, null, null, null,
        null, null, null, null, null, null, null
    )
}
