/*
 * Acts as a gate in front of login. The login button opens LoginFragment only while the protocol
 * checkbox is ticked, and it records the agreement through SettingUtils first. An unticked box
 * just shows a warning toast and stays on the page. The two links open the user agreement and
 * privacy policy URLs. getTitleBar returns null instead of the base title bar.
 */
package com.pelbedex.transportOwner.fragment.other

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.api.privacyPolicyUrl
import com.pelbedex.transportOwner.core.http.api.userAgreementUrl
import com.pelbedex.transportOwner.databinding.FragmentLoginPreBinding
import com.pelbedex.transportOwner.utils.SettingUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xui.widget.actionbar.TitleBar

/**
 * 登录前：同意用户协议与隐私政策后进入登录
 */
@Page(name = "登录")
class PreLoginFragment : BaseFragment<FragmentLoginPreBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLoginPreBinding {
        return FragmentLoginPreBinding.inflate(inflater, container, false)
    }

    override fun getTitleBar(): TitleBar? {
        return null
    }

    override fun initListeners() {
        binding!!.login.singleClick {
            if (!binding!!.cbProtocol.isChecked) {
                XToastUtils.showWarningToast("请阅读并同意用户协议和隐私政策")
                return@singleClick
            }
            // The agreement is saved before navigating, so it stays recorded even if login is
            // never completed.
            SettingUtils.setAgreePrivacy(true)
            openPage(LoginFragment::class.java)
        }
        binding!!.tvUserProtocol.singleClick { Utils.openUrl(requireContext(), userAgreementUrl) }
        binding!!.tvPrivacyProtocol.singleClick { Utils.openUrl(requireContext(), privacyPolicyUrl) }
    }
}
