package com.parkingwang.keyboard;

import android.util.Log;
import android.view.View;

import com.parkingwang.keyboard.view.InputView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the plate keyboard's KeyboardInputController: applies the keys pressed on the
 * PopupKeyboard to its InputView and tells the listeners. A plate has 7 characters, 8 in the
 * new-energy mode that the bound button switches.
 */
public class KeyboardInputController {
    static final String DELETE = "删除";
    static final String DONE = "完成";

    private final InputView inputView;
    private final List<OnInputChangedListener> listeners = new ArrayList<>();
    private boolean debug;
    private boolean newEnergy;

    KeyboardInputController(InputView inputView) {
        this.inputView = inputView;
    }

    /** Switches logging of every change on or off (setDebugEnabled). */
    public KeyboardInputController j(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Binds the button that switches between ordinary and new-energy plates (bindLockTypeProxy). */
    public KeyboardInputController i(ButtonProxyImpl proxy) {
        proxy.view.setOnClickListener(v -> {
            newEnergy = !newEnergy;
            String number = inputView.getNumber();
            if (number.length() > maxLength()) {
                inputView.t(number.substring(0, maxLength()));
            }
            proxy.a(newEnergy);
        });
        proxy.a(newEnergy);
        return this;
    }

    /** Adds a listener of the typed number (addOnInputChangedListener). */
    public KeyboardInputController h(OnInputChangedListener listener) {
        listeners.add(listener);
        return this;
    }

    int maxLength() {
        return newEnergy ? 8 : 7;
    }

    void onKey(String key) {
        String number = inputView.getNumber();
        if (DONE.equals(key)) {
            notifyCompleted(number, false);
            return;
        }
        if (DELETE.equals(key)) {
            if (number.isEmpty()) {
                return;
            }
            number = number.substring(0, number.length() - 1);
        } else if (number.length() < maxLength()) {
            number = number + key;
        } else {
            return;
        }
        inputView.t(number);
        boolean completed = number.length() == maxLength();
        if (debug) {
            Log.d("KeyboardInputController", "number: " + number + ", completed: " + completed);
        }
        for (OnInputChangedListener listener : new ArrayList<>(listeners)) {
            listener.a(number, completed);
        }
        if (completed && !DELETE.equals(key)) {
            notifyCompleted(number, true);
        }
    }

    private void notifyCompleted(String number, boolean auto) {
        for (OnInputChangedListener listener : new ArrayList<>(listeners)) {
            listener.b(number, auto);
        }
    }

    /** A button that switches the plate type and shows which one is on. */
    public static class ButtonProxyImpl {
        final View view;

        public ButtonProxyImpl(View view) {
            this.view = view;
        }

        /** The plate type changed: newEnergy is true for the 8-character new-energy plates. */
        public void a(boolean newEnergy) {
            view.setSelected(newEnergy);
        }
    }
}
