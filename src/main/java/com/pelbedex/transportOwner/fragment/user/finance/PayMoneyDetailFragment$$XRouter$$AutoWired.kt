/*
 * Restores the payment record for PayMoneyDetailFragment. When the router injects the fragment,
 * the serialized "paymoneyBean" argument is turned back into a PaymoneyBean through the registered
 * SerializationService and stored on the fragment.
 */
package com.pelbedex.transportOwner.fragment.user.finance

import com.pelbedex.transportOwner.entity.PaymoneyBean
import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter
import com.xuexiang.xrouter.logs.XRLog
import com.xuexiang.xrouter.model.TypeWrapper

class `PayMoneyDetailFragment$$XRouter$$AutoWired` : ISyringe {
    /**
     * Refreshed on every inject; it holds null when no service was found.
     */
    private var serializationService: SerializationService? = null

    /**
     * Reads the "paymoneyBean" argument as a serialized string. Arguments must be non-null.
     * Without a SerializationService the field stays null and the fragment's !! reads fail.
     */
    override fun inject(target: Any) {
        serializationService = XRouter.d().h(SerializationService::class.java)
        // A target of any other class throws ClassCastException before the lookup result is used.
        val substitute = target as PayMoneyDetailFragment
        if (null != serializationService) {
            substitute.paymoneyBean = serializationService!!.d(
                substitute.arguments!!.getString("paymoneyBean"),
                object : TypeWrapper<PaymoneyBean>() {}.a()
            )
        } else {
            XRLog.d("You want automatic inject the field 'paymoneyBean' in class 'PayMoneyDetailFragment' , then you should implement 'SerializationService' to support object auto inject!")
        }
    }
}
