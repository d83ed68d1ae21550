/*
 * Splash screen shown for 500 ms that then routes by login state: MainActivity when TokenUtils
 * reports a token, LoginActivity otherwise. Setup runs in onCreateActivity, and onSplashFinished
 * triggers the navigation. CancelAdapt opts this screen out of AutoSize scaling.
 */
package com.pelbedex.transportOwner.activity

import android.view.KeyEvent

import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.utils.TokenUtils
import com.xuexiang.xui.utils.KeyboardUtils
import com.xuexiang.xui.widget.activity.BaseSplashActivity
import com.xuexiang.xutil.app.ActivityUtils

import me.jessyan.autosize.internal.CancelAdapt

/**
 * 描述:闪屏页
 */
class SplashActivity: BaseSplashActivity(), CancelAdapt {
    /**
     * 配置引导页，使用BaseSplashActivity中的各种配置方法来完成设置
     */
    override fun onCreateActivity() {
        // 设置启动页面
        initSplashView(R.drawable.xui_config_bg_splash)
        // 设置闪屏可点击跳过
        startSplash(false)
    }

    /**
     * @return 引导页加载的时长
     */
    override fun getSplashDurationMillis(): Long {
        return 500
    }

    override fun onSplashFinished() {
        navigateNext()
    }

    /**
     * Short-circuit: when the helper returns false, the default back handling is skipped.
     */
    public override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 屏蔽掉按返回键事件
        return KeyboardUtils.onDisableBackKeyDown(keyCode) && super.onKeyDown(keyCode, event)
    }

    /**
     * 下一步
     */
    private fun navigateNext() {
        if (TokenUtils.hasToken()) {
            // 进入主界面
            ActivityUtils.startActivity(MainActivity::class.java)
        }
        else {
            ActivityUtils.startActivity(LoginActivity::class.java)
        }
        // Finishing after either start removes the splash from the back stack.
        finish()
    }
}
