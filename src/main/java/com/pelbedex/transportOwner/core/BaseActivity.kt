/*
 * Base activity that builds its content view from a view binding supplied by a subclass, applies a
 * stored font scale on every resources lookup, and wraps its base context with ViewPump. onCreate
 * makes the status bar transparent before super.onCreate runs, then does the SlideBack setup if
 * the launch extras allow it. The A() override does the matching SlideBack release under the same
 * check.
 */
package com.pelbedex.transportOwner.core

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.pelbedex.transportOwner.utils.MMKVUtils
import com.pelbedex.transportOwner.view.FontSizeView
import com.xuexiang.xpage.base.XPageActivity
import com.xuexiang.xpage.core.CoreSwitchBean
import com.xuexiang.xrouter.facade.service.SerializationService
import com.xuexiang.xrouter.launcher.XRouter
import com.xuexiang.xui.utils.ResUtils
import com.xuexiang.xui.widget.slideback.SlideBack
import io.github.inflationx.viewpump.ViewPumpContextWrapper

open class BaseActivity<VB : ViewBinding> : XPageActivity() {
    /**
     * Null until t() runs, and it stays null when inflateBinding is not overridden.
     */
    private var _binding: VB? = null
    val binding: VB?
        get() = _binding

    companion object

    private fun setupSlideBack() {
        if (isSlideBackEnabled()) {
            val manager = com.xuexiang.xui.widget.slideback.SlideBack.b(this)
            manager.g(true)
            manager.f(if (ResUtils.s()) 1 else 0)
            // 注册滑动返回时的回调
            manager.d {
                a()
            }
            manager.h()
        }
    }

    private fun releaseSlideBack() {
        if (isSlideBackEnabled()) {
            SlideBack.a(this)
        }
    }

    override fun A() {
        releaseSlideBack()
        super.A()
    }

    /**
     * 是否启用滑动返回功能
     *
     * @return true:启用，false:禁用
     */
    protected open fun isSlideBackEnabled(): Boolean {
        // Slide-back is enabled unless the SwitchBean extra has a non-null c() whose
        // key_support_slide_back is false. A missing extra or a null c() counts as enabled.
        val switchBean = intent.getParcelableExtra<CoreSwitchBean>("SwitchBean")
        return switchBean == null || switchBean.c() == null
                || switchBean.c().getBoolean("key_support_slide_back", true)
    }

    override fun t(): View? {
        // The binding is stored so the public binding getter can expose it. A null binding gives a
        // null content view.
        _binding = inflateBinding(layoutInflater)
        return _binding?.root
    }

    fun toJson(obj: Any?): String {
        // Serialization goes to whichever SerializationService XRouter's navigation returns.
        return XRouter.getInstance().navigation(SerializationService::class.java).object2Json(obj)
    }

    /**
     * Subclasses override this to inflate their own layout. The default null leaves the activity
     * with no view from t().
     */
    protected open fun inflateBinding(inflater: LayoutInflater?): VB? {
        return null
    }

    override fun attachBaseContext(newBase: Context) {
        /*包裹一层ViewPump*/
        val viewPumpContext = ViewPumpContextWrapper.Companion.wrap(newBase)
        super.attachBaseContext(viewPumpContext)
    }

    override fun getResources(): Resources? {
        val resources = super.getResources()
        val configuration = resources.configuration
        // Nothing stored reads as 0, and any value of 0.5 or less keeps the system scale. For
        // example, a stored 1.2 draws text 20% larger.
        val fontScale = MMKVUtils.getFloat(FontSizeView.fontScaleKey, 0f)
        if (fontScale > 0.5) configuration.fontScale = fontScale
        // This runs on each call, so the stored scale stays applied even when the configuration
        // changes.
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        setStatusBarTransparent()
        super.onCreate(savedInstanceState)
        /*封装滑动返回*/
        setupSlideBack()
    }

    // 状态栏透明化处理
    protected open fun setStatusBarTransparent() {
        // Below Lollipop the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            // Content is laid out under the status bar, so it shows through the transparent bar
            // set below.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
    }
}
