/*
 * Builds the settings menu: each row gets a single-click handler that opens a page, a URL, an
 * update check or a confirmation dialog. The cache size on the cache row is computed on a worker
 * thread and handed back through a main-looper Handler, because view updates must run on the UI
 * thread. Clearing the cache and logging out both go through a confirmation dialog first. After a
 * successful clear, the size is recomputed on the UI thread. Logout dismisses its dialog, calls
 * XUtil.d().b() and then TokenUtils.handleLogout().
 */
package com.pelbedex.transportOwner.fragment.user.setting

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.api.privacyPolicyUrl
import com.pelbedex.transportOwner.databinding.FragmentSettingsBinding
import com.pelbedex.transportOwner.fragment.other.AboutFragment
import com.pelbedex.transportOwner.utils.DataCleanManager
import com.pelbedex.transportOwner.utils.TokenUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.singleClick
import com.pelbedex.transportOwner.utils.sdkinit.XUpdateInit
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xui.widget.dialog.DialogLoader
import com.xuexiang.xutil.XUtil

/**
 * 设置
 *
 */
@Page(name = "设置")
class SettingsFragment : BaseFragment<FragmentSettingsBinding?>(){


    /**
     * 创建视图绑定
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSettingsBinding {
        return FragmentSettingsBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // 计算缓存大小
        val handler = object : Handler(Looper.getMainLooper()) {
            // Handles every message the same way, taking msg.obj as the cache size text. Only
            // sendCacheSize posts to this handler.
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                binding!!.menuCatch.X(msg.obj.toString())
            }
        }
        // Runs getTotalCacheSize off the main thread. The result arrives later through handler, so
        // the row is filled in asynchronously.
        Thread { sendCacheSize(handler) }.start()

        // 缓存
        binding?.menuCatch?.let {
            singleClick(it) {
                Utils.showConfirmDialog(context, "你确定要清理掉所有的缓存吗?") { confirmed: Boolean ->
                    if (confirmed) {
                        // The row is refreshed only when clearAllCache reports success, and a
                        // failure leaves the old size shown. This recomputation runs on the UI
                        // thread, unlike the first one.
                        if (DataCleanManager.clearAllCache(context)) {
                            try {
                                binding!!.menuCatch.X(
                                    DataCleanManager.getTotalCacheSize(context)
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }

        // 字体大小
        binding?.menuFont?.let {
            singleClick(it) {
                openPage(FontSizeFragment::class.java)
            }
        }

        // 退出登录
        binding?.menuLogout?.let {
            singleClick(it) {
                DialogLoader.d().b(
                    context,
                    getString(R.string.lab_logout_confirm),
                    getString(R.string.lab_yes),
                    { dialog: DialogInterface, which: Int -> onLogoutConfirm(dialog, which) },
                    getString(R.string.lab_no),
                    { dialog: DialogInterface, which: Int -> onLogoutCancel(dialog, which) }
                )
            }
        }


        binding?.menuPrivacy?.let {
            // 隐私说明 📚 隐私政策
            singleClick(it) {
                Utils.openUrl(requireContext(), privacyPolicyUrl)
            }
        }

        binding?.menuAbout?.let {
            // 关于我们ℹ️
            singleClick(it) {
                openPage(AboutFragment::class.java)
            }
        }


        binding?.menuCheckUpdate?.let {
            // 📱 检查更新
           singleClick(it) {
               XUpdateInit.checkUpdate(requireContext(), true)

           }
        }

        binding?.menuPassword?.let {
            // 修改密码
            singleClick(it) {
                openPage(PasswordFragment::class.java)
            }
        }
    }

    /**
     * 发送缓存大小到Handler,用于在UI线程中更新
     */
    private fun sendCacheSize(handler: Handler) {
        // Any exception while computing the size is printed and no message is sent, so the row
        // keeps its initial text.
        try {
            val totalCacheSize = DataCleanManager.getTotalCacheSize(context)
            val msg = handler.obtainMessage(
                WHAT_CACHE_SIZE, totalCacheSize
            )
            handler.sendMessage(msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 退出登录确认
     */
    private fun onLogoutConfirm(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        XUtil.d().b()
        // TokenUtils.handleLogout() runs last, after the dialog is closed and XUtil.d().b() has
        // returned.
        TokenUtils.handleLogout()
    }

    /**
     * 退出登录取消
     */
    private fun onLogoutCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }


    companion object {
        /**
         * Message code attached to the cache-size message built in sendCacheSize.
         */
        private const val WHAT_CACHE_SIZE = 0
    }

}
