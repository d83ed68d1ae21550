/*
 * Lets the user add or edit a company member. The injected type picks the mode: 2 prefills the
 * form from userBean and sends its id, and any other value is treated as adding and requires a
 * password. On submit the trimmed fields are checked in order and packed into a form body, which
 * goes to updateUser or addUser. A true response posts an "updateCompanyUser" event and returns to
 * the previous page.
 */
package com.pelbedex.transportOwner.fragment.user

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipProgressLoadingCallBack
import com.pelbedex.transportOwner.databinding.FragmentUserEditBinding
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.UserBean
import com.pelbedex.transportOwner.utils.RequestUtils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xutil.common.StringUtils
import org.greenrobot.eventbus.EventBus

/**
 * 新增 / 编辑公司成员
 */
@Page(name = "成员信息")
class CompanyUserEditFragment : BaseFragment<FragmentUserEditBinding>() {
    /**
     * 1 新增，2 编辑
     */
    @JvmField
    @AutoWired(name = "type")
    var type: Int = 1

    /**
     * Read only when type is 2: its fields prefill the inputs and its id goes into the update
     * request.
     */
    @JvmField
    @AutoWired(name = "userBean")
    var userBean: UserBean? = null

    override fun getTitleBar(): TitleBar? {
        // Any type other than 2, including unexpected values, gets the "新增成员" text.
        return super.getTitleBar()?.apply { s(if (type == 2) "编辑成员" else "新增成员") }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUserEditBinding {
        return FragmentUserEditBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        if (type == 2) {
            binding!!.stvUserName.I(userBean?.realname)
            binding!!.stvAccount.I(userBean?.username)
            binding!!.stvPhone.I(userBean?.phone)
            // 编辑时密码留空则不修改
            binding!!.stvPassword.getCenterEditText()?.hint = "不修改请留空"
        }
    }

    override fun initListeners() {
        binding!!.btnNext.singleClick {
            val realname = binding!!.stvUserName.centerEditValue.trim()
            val username = binding!!.stvAccount.centerEditValue.trim()
            val phone = binding!!.stvPhone.centerEditValue.trim()
            val password = binding!!.stvPassword.centerEditValue.trim()
            // The checks run in field order, and the first one that fires shows its warning and
            // ends the click, so at most one warning appears per submit.
            if (StringUtils.b(realname)) {
                XToastUtils.showWarningToast("请输入姓名")
                return@singleClick
            }
            if (StringUtils.b(username)) {
                XToastUtils.showWarningToast("请输入账号")
                return@singleClick
            }
            if (StringUtils.b(phone)) {
                XToastUtils.showWarningToast("请输入手机号")
                return@singleClick
            }
            // A password is demanded only when adding; in edit mode the field may be left as it
            // is.
            if (type != 2 && StringUtils.b(password)) {
                XToastUtils.showWarningToast("请输入密码")
                return@singleClick
            }
            val map = HashMap<String, Any?>()
            if (type == 2) {
                map["id"] = userBean?.id
            }
            map["realname"] = realname
            map["username"] = username
            map["phone"] = phone
            // The password enters the map only when it passes the same check, so an edit that
            // leaves it alone sends no password key at all.
            if (!StringUtils.b(password)) {
                map["password"] = password
            }
            val callBack = object : TipProgressLoadingCallBack<Boolean>(getProgressLoader()) {
                override fun onSuccess(response: Boolean?) {
                    // A null or false response does nothing here: no toast, no event, and the page
                    // stays open.
                    if (response == true) {
                        XToastUtils.success("保存成功！")
                        EventBus.getDefault().post(MessageEvent("updateCompanyUser", ""))
                        popToBack()
                    }
                }
            }
            // The body is built from map first; type then picks updateUser or addUser, and both
            // use the same callBack.
            RequestUtils.getBodyWithForm(map) {
                if (type == 2) {
                    getCustomRequest().A(getApiService().updateUser(it), callBack)
                } else {
                    getCustomRequest().A(getApiService().addUser(it), callBack)
                }
            }
        }
    }
}
