/*
 * Copies the "addressType" int from a PersonChildFragment's argument Bundle into its addressType
 * field when XRouter runs injection, after first fetching a SerializationService.
 */
package com.pelbedex.transportOwner.fragment.user.address

import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter

/**
 * Fills the @AutoWired fields of [PersonChildFragment] from its arguments.
 */
class `PersonChildFragment$$XRouter$$AutoWired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any?) {
    serializationService = XRouter.getInstance()
        .navigation(SerializationService::class.java)
    val substitute: PersonChildFragment = `object` as PersonChildFragment
    // Bundle.getInt yields 0 when the key is absent, while the !! throws if the fragment has no
    // arguments Bundle at all.
    substitute.addressType = substitute.getArguments()!!.getInt("addressType")
  }
}
