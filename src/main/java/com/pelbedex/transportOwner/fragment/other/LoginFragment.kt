/*
 * Shows a phone-and-password login screen. A tap on the login button first checks the input, then
 * posts phone and password as a JSON body to apiService.login through customRequest. On success it
 * stores the returned token and the phone, then starts MainActivity in a fresh task. The sign-up
 * link opens SignUpFragment instead.
 */
package com.pelbedex.transportOwner.fragment.other

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.activity.MainActivity
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipProgressLoadingCallBack
import com.pelbedex.transportOwner.databinding.FragmentLoginBinding
import com.pelbedex.transportOwner.utils.MMKVUtils
import com.pelbedex.transportOwner.utils.RequestUtils
import com.pelbedex.transportOwner.utils.TokenUtils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xpage.annotation.Page

/**
 * 手机号密码登录
 */
@Page(name = "密码登录")
class LoginFragment : BaseFragment<FragmentLoginBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLoginBinding {
        return FragmentLoginBinding.inflate(inflater, container, false)
    }

    override fun initListeners() {
        binding!!.btnLogin.singleClick {
            val phone = binding!!.etPhoneNumber.text.toString().trim()
            // Only the phone is trimmed, so a phone of spaces counts as empty. The password is
            // sent exactly as typed, spaces included.
            val password = binding!!.etPassword.text.toString()
            if (phone.isEmpty()) {
                XToastUtils.showWarningToast("请输入手机号")
                return@singleClick
            }
            if (password.isEmpty()) {
                XToastUtils.showWarningToast("请输入密码")
                return@singleClick
            }
            val body = JSONObject()
            body["phone"] = phone
            body["password"] = password
            // Only onSuccess is overridden, so failures and the progress display are left to the
            // inherited TipProgressLoadingCallBack behaviour driven by progressLoader.
            customRequest.A(apiService.login(RequestUtils.toJsonRequestBody(body)),
                object : TipProgressLoadingCallBack<String>(progressLoader) {
                    override fun onSuccess(token: String) {
                        TokenUtils.setToken(token)
                        // The typed phone, not anything from the response, is what gets saved
                        // under "username".
                        MMKVUtils.saveValue("username", phone)
                        val intent = Intent(requireContext(), MainActivity::class.java)
                        // NEW_TASK together with CLEAR_TASK removes every activity in the current
                        // task, so Back cannot return to this login screen. finish() also closes
                        // the current activity at once.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        requireActivity().finish()
                    }
                })
        }
        binding!!.tvSignup.singleClick { openPage(SignUpFragment::class.java) }
    }
}
