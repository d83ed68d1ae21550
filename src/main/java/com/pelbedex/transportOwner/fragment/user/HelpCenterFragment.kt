/*
 * Shows a customer-service phone number fetched from the server and lets the user call it.
 * initViews starts the request, and its success handler fills the phone field and the title text.
 * The call button reads that field only when tapped, so a tap before the response arrives sees
 * phone still null.
 */
package com.pelbedex.transportOwner.fragment.user

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.NoTipCallBack
import com.pelbedex.transportOwner.databinding.FragmentHelpCenterBinding
import com.pelbedex.transportOwner.utils.singleClick
import com.pelbedex.transportOwner.utils.callPhone
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xutil.common.StringUtils

@Page(name = "帮助中心")
class HelpCenterFragment : BaseFragment<FragmentHelpCenterBinding>() {
    override fun getTitleBar(): TitleBar? {
        return super.getTitleBar()?.apply { s("帮助中心") }
    }
    override fun initViews() {
        loadPhone()
    }

    /**
     * Stays null until loadPhone succeeds; a failed request leaves it null and the title
     * unchanged.
     */
    var phone: String? = null

    protected fun loadPhone() {
        getCustomRequest().A(getApiService().getServicePhone(), object :NoTipCallBack<JSONObject>(){
            override fun onSuccess(response: JSONObject) {
                phone = response.getString("phoneValue")
                getBinding()!!.tvTitle.text = "客服电话：${phone}"
            }

        })
    }

    override fun initListeners() {
        super.initListeners()
        singleClick(getBinding()!!.btnCall){
            if(!StringUtils.b(phone)){
                // The same number is passed twice: once inside the prompt text and once as the
                // number to dial.
                callPhone(requireContext(), "拨打客服电话：$phone",phone!!)
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHelpCenterBinding {
        return FragmentHelpCenterBinding.inflate(inflater,container,false)
    }

}
