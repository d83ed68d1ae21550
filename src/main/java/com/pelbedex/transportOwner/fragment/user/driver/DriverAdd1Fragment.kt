/*
 * Configures the shared identity step for a driver. The name goes into realname, card photos keep
 * the base idCardNo* fields, and Next opens DriverAdd2Fragment.
 */
package com.pelbedex.transportOwner.fragment.user.driver

import com.xuexiang.xpage.annotation.Page

/**
 * 新增司机第一步：身份证信息，下一步 [DriverAdd2Fragment]
 */
@Page(name = "新增司机")
class DriverAdd1Fragment : BaseAddUserFragment() {
    override fun nextPage() = DriverAdd2Fragment::class.java

    override fun setName(name: String) {
        userInfoBean.realname = name
    }
}
