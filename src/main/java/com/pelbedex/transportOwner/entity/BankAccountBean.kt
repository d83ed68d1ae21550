/*
 * Mutable record describing one bank account and its owner.
 */
package com.pelbedex.transportOwner.entity

import androidx.annotation.Keep

@Keep
data class BankAccountBean
/**
 * Every default is null, so Kotlin also emits a no-argument constructor.
 */
constructor(
        var id: Int? = null, // 银行账户ID
        var accountNo: String? = null, // 银行账号
        var cardType: String? = null, // 卡类型
        var objName: String? = null, // 账户所有者名称
        var bankUserId: Int? = null // 银行用户ID
)
