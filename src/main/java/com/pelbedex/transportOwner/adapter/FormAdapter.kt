/*
 * Binds the rows of a form list, where each FromInfo item's style number picks which of the row's
 * views is shown: a title, an image, a choice from a map, a date, a text field, a read-only text
 * or a plain click row. User actions go back through the item's callback, and the choice, date and
 * text rows also write the new value into content, so the next bind of that item shows it. Choices
 * open a NormalBottomDialog through showBottomDialog, and dates open a picker through
 * showDatePicker, whose result notifyDateSelected turns into a yyyy-MM-dd string. Each text field
 * keeps its current TextWatcher in stvEdit's tag and its bound position in the EditText's tag.
 */
package com.pelbedex.transportOwner.adapter

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.base.broccoli.BroccoliSimpleDelegateAdapter
import com.pelbedex.transportOwner.adapter.entity.FromInfo
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.converter.FastJsonConverterFactory
import com.pelbedex.transportOwner.dialog.NormalBottomDialog
import com.pelbedex.transportOwner.utils.ImageLoaderUtils
import com.pelbedex.transportOwner.utils.TimeUtil
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xhttp2.request.CustomRequest
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView
import com.xuexiang.xutil.common.StringUtils

import java.util.Calendar
import java.util.Date

import me.samlss.broccoli.Broccoli

/**
 * 表单adapter
 */
class FormAdapter(val fragment: BaseFragment<*>) : BroccoliSimpleDelegateAdapter<FromInfo>(R.layout.flexview_addcar_item, LinearLayoutHelper()) {

    init {
        CustomRequest()
            .b(FastJsonConverterFactory.getDefault())

    }

    /**
     * Only the view with id tv_user_name is handed to the Broccoli instance.
     */
    override fun onBindBroccoli(holder: RecyclerViewHolder, broccoli: Broccoli) {
        broccoli.b(holder.b(R.id.tv_user_name))
    }

