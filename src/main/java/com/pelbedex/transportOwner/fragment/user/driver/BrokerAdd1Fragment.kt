/*
 * Configures the shared identity step for a broker. The name goes into brokerName, card photos
 * keep the base idCardNo* fields, and Next opens BrokerAdd2Fragment.
 */
package com.pelbedex.transportOwner.fragment.user.driver

import com.xuexiang.xpage.annotation.Page

/**
 * 新增经纪人第一步：身份证信息，下一步 [BrokerAdd2Fragment]
 */
@Page(name = "新增经纪人")
class BrokerAdd1Fragment : BaseAddUserFragment() {
    override fun nextPage() = BrokerAdd2Fragment::class.java

    override fun setName(name: String) {
        userInfoBean.brokerName = name
    }
}
