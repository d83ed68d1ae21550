/*
 * Last step of adding a vehicle owner. It takes the UserInfoBean built by the identity step, adds
 * phone, address, remark and an agreement photo, and posts the whole bean as JSON to addTeam. The
 * photo name arrives through onActivityResult, while the text rows are copied only when Next is
 * pressed.
 */
package com.pelbedex.transportOwner.fragment.user.carOwner

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.databinding.FragmentAddCarowner2Binding
import com.pelbedex.transportOwner.entity.userinfo.UserInfoBean
import com.pelbedex.transportOwner.fragment.user.driver.AddUserCallBack
import com.pelbedex.transportOwner.fragment.user.driver.BaseAddUserFragment.Companion.hasPhoneAndAddress
import com.pelbedex.transportOwner.utils.PictureSelectorUtils
import com.pelbedex.transportOwner.utils.RequestUtils
import com.pelbedex.transportOwner.utils.ScanUtils
import com.pelbedex.transportOwner.utils.UploadUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar

/**
 * 新增车主第二步：手机号、地址、备注和车主协议照片，提交到 addTeam。手机号和地址必填。
 */
@Page(name = "新增车主2")
class CarOwnerAdd2Fragment : BaseFragment<FragmentAddCarowner2Binding>() {

    /** 第一步填好的身份证信息 */
    @AutoWired
    @JvmField
    var userInfoBean: UserInfoBean? = null

    override fun getTitleBar(): TitleBar? {
        // When the base title bar is null, apply is skipped and no title is set.
        return super.getTitleBar()?.apply { s("补充信息") }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddCarowner2Binding {
        return FragmentAddCarowner2Binding.inflate(inflater, container, false)
    }

    override fun initViews() {
        binding!!.stvPhone.V(Html.fromHtml("手机号<font color = \"#ff0000\">*</font>"))
        binding!!.stvAddress.V(Html.fromHtml("地址<font color = \"#ff0000\">*</font>"))
    }

    override fun initListeners() {
        super.initListeners()
        binding!!.ivCarOwnerLaw.singleClick {
            // Request code 10 must match the check in onActivityResult, or the picked image is
            // ignored.
            PictureSelectorUtils.showImageSourceSheet(getFragment(), 10, 1)
        }
        binding!!.btnNext.singleClick {
            // The rows are read again on every press, so a correction made after a failed check is
            // sent on the next press.
            userInfoBean!!.mobilePhone = binding!!.stvPhone.centerEditValue.trim()
            userInfoBean!!.address = binding!!.stvAddress.centerEditValue.trim()
            userInfoBean!!.remark = binding!!.stvMark.centerEditValue.trim()
            // The check reads the bean, not the views, so it can only run after the copy above;
            // remark stays optional.
            if (!hasPhoneAndAddress(userInfoBean!!)) {
                return@singleClick
            }
            // The body also carries the identity fields and photo names collected on the first
            // step.
            getCustomRequest().A(getApiService().addTeam(RequestUtils.toJsonRequestBody(JSON.toJSON(userInfoBean) as JSONObject)),
                AddUserCallBack(this, getProgressLoader()))
        }
    }

    /** 车主协议照片：上传到车主文件夹（CarOwnerReadFragment 从那里读） */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes fall through without touching the bean.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            // The callback's value replaces any earlier agreement photo name, so re-picking sends
            // only the newest one.
            UploadUtils.uploadPicked(data, ScanUtils.TEAM, getProgressLoader(), binding!!.ivCarOwnerLaw) { userInfoBean!!.collectionAgreement = it }
        }
    }
}
