/*
 * Mutable, nullable payee details for a charge: name, account and bank name, an untyped fastjson
 * bank-account object, and an integer agent mode.
 */
package com.pelbedex.transportOwner.entity

import androidx.annotation.Keep
import com.alibaba.fastjson.JSONObject

@Keep
data class CheckedChargeBean(
    var payeeName: String? = null,
    var payeeAccount: String? = null,
    var payeeBankName: String? = null,
    var bankAccount: JSONObject? = null,
    var agentWay: Int? = null


)
