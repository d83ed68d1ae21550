/*
 * Copies three string arguments into BankCardAddFragment: "type" goes into objectType, and
 * "idCardNo" and "realName" go into fields of the same names. All three are read with getString,
 * so a missing key gives null for that field.
 */
package com.pelbedex.transportOwner.fragment.user.bank

import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter

class `BankCardAddFragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = XRouter.d().h(
            SerializationService::class.java
        )
        // Throws if target is another type or its arguments are null.
        val substitute = target as BankCardAddFragment
        // Keys match the AutoWired names; a missing key yields null.
        substitute.objectType = substitute.arguments!!.getString("type")
        substitute.idCardNo = substitute.arguments!!.getString("idCardNo")
        substitute.realName = substitute.arguments!!.getString("realName")
    }

}
