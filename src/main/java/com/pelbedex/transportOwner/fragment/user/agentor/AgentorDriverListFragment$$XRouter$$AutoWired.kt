/*
 * Copies the "agentorId" int from an AgentorDriverListFragment's arguments into its agentorId
 * field whenever inject is called with that fragment.
 */
package com.pelbedex.transportOwner.fragment.user.agentor

import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.facade.template.ISyringe
import com.xuexiang.xrouter.launcher.XRouter

class `AgentorDriverListFragment$$XRouter$$AutoWired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = XRouter.d().h(
            SerializationService::class.java
        )
        val substitute = target as AgentorDriverListFragment
        // The !! throws if the fragment has no arguments; a missing key yields 0 from getInt,
        // never null.
        substitute.agentorId = substitute.arguments!!.getInt("agentorId")
    }
}
