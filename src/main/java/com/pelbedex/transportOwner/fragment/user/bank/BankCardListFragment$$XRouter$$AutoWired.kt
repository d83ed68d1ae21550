/*
 * Copies the arguments of BankCardListFragment. The string under "type" becomes role, the int
 * under "id" becomes bankId, and idCardNo and realName are copied as strings.
 */
package com.pelbedex.transportOwner.fragment.user.bank

import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter

/**
 * Fills the @AutoWired fields of [BankCardListFragment] from its arguments.
 */
class `BankCardListFragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = XRouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as BankCardListFragment
        substitute.role = substitute.getArguments()!!.getString("type")
        // getInt yields 0 when "id" is absent, so bankId is 0 for a page opened without an id.
        substitute.bankId = substitute.getArguments()!!.getInt("id")
        substitute.idCardNo = substitute.getArguments()!!.getString("idCardNo")
        substitute.realName = substitute.getArguments()!!.getString("realName")
    }
}
