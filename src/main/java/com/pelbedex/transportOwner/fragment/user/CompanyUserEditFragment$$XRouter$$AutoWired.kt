/*
 * Fills CompanyUserEditFragment from its arguments. "type" is read with the field's current value
 * as the default, and "userBean" is parsed from a JSON string through the SerializationService
 * looked up from XRouter.
 */
package com.pelbedex.transportOwner.fragment.user

import com.pelbedex.transportOwner.entity.UserBean
import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter
import com.xuexiang.xrouter.model.TypeWrapper

/**
 * Fills the @AutoWired fields of [CompanyUserEditFragment] from its arguments: "type" and the
 * member as JSON under "userBean".
 */
class `CompanyUserEditFragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = XRouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as CompanyUserEditFragment
        // If "type" is absent the field keeps 1, so the page opens in add mode.
        substitute.type = substitute.arguments!!.getInt("type", substitute.type)
        substitute.userBean = serializationService!!.parseObject(substitute.arguments!!.getString("userBean"), object : TypeWrapper<UserBean>() { }.type)
    }
}
