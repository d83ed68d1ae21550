/*
 * Lets the user pick a text scale on a FontSizeView slider, previews it on three sample text views
 * and saves it. Moving the slider works out scale from the position and resizes the previews
 * relative to the scale that is already saved. The save button writes scale under
 * FontSizeView.fontScaleKey in MMKV and restarts MainActivity in a fresh task. initViews must read
 * baseSize before it sets the default position, because every preview size is divided by it.
 */
package com.pelbedex.transportOwner.fragment.user.setting

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.activity.MainActivity
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.databinding.FragmentFontSizeBinding
import com.pelbedex.transportOwner.utils.MMKVUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.pelbedex.transportOwner.view.FontSizeView
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xui.utils.DensityUtils
import com.xuexiang.xui.widget.actionbar.TitleBar

/**
 * 设置字体大小
 *
 */
@Page(name = "字体大小")
class FontSizeFragment : BaseFragment<FragmentFontSizeBinding?>() {

    /**
     * Scale for the current slider position: 0.875 plus 0.125 per step, so position 0 gives 0.875
     * and position 2 gives 1.125. This is the value written on save.
     */
    private var scale = 0f // 缩放比例
    private var baseSize = 0f // 已保存的缩放比例

    private var changed: Boolean = false // 是否改变了字体大小
    private var position: Int = 0 // 初始位置


    override fun getTitleBar(): TitleBar? {
        val titleBar = super.getTitleBar()
        titleBar?.s("字体大小")
        return titleBar
    }


    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFontSizeBinding? {
        return FragmentFontSizeBinding.inflate(inflater, container, false)
    }


    override fun initListeners() {
        super.initListeners()
        singleClick(binding!!.btnSave) {
            MMKVUtils.saveValue(FontSizeView.fontScaleKey, scale)
            val intent = Intent(context, MainActivity::class.java)
            // Clearing the task drops the current back stack, so MainActivity starts afresh once
            // the new scale is stored.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    override fun initViews() {
        // 监听字体大小变化
        binding!!.fsvFontSize.setChangeCallbackListener(object : FontSizeView.OnChangeCallbackListener {
            override fun onPositionChanged(position: Int) {
                val standardSize =
                    resources.getDimensionPixelSize(R.dimen.sp_stander)// 默认字体大小
                //计算缩放比例
                scale = (0.875 + position * 0.125).toFloat() // 缩放大小
                val targetSize =
                    scale * DensityUtils.g(context, standardSize.toFloat()) / baseSize //目标字体大小
                //应用字体
                applyTextSize(targetSize.toInt())
                // 是否改变
                changed = (position != this@FontSizeFragment.position)
            }
        })

        // 获取设置过的字体大小
        baseSize = MMKVUtils.getFloat(FontSizeView.fontScaleKey, 1.0f)
        // Reverses the scale formula: a saved 1.0 gives (1.0 - 0.875) / 0.125 = 1, and a saved
        // 1.25 gives 3. toInt truncates, and a stored value of 0.5 or less falls back to position
        // 1.
        position = if (baseSize > 0.5) ((baseSize - 0.875) / 0.125).toInt() else 1
        binding!!.fsvFontSize.setDefaultPosition(position)

    }

    /**
     * 应用字体大小
     *
     * @param fontSize 字体大小
     */
    private fun applyTextSize(fontSize: Int) {
        binding!!.tvFontSize1.setTextSize(fontSize.toFloat())
        binding!!.tvFontSize2.setTextSize(fontSize.toFloat())
        binding!!.tvFontSize3.setTextSize(fontSize.toFloat())
    }


}
