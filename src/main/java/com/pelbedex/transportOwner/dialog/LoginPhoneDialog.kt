/*
 * Collects a phone number in a dialog and hands it to the caller through onResult. show opens the
 * dialog and, 200 ms later, focuses the input and raises the soft keyboard from the main thread.
 * dismiss clears the input and hides the keyboard before closing. Because confirm calls onResult
 * before dismissing, the text is read before it is cleared.
 */
package com.pelbedex.transportOwner.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import com.pelbedex.transportOwner.core.BaseDialog
import com.pelbedex.transportOwner.databinding.DialogLoginPhoneBinding
import com.pelbedex.transportOwner.utils.singleClick
import java.util.Timer
import java.util.TimerTask

/**
 * Asks for a phone number. On confirm, onResult receives true and the trimmed input. onResult is
 * lateinit, so it must be assigned before the confirm button can be tapped.
 */
class LoginPhoneDialog : BaseDialog<DialogLoginPhoneBinding>() {
    lateinit var onResult: (Boolean, String) -> Unit

    companion object {
        // 清除输入框中的数字并收起键盘
        fun clearAndHideKeyboard(editText: EditText, context: Context) {
            // 清除输入框中的数字
            editText.text.clear()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // 尝试收起键盘
            imm.hideSoftInputFromWindow(
                editText.windowToken,  // 输入框作为触发键盘的视图
                0
            )
        }
    }

    override fun dismiss() {
        // binding must still exist at this point. Clearing here empties the field every time this
        // dismiss runs.
        clearAndHideKeyboard(binding!!.etPhone, requireContext())
        super.dismiss()
    }

    override fun initViews() {
        binding!!.positive.singleClick {
            // This must run before dismiss, which clears etPhone. In the other order, onResult
            // would receive an empty string.
            onResult(true,binding!!.etPhone.text.toString().trim())
            dismiss()
        }
        binding!!.negative.singleClick {
            dismiss()
        }

        // A tap outside the dialog no longer closes it.
        dialog!!.setCanceledOnTouchOutside(false)

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): DialogLoginPhoneBinding {
        return DialogLoginPhoneBinding.inflate(inflater, container, false)
    }


    override fun show(manager: FragmentManager, tag: String?) {
        // super.show only commits a fragment transaction, so the views may not exist yet. The
        // delayed task below gives them time before focus is requested.
        super.show(manager, tag)
        // 创建一个Timer对象
        val timer = Timer()
        // 创建Handler对象
        val handler = @SuppressLint("HandlerLeak")
        object :Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Runs through the main-looper handler because the TimerTask runs on the Timer's
                // own thread, and views may only be touched on the main thread.
                binding!!.etPhone.requestFocus()
                val imm = binding!!.etPhone.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding!!.etPhone, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        // 使用Timer的schedule方法，延时200毫秒后执行run()方法中的代码
        timer.schedule(object : TimerTask() {
            override fun run() {
                // 使用Handler发送消息
                val message = handler.obtainMessage()
                handler.sendMessage(message)
                // The task runs once, so its timer thread ends with it
                timer.cancel()
            }
        }, 200)
    }
}
