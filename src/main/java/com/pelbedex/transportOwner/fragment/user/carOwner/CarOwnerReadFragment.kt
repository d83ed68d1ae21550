/*
 * Shows a car owner's details read-only, from a UserInfoBean the router injects. initViews loads
 * the two ID-card photos and the collection agreement image with their type prefixes. It fills in
 * the real name, mobile phone and ID number, then hides the driving-licence rows of the shared
 * read layout. userInfoBean must be set before initViews runs.
 */
package com.pelbedex.transportOwner.fragment.user.carOwner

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
import kotlin.jvm.JvmField

@Page(name = "车主只读")
class CarOwnerReadFragment : BaseFragment<FragmentInfoReadBinding>() {

    /**
     * Every use in initViews asserts this with !!, so opening the page without it throws.
     */
    @AutoWired
    @JvmField
    var userInfoBean: UserInfoBean? = null

    /**
     * 创建标题
     */

    override fun getTitleBar(): TitleBar? {
        return super.getTitleBar()!!.apply { s("车主详情") }
    }
    /**
     * 创建VB
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInfoReadBinding {
        return FragmentInfoReadBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        with(binding!!) {
            ImageLoaderUtils.loadWithPre(fragment, ivCardInfo,ScanUtils.idcardType,userInfoBean!!.idCardNoPtFront)
            ImageLoaderUtils.loadWithPre(fragment, ivCardNation,ScanUtils.idcardType,userInfoBean!!.idCardNoPtBack)
            ImageLoaderUtils.loadWithPre(fragment, ivCardDrive,ScanUtils.TEAM,userInfoBean!!.collectionAgreement)

            stvRealName.X(userInfoBean!!.realname)
            stvPhone.X(userInfoBean!!.mobilePhone)
            stvIdNo.X(userInfoBean!!.idCardNo)
            // Hides both driving-licence rows of the shared layout, since an owner record has no
            // licence data.
            stvDirverLicenseNo.visibility=View.GONE
            stvDirverLicenseType.visibility=View.GONE
            tvCardDrive.text = "车主协议"

        }
    }
}
