package com.pelbedex.transportOwner.entity

import androidx.annotation.Keep

@Keep
data class BankCard
/**
 * No defaults: every argument must be passed, possibly null, and no no-argument constructor
 * exists.
 */
constructor(
        var id: Int?, // 银行账户ID
        var isDefault: Int?, // 是否默认
        var isDefaultName: String?,  //是否默认（名称）
        var accountNo: String?, // 银行账号
        var bankType: String?, // 银行账户类型
        var cardType: String?, // 卡类型
        var bankId: Int?, // 银行ID
        var bankBranchNo: String?, // 银行联行号
        var objName: String?, // 账户所有者姓名
        var registNo: String? // 证件号码
)
