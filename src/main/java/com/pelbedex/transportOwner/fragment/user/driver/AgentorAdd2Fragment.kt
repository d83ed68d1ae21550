/*
 * A second-step form page for adding a collection agent. It receives a UserInfoBean by routing
 * injection, prefills three setting fields from it in initData, and on the next button writes the
 * edited phone, address and remark back into that same bean. After two required-field checks it
 * sends the whole bean as JSON through addAgentor. A true result shows a toast, posts an
 * "updateDriver" MessageEvent on the default EventBus and pops the page. userInfoBean must be
 * injected before initData or initListeners runs, because both dereference it with !!.
 */
package com.pelbedex.transportOwner.fragment.user.driver

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipProgressLoadingCallBack
import com.pelbedex.transportOwner.databinding.FragmentAddAgentor2Binding
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.userinfo.UserInfoBean
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xutil.common.StringUtils
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus

@Page(name = "新增代收人2")
class AgentorAdd2Fragment :BaseFragment<FragmentAddAgentor2Binding>() {

    override fun getTitleBar(): TitleBar? {
        val titleBar = super.getTitleBar()!!
        titleBar.s("补充信息")
        return titleBar
    }

    /**
     * Filled by XRouter AutoWired injection. If it is still null when used, a NullPointerException
     * is thrown.
     */
    @AutoWired
    @JvmField
    var userInfoBean:UserInfoBean? = null

    override fun inflateBinding(inflater: LayoutInflater,container: ViewGroup?): FragmentAddAgentor2Binding {
        return FragmentAddAgentor2Binding.inflate(inflater, container, false)
    }
    override fun initListeners() {
        super.initListeners()
        binding!!.btnNext.singleClick {
            // Input is copied into the bean before validation, so a rejected attempt still leaves
            // the bean holding the new values.
            userInfoBean!!.agentorPhone = binding!!.stvPhone.centerEditValue
            userInfoBean!!.address = binding!!.stvAddress.centerEditValue
            userInfoBean!!.remark = binding!!.stvMark.centerEditValue
            if(StringUtils.b(userInfoBean!!.agentorPhone)){
                XToastUtils.toast("请填写手机号")
                return@singleClick
            }
            if(StringUtils.b(userInfoBean!!.address)){
                XToastUtils.toast("请填写地址")
                return@singleClick
            }
            // The whole bean is serialized, so fields set before this page are sent along with the
            // three edited here.
            getCustomRequest().apiCall(getApiService().addAgentor(com.pelbedex.transportOwner.utils.RequestUtils.toJsonRequestBody(JSON.toJSON(userInfoBean)as JSONObject)),
                object : TipProgressLoadingCallBack<Boolean>(getProgressLoader()) {
                override fun onSuccess(addResult:Boolean){
                     // A false result does nothing: there is no toast, and the page stays open.
                     if(addResult){
                         XToastUtils.success("添加成功")
                         // The event is posted before popToBack, with an empty second argument, to
                         // any subscribers on the default bus.
                         EventBus.getDefault().post(MessageEvent("updateDriver", ""))
                         popToBack()
                     }
                }
            })

        }
    }
    override fun initData() {
        // Html.fromHtml renders the asterisk in red, marking the two fields that the click handler
        // requires.
        binding!!.stvPhone.V(Html.fromHtml("手机号<font color = \"#ff0000\">*</font>"))
        binding!!.stvAddress.V(Html.fromHtml("地址<font color = \"#ff0000\">*</font>"))
        Utils.setDecimalLength(binding!!.stvPhone,5)
        Utils.setDecimalLength(binding!!.stvAddress,5)
        Utils.setDecimalLength(binding!!.stvMark,5)
        // Only non-empty values are written into the views, so empty fields keep whatever the
        // layout shows.
        userInfoBean!!.let {
            //回显

            if(!StringUtils.b(it.agentorPhone)){
                binding!!.stvPhone.I(it.agentorPhone)
            }
            if(!it.address.isNullOrEmpty()){
                binding!!.stvAddress.I(it.address)
            }
            if(!it.remark.isNullOrEmpty()){
                binding!!.stvMark.I(it.remark)
            }
        }
    }
}
