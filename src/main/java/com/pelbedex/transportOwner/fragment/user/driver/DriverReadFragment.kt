/*
 * Shows a driver's profile without editing: the router-injected userInfoBean supplies three photo
 * paths, loaded into image views, and the text of five info rows. initViews reads the binding that
 * inflateBinding creates through binding!!, so both the binding and userInfoBean must be set
 * before initViews runs, or a NullPointerException is thrown.
 */
package com.pelbedex.transportOwner.fragment.user.driver

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.databinding.FragmentInfoReadBinding
import com.pelbedex.transportOwner.entity.userinfo.UserInfoBean
import com.pelbedex.transportOwner.utils.ImageLoaderUtils
import com.pelbedex.transportOwner.utils.ScanUtils
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar

/**
 * 描述：司机个人信息：只读
 */
@Page(name = "司机只读")
class DriverReadFragment: BaseFragment<FragmentInfoReadBinding>() {

    /**
     * Set by router injection; initViews dereferences it with !!, so it must be non-null by the
     * time the views are built.
     */
    @AutoWired
    @JvmField
    var userInfoBean: UserInfoBean? = null

    override fun getTitleBar(): TitleBar? {
        // The base title bar is asserted non-null here; a null from super.getTitleBar() throws
        // before the title is set.
        return super.getTitleBar()!!.apply { s("司机详情") }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInfoReadBinding {
        return FragmentInfoReadBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // Each photo is loaded with the same ScanUtils.idcardType value together with that image's
        // stored path.
        ImageLoaderUtils.loadWithPre(fragment, binding!!.ivCardInfo,ScanUtils.idcardType, userInfoBean!!.idCardNoFront)//身份证正面照片
        ImageLoaderUtils.loadWithPre(fragment, binding!!.ivCardNation, ScanUtils.idcardType, userInfoBean!!.idCardNoBack);//身份证反面的照片
        ImageLoaderUtils.loadWithPre(fragment, binding!!.ivCardDrive, ScanUtils.idcardType, userInfoBean!!.drivingLicensePhoto);//司机本照片

        binding!!.stvRealName.X(userInfoBean!!.realname)
        binding!!.stvPhone.X(userInfoBean!!.mobilePhone)
        binding!!.stvIdNo.X(userInfoBean!!.idCardNo)

        binding!!.stvDirverLicenseNo.X(userInfoBean!!.idCardNo)
        binding!!.stvDirverLicenseType.X(userInfoBean!!.driverType)
    }

}
