/*
 * Shows one agentor's details read-only. It loads three stored images through ImageLoaderUtils and
 * writes the name, phone and ID number into text rows. The driving-licence number, licence type
 * rows and the llCardDrive container are then hidden. Every field comes from userInfoBean, which
 * must be injected before initViews runs.
 */
package com.pelbedex.transportOwner.fragment.user.agentor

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

@Page(name = "车队长只读")
class AgentorReadFragment : BaseFragment<FragmentInfoReadBinding>() {
    /**
     * Must be filled by the injector before initViews, since each use below dereferences it with
     * !!.
     */
    @AutoWired
    @JvmField
    var userInfoBean: UserInfoBean? = null
    override fun getTitleBar(): TitleBar? {
        // Throws if the base class returns no title bar, unlike the driver list, which uses a safe
        // call.
        val titleBar = super.getTitleBar()!!
        titleBar.setTitle("车队长详情")
        return titleBar
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentInfoReadBinding {
       return  FragmentInfoReadBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // 加载身份证信息
        ImageLoaderUtils
            .loadWithPre(
                fragment,
                binding!!.ivCardInfo,
                ScanUtils.idcardType,
                userInfoBean!!.idCardNoFront)
        ImageLoaderUtils
            .loadWithPre(
                fragment,
                binding!!.ivCardNation,
                ScanUtils.idcardType,
                userInfoBean!!.idCardNoBack)

        // 加载驾驶证信息
        ImageLoaderUtils
            .loadWithPre(
                fragment,
                binding!!.ivCardDrive,
                ScanUtils.idcardType,
                userInfoBean!!.drivingLicensePhoto)

        // Name and phone are read from agentorName and agentorPhone, not from realname and
        // mobilePhone as in the driver list.
        binding!!.stvRealName.X(userInfoBean!!.agentorName)
        binding!!.stvPhone.X(userInfoBean!!.agentorPhone)
        binding!!.stvIdNo.X(userInfoBean!!.idCardNo)
        // Hiding these views does not cancel the drivingLicensePhoto load started above; that
        // request still runs.
        binding!!.stvDirverLicenseNo.visibility = View.GONE
        binding!!.stvDirverLicenseType.visibility = View.GONE
        binding!!.llCardDrive.visibility = View.GONE
    }
}
