/*
 * Configures the shared identity step for the Agentor flow. The name goes into agentorName, card
 * photos keep the base idCardNo* fields, and Next opens AgentorAdd2Fragment.
 */
package com.pelbedex.transportOwner.fragment.user.driver

import com.xuexiang.xpage.annotation.Page

/**
 * 新增车队长第一步：身份证信息，下一步 [AgentorAdd2Fragment]
 */
@Page(name = "新增车队长")
class AgentorAdd1Fragment : BaseAddUserFragment() {
    override fun nextPage() = AgentorAdd2Fragment::class.java

    override fun setName(name: String) {
        userInfoBean.agentorName = name
    }
}
