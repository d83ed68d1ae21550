/*
 * Mutable settlement record whose bank account stays an untyped fastjson JSONObject, beside a
 * typed list of checked charges.
 */
package com.pelbedex.transportOwner.entity

import androidx.annotation.Keep
import com.alibaba.fastjson.JSONObject

@Keep
data class CheckMoneyBean
constructor(
        var id: Int? = null, // 结算单ID
        var checkMoneyType: String? = null, // 结算类型
        var paymentType: String? = null,
        var bankAccount: JSONObject? = null, // 银行账户
        var checkedChargeList: List<CheckedChargeBean>? = null
)
