/*
 * Reads agentorId for AgentorDriverAddFragment with getInt. After injection the nullable field
 * therefore holds a number, which is 0 when the key is absent.
 */
package com.pelbedex.transportOwner.fragment.user.agentor

import com.xuexiang.xrouter.facade.template.ISyringe

/**
 * Fills the @AutoWired fields of [AgentorDriverAddFragment] from its arguments.
 */
class `AgentorDriverAddFragment$$XRouter$$AutoWired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as AgentorDriverAddFragment
        substitute.agentorId = substitute.arguments!!.getInt("agentorId")
    }
}
