/*
 * Asks the user to read an agreement and then continue, reporting taps through the click callback.
 * The link text and the visibility of the agree checkbox depend on the type set before the views
 * are built.
 */
package com.pelbedex.transportOwner.dialog

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelbedex.transportOwner.core.BaseDialog
import com.pelbedex.transportOwner.databinding.DialogAgreementBinding
import com.pelbedex.transportOwner.utils.singleClick

class AgreementDialog : BaseDialog<DialogAgreementBinding>() {

    /**
     * Must be assigned before any tap, since reading an unset lateinit throws.
     */
    lateinit var click: (Int) -> Unit//0:查看协议，1:下一步
    private var agreementType: Int? = null
    override fun initViews() {
        binding.cancelText.singleClick {
            dismiss()
        }
        // Only type 2 shows the agree checkbox; null or any other value leaves the layout's own
        // defaults.
        when (agreementType) {
            0, 1 -> {
                binding.checkLayout.visibility = View.GONE
                binding.contentText.text = Html.fromHtml("<u>点击此处阅读协议</u>")
            }
            2 -> {
                binding.checkLayout.visibility = View.VISIBLE
                binding.contentText.text = Html.fromHtml("<u>点击此处阅读协议</u>")
            }
            3 -> {
                binding.checkLayout.visibility = View.GONE
                binding.contentText.text = Html.fromHtml("<u>点击此处阅读并签署协议</u>")
            }
        }
        binding.contentText.singleClick {
            click(0)
        }
        binding.nextText.singleClick {
            click(1)
        }
    }

    /**
     * Reads the checkbox at call time and needs the binding, so it is only valid once the views
     * exist.
     */
    fun isAgreementChecked(): Boolean {
        return binding.agreeCheckBox.isChecked
    }

    /**
     * Must be called before initViews, because the type is read only there.
     */
    fun setAgreementType(type: Int?) {
        this.agreementType = type
    }

    override fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): DialogAgreementBinding {
        return DialogAgreementBinding.inflate(inflater!!, container, false)
    }
}
