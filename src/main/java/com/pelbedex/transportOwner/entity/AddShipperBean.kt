/*
 * Carries the nullable, mutable fields of a shipper record, each defaulting to null so an instance
 * can start empty and be filled one field at a time.
 */
package com.pelbedex.transportOwner.entity

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class, so field names read by
 * reflection stay as written.
 */
@Keep
data class AddShipperBean(
    var custType:Int? =null,//类型
    var businessCertificatePhoto:String? =null,//图片
    var name:String? =null,//公司名
    var businessType:Int? =null,//业务类型
    var unifiedSocialCreditCode:String? =null,//统一社会信用代码
    var businessStartDate:String? =null,//营业开始日期
    var businessExpiryDate:String? =null,//营业结束时间
    var addressDetail:String? =null,//详细地址
    var idCardNoFront:String? =null,//身份证正面
    var idCardNoBack:String? =null,//身份证反面
    var credentialType:String? =null,//证件类型
    var legalPerson:String? =null,//法人
    var idCardNo:String? =null,//身份证号
    var legalPhone:String? =null,//法人手机号
    var tenantId:String? =null,//公司id
)
