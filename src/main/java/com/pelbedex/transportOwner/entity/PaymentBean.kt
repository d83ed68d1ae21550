/*
 * Holds one payment record as a data class whose fields are all nullable and mutable, so any value
 * may be absent or changed after construction, while equals, hashCode and copy come from the data
 * class.
 */
package com.pelbedex.transportOwner.entity

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class PaymentBean(
    var id: Int?,
    var shipperId: Int?,
    var type: Int?,
    var paymentStauts: Int?,
    var paymentNo: String?,
    var runningNumber: String?,
    var money: Int?,
    var payerName: String?,
    var payerAccount: String?,
    var payerBankName: String?,
    var payeeName: String?,
    var payeeAccount: String?,
    var payeeBankName: String?,
    var payeeBankCode: String?,
    var creatorName: String?,
    var createTime: String?,
    var paymentTime: String?,
    var remark: String?,
    var advanceFreight: Int?,
    var consigneeAddress: String?,
    var channelDisbursement: Int?
){
    /**
     * Lists every constructor property in declaration order, in the shape a data class generates
     * itself; null fields print as null.
     */
    override fun toString(): String {
        return "PaymentBean(id=$id, shipperId=$shipperId, type=$type, paymentStauts=$paymentStauts, paymentNo=$paymentNo, runningNumber=$runningNumber, money=$money, payerName=$payerName, payerAccount=$payerAccount, payerBankName=$payerBankName, payeeName=$payeeName, payeeAccount=$payeeAccount, payeeBankName=$payeeBankName, payeeBankCode=$payeeBankCode, creatorName=$creatorName, createTime=$createTime, paymentTime=$paymentTime, remark=$remark, advanceFreight=$advanceFreight, consigneeAddress=$consigneeAddress, channelDisbursement=$channelDisbursement)"
    }
}
