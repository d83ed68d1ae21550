/*
 * Copies the "title_name" string from a GridItemFragment's arguments into its titleName field when
 * XRouter injects it.
 */
package com.pelbedex.transportOwner.fragment.news

import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter

/**
 * Fills the @AutoWired fields of [GridItemFragment] from its arguments.
 */
class `GridItemFragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = XRouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as GridItemFragment
        // The fragment's arguments must be set before injection, or the !! throws; a Bundle
        // without the key leaves titleName null.
        substitute.titleName = substitute.arguments!!.getString("title_name")
    }
}
