/*
 * A seek bar with positions 0 to STEPS - 1 that reports every progress change to one optional
 * listener.
 */
package com.pelbedex.transportOwner.view

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * 字体大小滑块：在几个字号档位间选择，档位改变时回调
 */
class FontSizeView(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {

    interface OnChangeCallbackListener {
        fun onPositionChanged(position: Int)
    }

    private var listener: OnChangeCallbackListener? = null

    init {
        // max is STEPS - 1, so progress runs 0 to 5, giving six positions.
        max = STEPS - 1
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Fires for user drags and code changes alike, since fromUser is not checked.
                listener?.onPositionChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    fun setChangeCallbackListener(listener: OnChangeCallbackListener) {
        this.listener = listener
    }

    /**
     * 初始档位，同时回调一次
     */
    fun setDefaultPosition(position: Int) {
        progress = position
        // Reads progress back, so an out-of-range position such as 9 reports the clamped 5; a
        // changed position also reaches the listener through the seek bar callback.
        listener?.onPositionChanged(progress)
    }

    companion object {
        /** 档位数 */
        private const val STEPS = 6

        /** 保存字体缩放比例的键 */
        const val fontScaleKey = "font_scale"
    }
}
