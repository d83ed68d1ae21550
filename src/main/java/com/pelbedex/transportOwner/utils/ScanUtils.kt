/*
 * Plain string constants: four upload folder names first, then five type keys for document and
 * card photos. Each value is passed on as the literal string.
 */
package com.pelbedex.transportOwner.utils

/**
 * 上传文件夹与图片识别类型
 */
object ScanUtils {
    /** 证件照片文件夹 */
    const val idcardType = "idcard"
    /** 车辆照片文件夹 */
    const val truckType = "truck"
    /** 运单照片文件夹 */
    const val WAYBILL = "waybill"
    /** 车主照片文件夹 */
    const val TEAM = "team"

    const val idCardFrontType = "idcard_front"
    const val businessCertificateType = "business_license"
    const val vehicleLicenseFrontType = "vehicle_license_front"
    const val vehicleLicenseBackType = "vehicle_license_back"
    const val bankCardType = "bank_card"
}
