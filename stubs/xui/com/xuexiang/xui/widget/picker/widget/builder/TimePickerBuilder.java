package com.xuexiang.xui.widget.picker.widget.builder;

import android.content.Context;

import com.xuexiang.xui.widget.picker.widget.TimePickerView;

import java.util.Calendar;

/**
 * Stand-in for XUI's TimePickerBuilder: collects the settings of a TimePickerView. The listener
 * given here receives the chosen date.
 */
public class TimePickerBuilder {
    final Context context;
    final TimePickerView.OnTimeSelectListener selectListener;
    TimePickerView.OnTimeSelectChangeListener changeListener;
    String title;
    Calendar startDate;
    Calendar endDate;
    Calendar date;
    boolean[] type = {true, true, true, false, false, false};

    public TimePickerBuilder(Context context, TimePickerView.OnTimeSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    /** Called each time the shown date or time changes. */
    public TimePickerBuilder d(TimePickerView.OnTimeSelectChangeListener listener) {
        changeListener = listener;
        return this;
    }

    /** The title. */
    public TimePickerBuilder e(String title) {
        this.title = title;
        return this;
    }

    /** The range the user may choose in. */
    public TimePickerBuilder c(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /** The date shown first. */
    public TimePickerBuilder b(Calendar date) {
        this.date = date;
        return this;
    }

    /** Which fields are chosen: year, month, day, hours, minutes, seconds. */
    public TimePickerBuilder f(boolean year, boolean month, boolean day, boolean hours, boolean minutes,
                               boolean seconds) {
        type = new boolean[]{year, month, day, hours, minutes, seconds};
        return this;
    }

    /** Builds the picker. */
    public TimePickerView a() {
        return new TimePickerView(context, title, startDate, endDate, date, type, selectListener, changeListener);
    }
}
