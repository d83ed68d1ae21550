package com.pelbedex.transportOwner.utils

import android.content.Context
import android.view.View
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.dialog.NormalBottomDialog
import com.xuexiang.xui.widget.picker.widget.TimePickerView
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder
import java.util.Calendar
import java.util.Date

/**
 * Static helpers that open date pickers and list dialogs, each built for the call that shows it.
 */
class FormDataViewUtils {

    companion object {
        // Each picker and dialog is kept under its title only until it is shown
        private var pickerMap: MutableMap<String, TimePickerView> = HashMap()
        private var dialogMap: MutableMap<String, NormalBottomDialog> = HashMap()
        /**
         * Each call builds a picker on its own context and callback, so none outlives its screen.
         */
        private fun buildDatePicker(context: Context, title: String, callback: (String) -> Unit) {
            if (!pickerMap.containsKey(title)) {
                // The selectable range is bounded by these two parsed timestamps.
                val startDate = Calendar.getInstance()
                startDate.setTime(TimeUtil.parseDate("1899-12-30 24:24:24", "yyyy-MM-dd HH:mm:ss"))
                val endDate = Calendar.getInstance()
                endDate.setTime(
                    TimeUtil.parseDate(
                        "2099-12-30 24:24:24",
                        "yyyy-MM-dd HH:mm:ss"
                    )
                )
                // The initial selection is the time the picker is built.
                val selectedDate = Calendar.getInstance()
                selectedDate.setTime(Date())
                val datePicker: TimePickerView = TimePickerBuilder(context) { date, v -> onDateSelected(date, v, callback) }
                    .d { date -> onDateChanged(date) }
                    .e(title)
                    .c(startDate, endDate)
                    .b(selectedDate)
                    .f(true, true, true, false, false, false)
                    .a()
                pickerMap[title] = datePicker
            }
            pickerMap.remove(title)!!.w()
        }

        /**
         * Only the day part reaches the caller as yyyy-MM-dd; the time of day is dropped.
         */
        private fun onDateSelected(date: Date, v: View, callback: (String) -> Unit) {
            val toDateStr: String = TimeUtil.formatDate(date, "yyyy-MM-dd")
            callback(toDateStr)
        }

        /**
         * Each call builds a dialog on its own list and callback; a picked item goes to callback.
         */
        private fun buildDialog(
            fragment: BaseFragment<*>,
            title: String,
            list: List<String?>,
            callback: (String) -> Unit
        ) {
            if (!dialogMap.containsKey(title)) {
                val picker: NormalBottomDialog =
                    NormalBottomDialog(list.map { it.orEmpty() }) { v -> onDialogItemClick(v, list, callback) }
                dialogMap[title] = picker
            }
            // Every dialog shares the one tag in the fragment's child manager.
            dialogMap.remove(title)!!.show(fragment.childFragmentManager, "normalDialog")
        }

        private fun onDateChanged(date: Date) {
        }

        private fun onDialogItemClick(v: View, list: List<String?>, callback: (String) -> Unit) {
            // The row's tag is its position in list.
            callback(list[v.tag as Int].orEmpty())
        }

        /**
         * The callback receives the picked day as a yyyy-MM-dd string.
         */
        fun openDatePicker(context: Context, title: String, callback: (String) -> Unit) {
            buildDatePicker(context, title, callback)
        }

        fun openDialog(
            fragment: BaseFragment<*>,
            title: String,
            list: List<String?>,
            callback: (String) -> Unit
        ) {
            buildDialog(fragment, title, list, callback)
        }
    }
}
