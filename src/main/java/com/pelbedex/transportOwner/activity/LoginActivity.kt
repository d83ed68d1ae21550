/*
 * Container activity for the login flow. On creation it draws behind the status and navigation
 * bars and opens PreLoginFragment with the launching intent's extras.
 */
package com.pelbedex.transportOwner.activity

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.viewbinding.ViewBinding

import com.pelbedex.transportOwner.core.BaseActivity
import com.pelbedex.transportOwner.fragment.other.PreLoginFragment
import com.xuexiang.xui.utils.KeyboardUtils
import com.xuexiang.xui.utils.StatusBarUtils

/**
 * @描述 登录
 */
class LoginActivity: BaseActivity<ViewBinding>() {

    override fun setStatusBarTransparent() {
        StatusBarUtils.initStatusBarStyle(this, false, Color.WHITE) //需要让出状态栏
    }

    /**
     * 是否支持滑动返回
     */
    override fun isSlideBackEnabled(): Boolean {
        // exitEnabled is never changed in this class, so swipe-back stays off.
        return exitEnabled
    }

    private var exitEnabled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //显示状态栏
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        // The extras are forwarded unchanged, so arguments given when starting this activity reach
        // the first page.
        openPage(PreLoginFragment::class.java, intent.extras)
    }

    /**
     * Short-circuit: when the helper returns false, super.onKeyDown is skipped and false is
     * returned.
     */
    public override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 监听到返回按钮点击事件
        return KeyboardUtils.onDisableBackKeyDown(keyCode) && super.onKeyDown(keyCode, event)
    }

}