    override fun onBindData(holder: RecyclerViewHolder, data: FromInfo?, position: Int) {
        val tvTitle = holder.c(R.id.tvTitle) as TextView
        val llImage = holder.c(R.id.llImage) as LinearLayout
        val ivImage = holder.c(R.id.ivImage) as ImageView
        val tvImage = holder.c(R.id.tvImage) as TextView
        val stvAccount = holder.c(R.id.stvAccount) as SuperTextView
        val stvEdit = holder.c(R.id.stvEdit) as SuperTextView
        val stvNoEdit = holder.c(R.id.stvNoEdit) as SuperTextView

        // Every optional view is hidden first, and the edit's action listener cleared, because
        // holders are recycled, so each style below makes visible only the views it uses.
        tvTitle.visibility = View.GONE
        llImage.visibility = View.GONE
        stvAccount.visibility = View.GONE
        stvEdit.visibility = View.GONE
        stvNoEdit.visibility = View.GONE
        stvEdit.centerEditText!!.setOnEditorActionListener(null)
        // A null item throws here. A style outside the listed values leaves every optional view
        // hidden after the reset above.
        when (data!!.style) {
            0 -> { // 标题
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = data.title
            }
            // Styles 1 and 2 are bound the same way. When content is used, valueHint must be a
            // String, because the cast throws on any other type or on null.
            1, 2 -> { // 图片
                llImage.visibility = View.VISIBLE
                tvImage.text = data.title
                if (StringUtils.b(data.content))
                    data.placeholder?.let {
                        ivImage.setImageResource(it)
                    }
                else
                    ImageLoaderUtils.load(
                        ivImage, data.valueHint as String, data.content
                    )
                // Taps only report an empty string to the callback. Unlike the choice and date
                // rows, content is not changed here.
                singleClick(llImage) {
                    if (data.canEdit) {
                        data.callback("")
                    }

                }
            }
            // Style 5 gets a red asterisk appended to its title HTML. Style 6 shows the title
            // alone.
            6, 5 -> { // 必填列表选择，列表选择
                stvAccount.visibility = View.VISIBLE
                if (data.style == 5) {
                    stvAccount.V(Html.fromHtml(data.title + "<font color = \"#ff0000\">*" + "</font>"))
                } else {
                    stvAccount.V(Html.fromHtml(data.title.toString()))
                }

                // For these styles, valueHint maps each stored key to its shown label, and content
                // holds a key. For example, with {"1" to "Truck", "2" to "Van"} and content "2",
                // the row shows "Van". A key missing from the map passes null. The !! at the next
                // use throws when the map is null, even if content is empty.
                val valueHint = data.valueHint as Map<*, *>?
                if (!StringUtils.b(data.content)) {
                    stvAccount.X(valueHint!![data.content] as CharSequence?)
                } else {
                    stvAccount.X("请选择")
                }
                // Both lists come from passes over the same unchanged map, so index i pairs a
                // label with its key. In the example above, picking index 0 calls the callback
                // with "1", stores "1" and shows "Truck". Keys and labels that are not Strings
                // throw on the casts.
                val values: List<String> = valueHint!!.map { it.value as String }
                val keys: List<String> = valueHint.map { it.key as String }
                // When canEdit is false, the click does nothing.
                singleClick(stvAccount) {
                    if (data.canEdit) {
                        showBottomDialog(fragment, data.title!!, values) {
                            data.callback(keys[it])
                            data.content = keys[it]
                            stvAccount.X(values[it])
                        }
                    }

                }
            }
            // Style 3 is the required variant with the asterisk. Content is shown as stored, which
            // after a pick is the yyyy-MM-dd string from the picker.
            4, 3 -> {//时间选择 必填时间选择
                stvAccount.visibility = View.VISIBLE
                if (data.style == 3) {
                    stvAccount.V(Html.fromHtml(data.title + "<font color = \"#ff0000\">*" + "</font>"))
                } else {
                    stvAccount.V(Html.fromHtml(data.title.toString()))
                }
                if (!StringUtils.b(data.content)) {
                    stvAccount.X(data.content)
                } else {
                    stvAccount.X("请选择")
                }
                singleClick(stvAccount) {
                    if (data.canEdit) {
                        // The callback receives only the day part of the picked date, in the
                        // yyyy-MM-dd pattern.
                        showDatePicker(fragment.requireContext(), data.title!!) {
                            data.callback(it)
                            data.content = it
                            stvAccount.X(it)
                        }
                    }

                }
            }
            // When canEdit is false, the row shows stvNoEdit read-only, with no listeners.
            8 -> {//可编辑文本获取输入框内容
                if (data.canEdit) {
                    stvEdit.visibility = View.VISIBLE
                    stvEdit.V(Html.fromHtml(data.title.toString()))
                    var stvEt = stvEdit.centerEditText!!
                    stvEt.hint = (data.valueHint as String?)
                    Utils.setDecimalLength(stvEdit, 5)
                    // The tag records which position this EditText is bound to now. The watcher of
                    // the last bind, kept in stvEdit's tag, is removed before the new one is added.
                    stvEt.tag = (position)
                    (stvEdit.tag as TextWatcher?)?.let { stvEt.removeTextChangedListener(it) }
                    stvEdit.tag = object : TextWatcher {
                        override fun beforeTextChanged(
                            charSequence: CharSequence?,
                            i: Int,
                            i1: Int,
                            i2: Int
                        ) {
                        }

                        override fun onTextChanged(
                            charSequence: CharSequence?,
                            i: Int,
                            i1: Int,
                            i2: Int
                        ) {
                        }

                        // Formatting runs only when inputType equals one of the three exact number
                        // classes: plain, decimal or signed. Decimal and signed together match
                        // none of them and are left unformatted. The callback and content get the
                        // text as it is after formatting.
                        override fun afterTextChanged(editable: Editable?) {
                            // Only the watcher whose captured position matches the current tag
                            // writes back.
                            if (stvEdit.centerEditText!!.tag as Int == position) {
                                if (data.inputType == InputType.TYPE_CLASS_NUMBER || data.inputType == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL) || data.inputType == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED)) {
                                    Utils.formatDecimalInput(stvEdit.centerEditText!!)
                                }
                                data.callback(stvEdit.centerEditText!!.text.toString())
                                data.content = stvEdit.centerEditText!!.text.toString()

                            }
                        }
                    }
                    // The watcher is attached before setText below. Loading the stored text
                    // therefore fires afterTextChanged, which passes the same content to the
                    // callback on each bind.
                    stvEt.addTextChangedListener(stvEdit.tag as TextWatcher)
                    // A null inputType leaves the EditText's input type as it already is.
                    if (data.inputType != null) {
                        stvEt.inputType = data.inputType!!
                    }
                    // A null content clears the field, so text from a recycled row is not carried
                    // over.
                    if (data.content != null) {
                        stvEt.setText(data.content)
                    } else {
                        stvEt.setText("")
                    }
                    // Only the optional text style installs this listener. The reset at the top of
                    // onBindData removes it before other styles are bound.
                    stvEt.setOnEditorActionListener(TextView.OnEditorActionListener { textView, actionId, event ->
                        return@OnEditorActionListener onEditorAction(data, stvEdit, textView, actionId, event)
                    })
                } else { //不可编辑文本
                    stvNoEdit.visibility = View.VISIBLE
                    stvNoEdit.V(Html.fromHtml(data.title.toString()))
                    stvNoEdit.X(data.content)
                }
            }
            // Style 7 matches style 8 apart from two differences: the title gets an asterisk, and
            // no editor action listener is set.
            7 -> {//必填可编辑文本获取输入框内容
                if (data.canEdit) {
                    stvEdit.visibility = View.VISIBLE
                    stvEdit.V(Html.fromHtml(data.title + "<font color = \"#ff0000\">*" + "</font>"))
                    Utils.setDecimalLength(stvEdit, 5)
                    var stvEt = stvEdit.centerEditText!!
                    stvEt.hint = (data.valueHint as String?)
                    // Same position tag and watcher replacement as the optional text field.
                    stvEt.tag = (position)
                    (stvEdit.tag as TextWatcher?)?.let { stvEt.removeTextChangedListener(it) }
                    stvEdit.tag = object : TextWatcher {
                        override fun beforeTextChanged(
                            charSequence: CharSequence?,
                            i: Int,
                            i1: Int,
                            i2: Int
                        ) {
                        }

                        override fun onTextChanged(
                            charSequence: CharSequence?,
                            i: Int,
                            i1: Int,
                            i2: Int
                        ) {
                        }

                        override fun afterTextChanged(editable: Editable?) {

                            if (stvEdit.centerEditText!!.tag as Int == position) {
                                if (data.inputType == InputType.TYPE_CLASS_NUMBER || data.inputType == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL) || data.inputType == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED)) {
                                    Utils.formatDecimalInput(stvEdit.centerEditText!!)
                                }
                                data.callback(stvEdit.centerEditText!!.text.toString())
                                data.content = stvEdit.centerEditText!!.text.toString()

                            }
                        }
                    }
                    stvEt.addTextChangedListener(stvEdit.tag as TextWatcher)
                    if (data.inputType != null) {
                        stvEt.inputType = data.inputType!!
                    }
                    if (data.content != null) {
                        stvEt.setText(data.content)
                    } else {
                        stvEt.setText("")
                    }
                } else { //不可编辑文本
                    stvNoEdit.visibility = View.VISIBLE
                    stvNoEdit.V(Html.fromHtml(data.title + "<font color = \"#ff0000\">*" + "</font>"))
                    stvNoEdit.X(data.content)
                }
            }
            // Style 9 gets the asterisk. Unlike the other rows, the click calls the callback
            // whatever canEdit is, and content is only shown here, never changed.
            9, 10 -> { // 必填点击回调，点击回调
                stvAccount.visibility = View.VISIBLE
                if (data.style == 9) {
                    stvAccount.V(Html.fromHtml(data.title + "<font color = \"#ff0000\">*" + "</font>"))
                } else {
                    stvAccount.V(Html.fromHtml(data.title.toString()))
                }
                if (!StringUtils.b(data.content)) {
                    stvAccount.X(data.content)
                } else {
                    stvAccount.X("请选择")
                }
                singleClick(stvAccount) {
                    data.callback("")
                }
            }
        }

    }

    /**
     * The helpers here keep no state, and everything they need comes in through their arguments.
     */
    companion object {

        /**
         * The clicked item view's tag must hold an Int index into the dialog's list. Otherwise the
         * cast throws before the dialog is dismissed.
         */
        private fun onDialogItemClick(
            callback: (Int) -> Unit, dialog: NormalBottomDialog, view: View
        ) {
            callback(view.tag as Int)
            dialog.dismiss()
        }

        private fun onDateChanged(date: Date) {
        }

        /**
         * The picked Date is formatted to yyyy-MM-dd, so its time of day is dropped before the
         * callback sees it.
         */
        private fun notifyDateSelected(
            callback: (String) -> Unit, date: Date, view: View
        ) {
            val selected: String = TimeUtil.formatDate(date, "yyyy-MM-dd")
            return callback(selected)
        }

        /**
         * The callback receives stvEdit's centerString. Returning false leaves the action
         * unconsumed, so the EditText's default handling still runs.
         */
        private fun onEditorAction(
            data: FromInfo, stvEdit: SuperTextView, textView: TextView, actionId: Int, event: KeyEvent?
        ): Boolean {
            data.callback(stvEdit.centerString)
            return false
        }
    }

    /**
     * lateinit lets the click lambda refer to the dialog it is passed into. The lambda runs only
     * on an item click, after the assignment has finished.
     */
    private fun showBottomDialog(
        fragment: BaseFragment<*>, title: String, list: List<String>, callback: (Int) -> Unit
    ) {
        lateinit var dialog: NormalBottomDialog
        dialog = NormalBottomDialog(
            list, title
        ) {
            onDialogItemClick(callback, dialog, it)
        }
        // The dialog is shown under the row's fragment's child fragment manager with the tag
        // "normalBottomDialog".
        dialog.show(fragment.childFragmentManager, "normalBottomDialog")
    }


    /**
     * startDate and endDate are parsed from fixed strings with the given pattern, and selectedDate
     * starts at the current time. All three go into the builder chain along with the title. A
     * picked date reaches the callback through notifyDateSelected, and each change reaches
     * onDateChanged.
     */
    private fun showDatePicker(context: Context, title: String, callback: (String) -> Unit) {
        val startDate = Calendar.getInstance()
        startDate.time = TimeUtil.parseDate("1899-12-30 24:24:24", "yyyy-MM-dd HH:mm:ss")
        val endDate = Calendar.getInstance()
        endDate.time = TimeUtil.parseDate("2099-12-30 24:24:24", "yyyy-MM-dd HH:mm:ss")
        val selectedDate = Calendar.getInstance()
        selectedDate.time = Date()
        TimePickerBuilder(context) { date, v -> notifyDateSelected(callback, date, v) }.d { date -> onDateChanged(date) }.e(title).c(startDate, endDate).b(selectedDate).f(true, true, true, false, false, false).a().w()
    }

}
