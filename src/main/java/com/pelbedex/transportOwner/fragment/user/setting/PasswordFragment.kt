/*
 * Changes the account password. Three inputs are checked in turn, and when all pass, the old, new
 * and confirmed passwords are sent as a JSON body to apiService.updatePassword through
 * customRequest. The click handler stops at the first failing check and shows a warning toast, so
 * at most one message appears per tap. No request is sent unless the new password matches
 * R.string.regex_password and both new entries are equal. A successful response shows a success
 * toast and pops back to the previous page.
 */
package com.pelbedex.transportOwner.fragment.user.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.FragmentPasswordBinding
import com.pelbedex.transportOwner.utils.RequestUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xui.widget.edittext.materialedittext.validation.RegexpValidator
import com.xuexiang.xutil.common.StringUtils

@Page(name = "修改密码")
class PasswordFragment : BaseFragment<FragmentPasswordBinding?>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPasswordBinding {
        return FragmentPasswordBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        Utils.setDecimalLength(binding!!.stvPassword, 5)// 输入框 输入字数
        Utils.setDecimalLength(binding!!.stvPassword1, 5)// 输入框 输入字数
        Utils.setDecimalLength(binding!!.stvPassword2, 5)// 输入框 输入字数

        binding?.btnSubmit?.let {
            singleClick(it) {

                val oldPassword = binding?.stvPassword?.centerEditValue
                val newPassword = binding?.stvPassword1?.centerEditValue
                val newPassword2 = binding?.stvPassword2?.centerEditValue

                // Checks run in field order: old password, new password, then confirmation. Each
                // failure returns from the click lambda, not from initViews.
                if (StringUtils.b(oldPassword)) {
                    XToastUtils.showWarningToast("请输入原密码")
                    return@singleClick
                }

                if (StringUtils.b(newPassword)) {
                    XToastUtils.showWarningToast("请输入新密码")
                    return@singleClick
                }

                if (StringUtils.b(newPassword2)) {
                    XToastUtils.showWarningToast("请输入新密码确认")
                    return@singleClick
                }


                // 密码（8-16位，数字、英文组合）
                val regexp = RegexpValidator("", getString(R.string.regex_password))
                // Only the first new password is matched against the pattern, and the confirmation
                // is compared for equality afterwards. A mismatch is therefore reported only once
                // the first entry is valid.
                if (!regexp.isValid(newPassword!!, false)) {
                    XToastUtils.showWarningToast("密码必须为8-16位，数字英文组合")
                    return@singleClick
                }

                if (newPassword == newPassword2) {
                    // The map keys become the field names of the JSON body, and both new entries
                    // are sent.
                    val requestMap = HashMap<String, Any?>()
                    requestMap["oldPassword"] = oldPassword
                    requestMap["newPassword"] = newPassword
                    requestMap["newPassword1"] = newPassword2

                    customRequest.execute(
                        apiService.updatePassword(
                            RequestUtils.toJsonRequestBody(requestMap)
                        ), object : TipCallBack<Boolean>() {
                            override fun onSuccess(result: Boolean) {
                                XToastUtils.success("修改成功！")
                                popToBack()
                            }

                            // Error handling is left to TipCallBack, and this override adds
                            // nothing to it.
                            override fun onError(throwable: ApiException) {
                                super.onError(throwable)
                            }
                        })
                } else {
                    XToastUtils.showWarningToast("请保证两次输入密码一致")
                }
            }
        }
    }


}
