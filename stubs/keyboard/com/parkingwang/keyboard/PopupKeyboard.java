package com.parkingwang.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.parkingwang.keyboard.view.InputView;

/**
 * Stand-in for the parkingwang plate keyboard's PopupKeyboard (not served by any registry): a
 * panel of keys shown at the bottom of the activity while the plate is typed. The first
 * character is a province; the others are letters and digits.
 */
public class PopupKeyboard {
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final String CHARACTERS = "0123456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int KEYS_PER_ROW = 10;

    private final Context context;
    private final LinearLayout panel;
    private KeyboardInputController controller;
    private InputView inputView;

    public PopupKeyboard(Context context) {
        this.context = context;
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
    }

    /** Attaches the keyboard to the input view: a tap on it shows the keys (attach). */
    public void a(InputView inputView, Activity activity) {
        this.inputView = inputView;
        controller = new KeyboardInputController(inputView);
        inputView.setOnClickListener(v -> show(activity));
    }

    /** The controller of the attached input view (getController). */
    public KeyboardInputController f() {
        return controller;
    }

    /** Hides the keys (dismiss). */
    public void d(Activity activity) {
        if (panel.getParent() != null) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
    }

    private void show(Activity activity) {
        showKeys();
        if (panel.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(panel, params);
        }
    }

    private void showKeys() {
        panel.removeAllViews();
        String keys = inputView.getNumber().isEmpty() ? PROVINCES : CHARACTERS;
        LinearLayout row = null;
        for (int i = 0; i < keys.length() + 2; i++) {
            if (i % KEYS_PER_ROW == 0) {
                row = new LinearLayout(context);
                panel.addView(row);
            }
            String key = i < keys.length() ? String.valueOf(keys.charAt(i))
                    : i == keys.length() ? KeyboardInputController.DELETE : KeyboardInputController.DONE;
            Button button = new Button(context);
            button.setText(key);
            button.setOnClickListener(v -> {
                controller.onKey(key);
                if (panel.getParent() != null) {
                    showKeys();
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
