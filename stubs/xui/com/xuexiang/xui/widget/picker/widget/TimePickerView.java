/*
 * Shows a dialog with a DatePicker when the year, month or day flag is set and a 24-hour
 * TimePicker when the hours or minutes flag is set. Both pickers start from a copy of the given
 * date, or of now. Each change sends the combined date to the change listener, and the confirm
 * button sends it to the select listener.
 */
package com.xuexiang.xui.widget.picker.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for XUI's TimePickerView: a dialog with Android's DatePicker and/or TimePicker (per
 * the type flags). Confirming calls the select listener with the chosen date; w() shows it.
 */
public class TimePickerView {
    private final AlertDialog dialog;
    private final View content;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final OnTimeSelectListener selectListener;
    private final OnTimeSelectChangeListener changeListener;
    private final Calendar shown;

    public TimePickerView(Context context, String title, Calendar startDate, Calendar endDate, Calendar date,
                          boolean[] type, OnTimeSelectListener selectListener,
                          OnTimeSelectChangeListener changeListener) {
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        shown = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        if (!type[5]) {
            shown.set(Calendar.SECOND, 0);
        }
        shown.set(Calendar.MILLISECOND, 0);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        content = layout;
        if (type[0] || type[1] || type[2]) {
            datePicker = new DatePicker(context);
            if (startDate != null) {
                datePicker.setMinDate(startDate.getTimeInMillis());
            }
            if (endDate != null) {
                datePicker.setMaxDate(endDate.getTimeInMillis());
            }
            datePicker.init(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH),
                    (view, year, month, day) -> notifyChanged());
            layout.addView(datePicker);
        } else {
            datePicker = null;
        }
        if (type[3] || type[4]) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(shown.get(Calendar.HOUR_OF_DAY));
            // With hours on and minutes off, a 10:37:25 start shows 10:00, and because getDate
            // reads the picker the result is 10:00:00.
            timePicker.setCurrentMinute(type[4] ? shown.get(Calendar.MINUTE) : 0);
            timePicker.setOnTimeChangedListener((view, hour, minute) -> notifyChanged());
            layout.addView(timePicker);
        } else {
            timePicker = null;
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton("确定", (d, which) -> {
                    if (this.selectListener != null) {
                        this.selectListener.onTimeSelect(getDate(), content);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    /** Shows the picker. */
    public void w() {
        dialog.show();
    }

    /** The date and time the pickers show now (a field without a picker keeps the first date's). */
    private Date getDate() {
        Calendar calendar = (Calendar) shown.clone();
        if (datePicker != null) {
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        if (timePicker != null) {
            calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        }
        return calendar.getTime();
    }

    private void notifyChanged() {
        if (changeListener != null) {
            changeListener.onTimeSelectChanged(getDate());
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public interface OnTimeSelectChangeListener {
        void onTimeSelectChanged(Date date);
    }
}
