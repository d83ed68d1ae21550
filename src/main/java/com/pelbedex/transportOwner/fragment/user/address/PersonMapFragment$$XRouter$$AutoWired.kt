/*
 * Restores the point argument of PersonMapFragment as a Parcelable; a missing "point" key leaves
 * the field null.
 */
package com.pelbedex.transportOwner.fragment.user.address

import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter

/**
 * Fills the @AutoWired fields of [PersonMapFragment] from its arguments.
 */
class `PersonMapFragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = XRouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws for any target that is not a PersonMapFragment.
        val substitute = `object` as PersonMapFragment
        substitute.point = substitute.getArguments()!!.getParcelable("point")
    }
}
