package com.parkingwang.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the parkingwang plate keyboard's InputView (not served by any registry): shows the
 * plate number typed on the PopupKeyboard it is attached to; a tap opens that keyboard.
 */
public class InputView extends TextView {
    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    /** Sets the number shown (updateNumber). */
    public void t(String number) {
        setText(number == null ? "" : number);
    }

    public String getNumber() {
        return getText().toString();
    }

    /** Selects the first field, which opens the attached keyboard (performFirstFieldView). */
    public void n() {
        performClick();
    }
}
