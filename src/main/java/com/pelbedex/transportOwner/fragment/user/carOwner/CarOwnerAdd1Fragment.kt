/*
 * Plugs vehicle-owner fields into the shared identity step. The name lands in realname and the
 * card photos in the idCardNoPt* fields instead of the base class's fields.
 */
package com.pelbedex.transportOwner.fragment.user.carOwner

import com.pelbedex.transportOwner.fragment.user.driver.BaseAddUserFragment
import com.xuexiang.xpage.annotation.Page

/**
 * 新增车主第一步：身份证信息，下一步 [CarOwnerAdd2Fragment]。车主的身份证照片存在 idCardNoPt* 中（见 CarOwnerReadFragment）。
 */
@Page(name = "新增车主")
class CarOwnerAdd1Fragment : BaseAddUserFragment() {
    override fun nextPage() = CarOwnerAdd2Fragment::class.java

    override fun setName(name: String) {
        userInfoBean.realname = name
    }

    override fun setCardPhotos(front: String?, back: String?) {
        // Each upload passes only one face, so a null side is skipped and the photo stored earlier
        // is kept.
        if (front != null) userInfoBean.idCardNoPtFront = front
        if (back != null) userInfoBean.idCardNoPtBack = back
    }
}
