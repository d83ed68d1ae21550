/*
 * Second step of adding a broker: it shows phone, address and remark fields prefilled from the
 * injected userInfoBean. A click on btnNext copies the fields back into that bean, validates phone
 * and then address, and posts the bean as JSON through addBroker with an AddUserCallBack. The
 * syringe must set userInfoBean before initViews and initListeners run, since both dereference it
 * with !!.
 */
package com.pelbedex.transportOwner.fragment.user.driver

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.databinding.FragmentAddAgentor2Binding
import com.pelbedex.transportOwner.entity.userinfo.UserInfoBean
import com.pelbedex.transportOwner.utils.RequestUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xutil.common.StringUtils
import kotlin.jvm.JvmField

@Page(name = "新增经纪人2")
class BrokerAdd2Fragment : BaseFragment<FragmentAddAgentor2Binding>() {

    @AutoWired
    @JvmField
    var userInfoBean: UserInfoBean? = null


    /**
     * super must return a non-null title bar or the !! throws.
     */
    override fun getTitleBar(): TitleBar? {
        val titleBar = super.getTitleBar()
        titleBar!!.s("补充信息")
        return titleBar
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?) = FragmentAddAgentor2Binding.inflate(inflater, group, false)

    override fun initListeners() {
        super.initListeners()
        singleClick(binding!!.btnNext) {
            // Values are written into the bean before validation, so a rejected click still leaves
            // the edited text in userInfoBean.
            userInfoBean!!.brokerPhone = binding!!.stvPhone.centerEditValue
            userInfoBean!!.address = binding!!.stvAddress.centerEditValue
            userInfoBean!!.remark = binding!!.stvMark.centerEditValue

            // Phone is checked before address, so only the first failing field's toast appears;
            // return@singleClick ends just this click handler.
            if (StringUtils.b(userInfoBean!!.brokerPhone)) {
                XToastUtils.error("请填写手机号")
                return@singleClick
            }
            if (StringUtils.b(userInfoBean!!.address)) {
                XToastUtils.error("请填写地址")
                return@singleClick
            }

            // The whole bean is converted to a JSONObject for the request body; AddUserCallBack
            // receives this fragment and its progress loader to handle the response.
            getCustomRequest().A(
                getApiService().addBroker(
                    RequestUtils.toJsonRequestBody(
                        JSON.toJSON(userInfoBean) as JSONObject
                    )
                ), AddUserCallBack(this, getProgressLoader())
            )
        }

    }

    override fun initViews() {
        // required fields are marked with a red asterisk
        binding!!.stvPhone.V(Html.fromHtml("手机号<font color = \"#ff0000\">*</font>"))
        binding!!.stvAddress.V(Html.fromHtml("地址<font color = \"#ff0000\">*</font>"))


        Utils.setDecimalLength(binding!!.stvPhone, 5)
        Utils.setDecimalLength(binding!!.stvAddress, 5)
        Utils.setDecimalLength(binding!!.stvMark, 5)


        // Only stored values that pass these checks are written into the fields, so the others
        // keep their layout defaults. Phone uses StringUtils.b, while address and remark use
        // isNullOrEmpty.
        if (!StringUtils.b(userInfoBean!!.brokerPhone)) {
            binding!!.stvPhone.I(userInfoBean!!.brokerPhone)
        }
        if (!userInfoBean!!.address.isNullOrEmpty()) {
            binding!!.stvAddress.I(userInfoBean!!.address)
        }
        if (!userInfoBean!!.remark.isNullOrEmpty()) {
            binding!!.stvMark.I(userInfoBean!!.remark)
        }

    }

}
