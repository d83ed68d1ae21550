/*
 * Shows a broker's details read-only from the injected userInfoBean. Both ID card photos are
 * loaded with the idcardType prefix, and the name, phone and ID number fill the text rows. The
 * driver licence rows and card area are hidden.
 */
package com.pelbedex.transportOwner.fragment.user.broker

import android.view.LayoutInflater
import android.view.View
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
 * 经纪人信息：只读
 */
@Page(name = "经纪人信息")
class BrokerReadFragment : BaseFragment<FragmentInfoReadBinding>() {

    /**
     * Must be set before initViews, which reads it with !!; it is filled from the "userInfoBean"
     * argument.
     */
    @AutoWired
    @JvmField
    var userInfoBean: UserInfoBean? = null

    override fun getTitleBar(): TitleBar? {
        // Because of the !!, this page throws if the base class returns no title bar.
        return super.getTitleBar()!!.apply { s("经纪人详情") }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInfoReadBinding {
        return FragmentInfoReadBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        ImageLoaderUtils.loadWithPre(fragment, binding!!.ivCardInfo, ScanUtils.idcardType, userInfoBean!!.idCardNoFront)//身份证正面照片
        ImageLoaderUtils.loadWithPre(fragment, binding!!.ivCardNation, ScanUtils.idcardType, userInfoBean!!.idCardNoBack)//身份证反面照片

        binding!!.stvRealName.X(userInfoBean!!.brokerName)
        binding!!.stvPhone.X(userInfoBean!!.brokerPhone)
        binding!!.stvIdNo.X(userInfoBean!!.idCardNo)
        // 经纪人没有驾驶证
        binding!!.stvDirverLicenseNo.visibility = View.GONE
        binding!!.stvDirverLicenseType.visibility = View.GONE
        binding!!.llCardDrive.visibility = View.GONE
    }
}
